/*
 * Fills the log-in screen's two fields, clicks its button and checks what follows. A right pair
 * must start Home, finish the screen, store a token and both names, and send the app header with
 * the request. A wrong password or an unknown user must show its own message and start nothing.
 */
package com.lornetor.android.stocktaking2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lornetor.android.packinglist.lornetor.R;
import com.lornetor.android.stocktaking2.activities.Home;
import com.lornetor.android.stocktaking2.activities.LogInActivity;

import org.junit.Test;

/**
 * Job 2: log in with the user name and password that the server knows.
 */
public class LogInTest extends AppTest {

    private LogInActivity logIn(String user, String password) throws Exception {
        LogInActivity activity = open(LogInActivity.class);
        ((EditText) activity.findViewById(R.id.username_edt)).setText(user);
        ((EditText) activity.findViewById(R.id.password_edt)).setText(password);
        // The click only starts the log-in, so each test waits for a started activity or a message
        // before it asserts.
        activity.findViewById(R.id.login_btn).performClick();
        return activity;
    }

    @Test
    public void rightPasswordSavesTheTokenAndNamesAndOpensHome() throws Exception {
        LogInActivity activity = logIn("sara", "sara456");
        waitFor(AppTest::started);
        assertEquals(Home.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // StockingServer.login makes the token from 16 random bytes in hex, two characters a byte,
        // which gives 32.
        assertEquals(32, stored(app().getString(R.string.key_api_token), "").length());
        assertEquals("Sara Haddad", stored(app().getString(R.string.key_name_en), ""));
        assertEquals("سارة حداد", stored(app().getString(R.string.key_name_ar), ""));
        // the parameters that the log-in request adds reach the server
        assertEquals("9", server.lastHeader("app"));
    }

    @Test
    public void wrongPasswordShowsItsMessageAndStays() throws Exception {
        LogInActivity activity = logIn("sara", "nope");
        waitFor(() -> shows(activity, R.string.message_wrong_password));
        assertTrue(shows(activity, R.string.message_wrong_password));
        assertNull(nextStarted());
        assertFalse(activity.isFinishing());
        // The loading dialog must close when the log-in fails as well.
        assertFalse(activity.loadingDialog.isShowing());
        // Getting the empty default back means no token was stored.
        assertEquals("", stored(app().getString(R.string.key_api_token), ""));
    }

    @Test
    public void unknownUserShowsTheWrongUserMessage() throws Exception {
        // The password here is a right one. The unknown-user message still wins because the server
        // looks the user up before it compares the password.
        LogInActivity activity = logIn("nobody", "sara456");
        waitFor(() -> shows(activity, R.string.message_wrong_username));
        assertTrue(shows(activity, R.string.message_wrong_username));
        assertNull(nextStarted());
    }
}

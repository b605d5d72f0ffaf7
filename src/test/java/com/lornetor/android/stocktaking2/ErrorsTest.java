/*
 * Checks that failures reach the user as messages and leave the loading dialog closed. A stopped
 * server gives the no-connection text, and a server error shows the server's own message word for
 * word.
 */
package com.lornetor.android.stocktaking2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lornetor.android.packinglist.lornetor.R;
import com.lornetor.android.stocktaking2.activities.AddStockingItemsActivity;
import com.lornetor.android.stocktaking2.activities.ChooseListPaper;

import org.junit.Test;

/**
 * Job 12: a server that can't be reached, and an error code from the server.
 */
public class ErrorsTest extends AppTest {

    @Test
    public void noServerShowsNoConnectionAndClosesTheLoadingDialog() throws Exception {
        logIn();
        ChooseListPaper activity = open(ChooseListPaper.class);
        // Stopped after the screen has opened, so only the paper lookup fails.
        server.stop();
        ((EditText) activity.findViewById(R.id.paper_number_edt)).setText("501");
        ((EditText) activity.findViewById(R.id.container_id_edt)).setText("1");
        activity.findViewById(R.id.enter_btn).performClick();
        // The dialog is up right after the click, before any answer arrives.
        assertTrue(activity.loadingDialog.isShowing());
        waitFor(() -> shows(activity, R.string.message_no_connection_with_server));
        assertTrue(shows(activity, R.string.message_no_connection_with_server));
        assertFalse(activity.loadingDialog.isShowing());
        assertNull(nextStarted());
    }

    @Test
    public void errorCodeFromTheServerShowsItsMessage() throws Exception {
        AddStockingItemsActivity activity = openPaper(1);
        search(activity, "1002");
        server.removeLine(11);
        ((EditText) activity.findViewById(R.id.quantity_edt)).setText("1");
        activity.findViewById(R.id.add_btn).performClick();
        String message = "No such packing-list line: 1/2024/11 container 1";
        waitFor(() -> shows(activity, message));
        assertTrue(shows(activity, message));
        assertFalse(activity.loadingDialog.isShowing());
    }
}

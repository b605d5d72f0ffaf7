/*
 * Boots the real application under Robolectric and opens the launcher activity. It then runs two
 * seconds of the main looper's scheduled work so that activity starts its next screen, and opens
 * and prints that screen. show builds each activity through setup and prints its class and title.
 * It then walks the view tree from the window's decor view and prints the text of each shown
 * TextView. The log-in runs only when the screen reached has a log-in button.
 */
package com.lornetor.android.stocktaking2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lornetor.android.packinglist.lornetor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app in Robolectric from its launcher activity against the server that the
 * "stocking.server" setting names, and prints each screen it reaches; with the "user" and
 * "password" settings it also logs in. Run by the README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void start() throws Exception {
        Stocktaking2 app = (Stocktaking2) RuntimeEnvironment.getApplication();
        Activity screen = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Without this time nothing has been started yet, so getNextStartedActivity gives null and
        // show fails on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen = show(shadowOf(app).getNextStartedActivity());
        if (System.getProperty("user") != null && screen.findViewById(R.id.login_btn) != null) {
            ((EditText) screen.findViewById(R.id.username_edt)).setText(System.getProperty("user"));
            ((EditText) screen.findViewById(R.id.password_edt)).setText(System.getProperty("password", ""));
            screen.findViewById(R.id.login_btn).performClick();
            // Each round idles the main looper so posted work can run, then sleeps 25 ms, so the
            // wait ends after about ten seconds. peek leaves the intent in place for the get
            // below.
            for (int i = 0; i < 400 && shadowOf(app).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                show(next);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        print(activity);
        return activity;
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.isShown() && view instanceof TextView) {
            TextView text = (TextView) view;
            // EditText and Button are TextViews too. An empty one prints its hint in brackets, or
            // [null] if it has no hint.
            System.out.println("   " + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

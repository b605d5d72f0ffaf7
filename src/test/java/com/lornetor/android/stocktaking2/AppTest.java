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

import com.c.a.a_2;
import com.lornetor.android.stocktaking2.activities.AddStockingItemsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StockingServer;

/**
 * Base of the tests that run the app as a user would: the stand-in server runs in-process and the
 * app is pointed at it by the "stocking.server" setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StockingServer server;

    @Before
    public void startServer() throws Exception {
        server = StockingServer.start(0, Path.of("stubs/server/stocking-data.json"));
        System.setProperty("stocking.server", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static Stocktaking2 app() {
        return (Stocktaking2) RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The latest activity that the app started and that no call took yet, or null. */
    protected static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    protected static boolean started() {
        return shadowOf(app()).peekNextStartedActivity() != null;
    }

    /** Starts and shows the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> type) throws ClassNotFoundException {
        return open(new Intent(app(), type));
    }

    protected static void save(String key, Object value) {
        a_2.a(app());
        a_2.b(key).a(value).a();
    }

    protected static <T> T stored(String key, T fallback) {
        a_2.a(app());
        return a_2.c(key).a(fallback).a();
    }

    protected static void logIn() {
        save(app().getString(R.string.key_api_token), "token");
    }

    /**
     * Logs in with paper 1/2024/501 in progress and opens the item screen. Container 1 holds lines
     * 10 (item 1001) and 11 (item 1002), container 2 lines 12 (item 1001) and 13 (item 1003).
     */
    protected static AddStockingItemsActivity openPaper(long containerId) throws Exception {
        logIn();
        save("BRANCH", 1L);
        save("YEAR_CODE", "2024");
        save("SEQ", 501L);
        save("CONTAINER_ID", containerId);
        return open(AddStockingItemsActivity.class);
    }

    /** Searches the code as typed, and waits for the answer. */
    protected static void search(AddStockingItemsActivity activity, String code) throws Exception {
        ((EditText) activity.findViewById(R.id.search_input_edt)).setText(code);
        activity.findViewById(R.id.search_btn).performClick();
        waitFor(() -> !activity.loadingDialog.isShowing());
    }

    /** Whether a view on the activity's screen shows exactly this text. */
    protected static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    protected static boolean shows(Activity activity, int textResId) {
        return shows(activity, activity.getString(textResId));
    }

    private static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

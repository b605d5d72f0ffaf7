/*
 * Tests the Settings and Log out items of ChooseListPaper's menu after a log-in. openSettings
 * clicks Settings, checks that Settings was started, opens it from that intent and returns its
 * preference fragment. choose imitates picking a list value and returns the next started activity,
 * so null means the change needed no restart. Changing the language or the theme must restart the
 * app at SplashScreenActivity on a cleared new task. Log-out must open LogInActivity and erase the
 * stored token and name.
 */
package com.lornetor.android.stocktaking2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.util.TypedValue;

import com.lornetor.android.packinglist.lornetor.R;
import com.lornetor.android.stocktaking2.activities.ChooseListPaper;
import com.lornetor.android.stocktaking2.activities.LogInActivity;
import com.lornetor.android.stocktaking2.activities.Settings;
import com.lornetor.android.stocktaking2.activities.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

import java.util.Locale;

/**
 * Jobs 10 and 11: Settings and Log out, from the menu.
 */
public class MenuTest extends AppTest {

    private PreferenceFragment openSettings() throws Exception {
        logIn();
        ChooseListPaper screen = open(ChooseListPaper.class);
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_settings));
        Intent intent = nextStarted();
        assertEquals(Settings.class.getName(), intent.getComponent().getClassName());
        Settings settings = open(intent);
        // The preferences are in the fragment placed in R.id.content_frame; the cast fails if a
        // fragment of another type sits there.
        return (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static String summary(PreferenceFragment fragment, int keyResId) {
        // String.valueOf turns a null summary into the text null, so a missing summary fails the
        // comparison instead of throwing.
        return String.valueOf(fragment.findPreference(fragment.getString(keyResId)).getSummary());
    }

    /** Chooses the value as the list's dialog would; returns what the app started then. */
    private static Intent choose(PreferenceFragment fragment, int keyResId, String value) {
        ListPreference preference = (ListPreference) fragment.findPreference(fragment.getString(keyResId));
        // As ListPreference does after a dialog choice, the value is stored only when the change
        // listener accepts it. A listener that refuses leaves the old value and summary.
        if (preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value)) {
            preference.setValue(value);
        }
        return nextStarted();
    }

    private static SplashScreenActivity restart(Intent intent) throws Exception {
        assertEquals(SplashScreenActivity.class.getName(), intent.getComponent().getClassName());
        // Only these two flags are masked out, so other flags on the restart intent don't matter.
        // Log-out, below, must carry exactly these two and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                intent.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        return open(intent);
    }

    private static boolean lightTheme(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.isLightTheme, value, true);
        // isLightTheme resolves to a nonzero value for a light theme and to 0 otherwise.
        return value.data != 0;
    }

    @Test
    public void settingsShowTheStoredValues() throws Exception {
        PreferenceFragment fragment = openSettings();
        RoboMenu menu = new RoboMenu();
        fragment.getActivity().onCreateOptionsMenu(menu);
        // Settings must add no items of its own to the options menu.
        assertEquals(0, menu.size());
        assertEquals("English", summary(fragment, R.string.key_local));
        assertEquals("Light", summary(fragment, R.string.key_theme));
        assertEquals("Typed", summary(fragment, R.string.key_input_mode));
        assertEquals("1", summary(fragment, R.string.key_version));
        // A change of input mode starts nothing, and its summary follows the new value: "1" reads
        // as Scanner.
        assertNull(choose(fragment, R.string.key_input_mode, "1"));
        assertEquals("Scanner", summary(fragment, R.string.key_input_mode));
    }

    @Test
    public void anotherLanguageRestartsTheAppUnderIt() throws Exception {
        PreferenceFragment fragment = openSettings();
        SplashScreenActivity splash = restart(choose(fragment, R.string.key_local, "ar"));
        assertEquals("ar", Locale.getDefault().toString());
        assertEquals("Arabic", summary(fragment, R.string.key_local));
        // A change of language keeps the light theme.
        assertTrue(lightTheme(splash));
    }

    @Test
    public void anotherThemeRestartsTheAppUnderIt() throws Exception {
        PreferenceFragment fragment = openSettings();
        // Choosing "0" starts nothing; only "1" restarts the app, under a theme that is not light.
        assertNull(choose(fragment, R.string.key_theme, "0"));
        SplashScreenActivity splash = restart(choose(fragment, R.string.key_theme, "1"));
        assertFalse(lightTheme(splash));
    }

    @Test
    public void logOutClearsTheTokenAndOpensLogInOnANewTask() throws Exception {
        // A name is stored first so the test can see log-out erase it.
        save(app().getString(R.string.key_name_en), "Sara Haddad");
        logIn();
        ChooseListPaper screen = open(ChooseListPaper.class);
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_logout));
        Intent intent = nextStarted();
        assertEquals(LogInActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        assertEquals("", stored(app().getString(R.string.key_api_token), ""));
        assertEquals("", stored(app().getString(R.string.key_name_en), ""));
    }
}

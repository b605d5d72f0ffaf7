package com.lornetor.android.stocktaking2.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.afollestad.materialdialogs.prefs.MaterialListPreference;
import com.calsavik.android.lib.SettingsStore;
import com.lornetor.android.packinglist.lornetor.R;

import java.util.Locale;

/**
 * Preference screen for language, version, theme and input mode. Changing the language or the
 * theme restarts the app from its launch intent.
 */
public final class SettingsFragment extends PreferenceFragment {

    private String localeTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_app);

        SettingsStore preferences = new SettingsStore(getActivity());
        // Locale tag as stored when the screen opens, with "en" as the default. A language change
        // restarts the app only when the new tag differs from this one.
        localeTag = preferences.getString(R.string.key_local, "en");

        // Bind the summaries of the preferences to their values. When their
        // values change, their summaries are updated to reflect the new value.
        bindPreference(findPreference(getString(R.string.key_local)));
        bindPreference(findPreference(getString(R.string.key_version)));
        bindPreference(findPreference(getString(R.string.key_theme)));
        Preference inputModePref = findPreference(getString(R.string.key_input_mode));
        bindPreference(inputModePref);
        // On devices whose model name contains "A4", the input mode choice is removed from the
        // screen. It still stays bound above.
        if (Build.MODEL.contains("A4")) {
            getPreferenceScreen().removePreference(inputModePref);
        }
    }

    /**
     * A preference value change listener that updates the preference's summary
     * to reflect its new value.
     */
    private Preference.OnPreferenceChangeListener preferenceChangeListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object value) {
            // value must not be null, because toString is called on it. bindPreference passes an
            // empty string when the key is unset.
            String stringValue = value.toString();

            SettingsStore preferences = new SettingsStore(getActivity());

            if (preference instanceof MaterialListPreference) {
                MaterialListPreference listPreference = (MaterialListPreference) preference;

                // A value that is not among the entries gives index -1 and clears the summary.
                int index = listPreference.findIndexOfValue(stringValue);

                // Set the summary to reflect the new value.
                preference.setSummary(
                        index >= 0
                                ? listPreference.getEntries()[index]
                                : null);

                // The literals "local" and "theme" must equal the keys the preferences were
                // declared with, or these branches never run.
                if (preference.getKey().equals("local")) {
                    // Language
                    Configuration config = new Configuration();
                    // The raw value is used as the language code. This sets both the default
                    // locale and the resources' configuration before any restart.
                    Locale locale = new Locale((String) value);
                    Locale.setDefault(locale);
                    config.locale = locale;

                    getActivity().getResources().updateConfiguration(
                            config,
                            getActivity().getResources().getDisplayMetrics());

                    // check *locale* change
                    if (!localeTag.equals(locale.toString())) {
                        Intent intent = getActivity().getPackageManager()
                                .getLaunchIntentForPackage(getActivity().getPackageName());
                        // NEW_TASK together with CLEAR_TASK drops the current task, so every
                        // screen is rebuilt under the new locale or theme.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                } else if (preference.getKey().equals("theme")) {
                    // Theme
                    int savedTheme = Integer.parseInt(preferences.getString(R.string.key_theme, "0"));
                    // The stored theme must be numeric text, or parseInt throws. It is compared
                    // with the selected entry's index, so the order of the theme entries must
                    // match their stored numbers.
                    if (savedTheme != index) {
                        Intent intent = getActivity().getPackageManager()
                                .getLaunchIntentForPackage(getActivity().getPackageName());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);

                    }
                } else if (preference.getKey().equals(getString(R.string.key_input_mode))) {
                    // Input mode
                }
            } else if (preference.getKey().equals(getActivity().getString(R.string.key_version))) {
                // Version
                preference.setSummary(preferences.getString(R.string.key_version, "1"));
            } else {
                // For all other preferences, set the summary to the value's
                // simple string representation.
                preference.setSummary(stringValue);
            }

            return true;
        }
    };

    /**
     * Binds a preference's summary to its value. More specifically, when the
     * preference's value is changed, its summary (line of text below the
     * preference title) is updated to reflect the value. The summary is also
     * immediately updated upon calling this method. The exact display format is
     * dependent on the type of preference.
     */
    private void bindPreference(Preference preference) {
        // Set the listener to watch for value changes.
        preference.setOnPreferenceChangeListener(preferenceChangeListener);

        // Trigger the listener immediately with the preference's
        // current value.

        preferenceChangeListener.onPreferenceChange(preference,
                PreferenceManager
                        .getDefaultSharedPreferences(preference.getContext())
                        .getString(preference.getKey(), ""));
    }

}

package com.calsavik.android.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads the preferences that the settings screen writes, by the resource id of their key.
 */
public class SettingsStore {

    private Context context;

    private SharedPreferences preferences;

    public SettingsStore(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getString(int keyResId, String defaultValue) {
        return preferences.getString(context.getString(keyResId), defaultValue);
    }
}

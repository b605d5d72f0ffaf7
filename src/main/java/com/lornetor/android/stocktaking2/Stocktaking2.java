package com.lornetor.android.stocktaking2;

import android.app.Application;

import com.calsavik.android.lib.SettingsStore;

/**
 * The application; its settings are read by the screens that follow the stored input mode.
 */
public class Stocktaking2 extends Application {

    public SettingsStore settings;

    @Override
    public void onCreate() {

        super.onCreate();

        settings = new SettingsStore(this);
    }
}

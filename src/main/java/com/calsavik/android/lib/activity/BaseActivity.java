/*
 * Sets up every screen in onCreate in a fixed order: the stored theme and language are applied
 * before the superclass call, and the loading dialog is made after it. The up arrow and the menu
 * come from the public flags and handlers each time the menu is built, so subclasses set those
 * fields and then call initToolbar.
 */
package com.calsavik.android.lib.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.calsavik.android.lib.R;
import com.calsavik.android.lib.SettingsStore;

import java.util.Locale;

/**
 * Base of every screen: takes the stored theme and language, keeps a loading dialog and builds
 * the action bar, whose menu offers Settings and Log out where their handlers are set.
 */
public class BaseActivity extends Activity {

    /**
     * Themes by their stored index.
     */
    private static final int[] THEMES = {R.style.AppTheme, R.style.AppTheme_Dark};

    /**
     * This field and the three below are read only when the menu is built; with menuEnabled false,
     * neither item is added even when its handler is set.
     */
    public boolean homeAsUpEnabled = false;

    public boolean menuEnabled = true;

    public SettingsHandler settingsHandler;

    public LogoutHandler logoutHandler;

    /**
     * Created in onCreate, so the loading methods must not run before it.
     */
    public ProgressDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SettingsStore settings = new SettingsStore(this);
        // A stored index of "0" or "1" picks the theme, and any other value throws. It is set
        // before super.onCreate so that the theme applies to the views that are made.
        setTheme(THEMES[Integer.parseInt(settings.getString(R.string.key_theme, "0"))]);

        Locale locale = new Locale(settings.getString(R.string.key_local, "en"));
        // Both the process default and the resources' configuration get the locale, so formatting
        // and string lookups follow the setting.
        Locale.setDefault(locale);
        Configuration config = getResources().getConfiguration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        super.onCreate(savedInstanceState);

        loadingDialog = new ProgressDialog(this);
    }

    /**
     * The flags are read when the menu is built, so they may still change after this call.
     */
    public void initToolbar() {
        invalidateOptionsMenu();
    }

    public void showLoading() {
        showLoading(getString(R.string.message_loading), false);
    }

    public void showLoading(String message, boolean cancelable) {
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public void hideLoading() {
        // Dismisses only a dialog that is showing, so a second call does nothing.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(homeAsUpEnabled);
        }
        if (menuEnabled && settingsHandler != null) {
            menu.add(Menu.NONE, R.id.action_settings, 0, R.string.title_settings);
        }
        if (menuEnabled && logoutHandler != null) {
            menu.add(Menu.NONE, R.id.action_logout, 1, R.string.title_logout);
        }
        // Returns true so the menu is shown even when no item was added.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes back like the back key. A Settings or Log out id whose handler is null by now
        // falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_settings && settingsHandler != null) {
            settingsHandler.openSettings();
            return true;
        } else if (item.getItemId() == R.id.action_logout && logoutHandler != null) {
            logoutHandler.logout();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public interface LogoutHandler {
        void logout();
    }

    public interface SettingsHandler {
        void openSettings();
    }
}

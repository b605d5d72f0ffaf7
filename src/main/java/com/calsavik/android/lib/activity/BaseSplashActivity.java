/*
 * Shows the app name centred in large text with no menu items. After 1500 ms on the main thread it
 * calls onSplashFinished, which by default only closes the screen.
 */
package com.calsavik.android.lib.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.calsavik.android.lib.R;

/**
 * Shows the app's name briefly, then calls onSplashFinished().
 */
public abstract class BaseSplashActivity extends BaseActivity {

    private static final long SPLASH_MILLIS = 1500L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, which still counts because the menu is built later.
        menuEnabled = false;

        TextView nameView = new TextView(this);
        nameView.setText(R.string.app_name);
        // The size is in scaled pixels.
        nameView.setTextSize(32);
        nameView.setGravity(Gravity.CENTER);
        setContentView(nameView);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onSplashFinished();
            }
        }, SPLASH_MILLIS);
    }

    /**
     * Closes the splash screen.
     */
    protected void onSplashFinished() {
        finish();
    }
}

/*
 * Gives every stock activity up navigation and one MenuActionHandler that serves both the settings
 * and the logout actions; subclasses call super.onCreate first and may then override
 * homeAsUpEnabled, as Home does.
 */
package com.lornetor.android.stocktaking2.activities;

import android.os.Bundle;

import com.calsavik.android.lib.activity.BaseActivity;

/**
 * Base Activity that handles common stuff (if any) between peer activities
 */

public class BaseStockActivity extends BaseActivity {

    public static final String TAG = BaseStockActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        homeAsUpEnabled = true;

        MenuActionHandler menuActionHandler = new MenuActionHandler(this);

        settingsHandler = menuActionHandler;

        logoutHandler = menuActionHandler;
    }
}

/*
 * Hosts a SettingsFragment in content_frame with up navigation and the menu enabled. It extends
 * BaseActivity directly, so it gets no MenuActionHandler from BaseStockActivity.
 */
package com.lornetor.android.stocktaking2.activities;

import android.os.Bundle;

import com.calsavik.android.lib.activity.BaseActivity;
import com.lornetor.android.packinglist.lornetor.R;
import com.lornetor.android.stocktaking2.fragments.SettingsFragment;

public class Settings extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        initToolbar();

        setTitle(R.string.title_settings);

        homeAsUpEnabled = true;

        menuEnabled = true;

        getFragmentManager()

                .beginTransaction()

                .replace(R.id.content_frame, new SettingsFragment())

                .commit();
    }
}

/*
 * Serves the logout and settings menu actions for the activity it is built with. logout passes the
 * API token key and both name keys to a_2; these are the keys StockingApi.login writes on success.
 * It then opens LogInActivity in a new task that clears the old back stack. Any exception along
 * the way is caught, so a failing step ends logout without a message.
 */
package com.lornetor.android.stocktaking2.activities;

import android.app.Activity;
import android.content.Intent;

import com.c.a.a_2;
import com.calsavik.android.lib.activity.BaseActivity;
import com.lornetor.android.packinglist.lornetor.R;

public final class MenuActionHandler
        implements BaseActivity.LogoutHandler, BaseActivity.SettingsHandler {

    private Activity activity;

    public MenuActionHandler(Activity activity) {

        this.activity = activity;
    }

    @Override
    public final void logout() {

        try {

            a_2.a(activity);
            a_2.a(activity.getString(R.string.key_api_token)).a();

            a_2.a(activity);
            a_2.a(activity.getString(R.string.key_name_ar)).a();

            a_2.a(activity);
            a_2.a(activity.getString(R.string.key_name_en)).a();

            activity.startActivity(

                    new Intent(activity, LogInActivity.class)

                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK));

        } catch (Exception ignored) {
        }
    }

    @Override
    public final void openSettings() {

        activity.startActivity(new Intent(activity, Settings.class));
    }
}

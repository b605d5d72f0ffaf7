/*
 * Sends the entered credentials through StockingApi.login and, when it reports success, opens Home
 * and closes the login screen. A MenuActionHandler serves logout, and the root layout gets the
 * tran colour as its background.
 */
package com.lornetor.android.stocktaking2.activities;

import android.content.Intent;
import android.os.Bundle;

import com.calsavik.android.lib.activity.BaseLoginActivity;
import com.calsavik.android.lib.network.LoadingResponseListener;
import com.lornetor.android.packinglist.lornetor.R;
import com.lornetor.android.stocktaking2.api.StockingApi;

public class LogInActivity
        extends BaseLoginActivity {

    @Override
    protected final void login(String user, String pass) {

        // The base login runs first, and the loading dialog is shown until the listener answers.
        super.login(user, pass);

        showLoading();

        StockingApi.login(getApplicationContext(), user, pass, new LoadingResponseListener(anchorView, loadingDialog) {

            @Override
            public final void onSuccess(Object isSuccess) {

                startActivity(

                        new Intent(getApplicationContext(), Home.class));

                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        logoutHandler = new MenuActionHandler(this);

        getRootLayout().setBackgroundColor(getResources().getColor(R.color.tran));
    }
}

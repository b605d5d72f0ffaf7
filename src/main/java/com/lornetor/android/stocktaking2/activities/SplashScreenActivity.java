/*
 * Chooses the first screen once the splash ends. An empty value under key_api_token leads to
 * LogInActivity. Otherwise, a SEQ lookup that gives -1 opens Home, and any other SEQ rebuilds the
 * stack of Home, ChooseListPaper and AddStockingItemsActivity. That way the stocking screen is on
 * top and back leads through the paper picker.
 */
package com.lornetor.android.stocktaking2.activities;

import android.content.Intent;

import com.c.a.a_2;
import com.calsavik.android.lib.activity.BaseSplashActivity;
import com.lornetor.android.packinglist.lornetor.R;

public class SplashScreenActivity
        extends BaseSplashActivity {

    @Override
    protected final void onSplashFinished() {

        super.onSplashFinished();

        a_2.a(getApplicationContext());

        if (a_2.c(getString(R.string.key_api_token)).a("").a().equals("")) {

            startActivity(
                    new Intent(getApplicationContext(), LogInActivity.class));

        } else {

            a_2.a(getApplicationContext());

            Long outstandingSeq = a_2.c("SEQ").a(-1L).a();

            if (outstandingSeq == -1L) {

                startActivity(new Intent(getApplicationContext(), Home.class));

            } else {

                Intent[] intents = new Intent[]{

                        new Intent(getApplicationContext(), Home.class),

                        new Intent(getApplicationContext(), ChooseListPaper.class),

                        new Intent(getApplicationContext(), AddStockingItemsActivity.class)
                };

                startActivities(intents);
            }
        }
    }
}

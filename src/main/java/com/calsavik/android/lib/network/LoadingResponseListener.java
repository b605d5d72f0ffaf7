/*
 * Base listener that tells the user a request failed and ends any loading dialog; subclasses
 * supply onSuccess. onError maps a few server codes to fixed snackbar messages and shows the
 * passed message text for any other code. It then dismisses the dialog if it is still showing.
 */
package com.calsavik.android.lib.network;

import android.app.Dialog;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.calsavik.android.lib.R;
import com.calsavik.android.lib.util.SnackbarUtils;

public abstract class LoadingResponseListener<Type> implements ResponseListener<Type> {

    private View view;

    private Dialog dialog;

    private SwipeRefreshLayout refreshLayout;

    public LoadingResponseListener(View view, Dialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onError(final int code, String message) {
        // With no view nothing is shown, but the dialog is still dismissed below.
        if (view != null) {
            switch (code) {
                case 500:
                    SnackbarUtils.show(view, R.string.message_error_in_server);
                    break;
                case 401:  // Wrong username
                    SnackbarUtils.show(view, R.string.message_wrong_username);
                    break;
                case 402:  // Wrong password
                    SnackbarUtils.show(view, R.string.message_wrong_password);
                    break;
                case 403:
                    SnackbarUtils.show(view, R.string.message_wrong_account_info);
                    break;

                case 508: // Dataset error
                    SnackbarUtils.show(view, R.string.message_error_database);
                    break;
                // Every other code, including the 1 to 9 that ErrorDispatcher produces, lands
                // here. The passed message is shown in a long snackbar, styled with white text and
                // the scale_x_child integer resource.
                default: {
                    int textColor = R.color.white;
                    int scale = view.getContext().getResources().getInteger(R.integer.scale_x_child);
                    Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
                    SnackbarUtils.style(view.getContext(), textColor, snackbar, scale);
                    snackbar.show();
                    break;
                }
            }
        }

        // The isShowing check skips a dialog that was already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }
}

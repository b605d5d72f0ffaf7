/*
 * Helpers for the soft keyboard and for messages. The keyboard calls go through the
 * InputMethodManager of the view's context, and both showMessage forms build a Snackbar and style
 * it through SnackbarUtils.
 */
package com.calsavik.android.lib.util;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.calsavik.android.lib.R;

public final class ViewUtils {

    public static void showKeyboard(View view) {
        // Takes focus first, since the input method shows the keyboard for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * A null view, such as a field that was never bound, is passed over.
     */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes the keyboard by the view's window token, so any view in that window will do.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showMessage(View view, int messageResId) {
        SnackbarUtils.show(view, messageResId);
    }

    /**
     * Shows the message in the given text colour, for Toast.LENGTH_LONG or LENGTH_SHORT.
     */
    public static void showMessage(View view, int messageResId, int colorResId, int duration) {
        Context context = view.getContext();
        // Toast.LENGTH_LONG becomes 3500 and any other value becomes 2000, which Snackbar takes as
        // its duration.
        Snackbar snackbar = Snackbar.make(view, context.getString(messageResId),
                duration == Toast.LENGTH_LONG ? 3500 : 2000);
        SnackbarUtils.style(context, colorResId, snackbar,
                context.getResources().getInteger(R.integer.scale_x_child));
        snackbar.show();
    }
}

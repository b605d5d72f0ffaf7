/*
 * Builds long Snackbars and styles their text. show() looks up the message and the scale from
 * resources and applies white text through style(), which ViewUtils also calls with its own
 * colour.
 */
package com.calsavik.android.lib.util;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.calsavik.android.lib.R;

public final class SnackbarUtils {

    /**
     * Shows the message in white.
     */
    public static void show(View view, int messageResId) {
        Context context = view.getContext();
        Snackbar snackbar = Snackbar.make(view, context.getString(messageResId), Snackbar.LENGTH_LONG);
        // The horizontal scale comes from the scale_x_child integer resource.
        style(context, R.color.white, snackbar,
                context.getResources().getInteger(R.integer.scale_x_child));
        snackbar.show();
    }

    /**
     * Gives the message its text colour and its horizontal scale.
     */
    public static void style(Context context, int textColorResId, Snackbar snackbar, int scale) {
        TextView textView = snackbar.getView();
        textView.setTextColor(context.getResources().getColor(textColorResId));
        // setScaleX takes the int as a float factor, so 1 keeps the width and 2 doubles it.
        textView.setScaleX(scale);
    }
}

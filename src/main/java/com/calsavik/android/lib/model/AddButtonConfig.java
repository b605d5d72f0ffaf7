/*
 * Holds the icon and title resource ids for an add button, both filled with defaults at
 * construction.
 */
package com.calsavik.android.lib.model;

import android.view.View;

import com.lornetor.android.packinglist.lornetor.R;

public final class AddButtonConfig {
    public int iconResId = R.drawable.ic_add_white_24dp;
    public int titleResId = R.string.title_add_new_paper;
    private View.OnClickListener clickListener = null;
}

/*
 * Looks up the icon and title views once, when the holder is made, so binding only has to set
 * their content.
 */
package com.calsavik.android.lib.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsavik.android.lib.R;

/**
 * Holder of an item_home_menu_grid tile: an icon over a title.
 */
public class IconTitleHolder extends RecyclerView.ViewHolder {

    public ImageView icon;

    public TextView title;

    public IconTitleHolder(View itemView) {
        super(itemView);
        // Either field is null if the inflated layout lacks that id.
        icon = (ImageView) itemView.findViewById(R.id.icon);
        title = (TextView) itemView.findViewById(R.id.title);
    }
}

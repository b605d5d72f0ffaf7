/*
 * Shows the main menu as a grid of icon-and-title tiles, where tapping the icon of a tile titled
 * title_add_new_paper opens ChooseListPaper. The adapter holds a single AddButtonConfig, added
 * directly to both its items and allItems lists, so the grid uses one column. More than three
 * tiles would switch it to two columns. Menu and up navigation are both turned off here.
 */
package com.lornetor.android.stocktaking2.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.calsavik.android.lib.adapter.BaseListAdapter;
import com.calsavik.android.lib.model.AddButtonConfig;
import com.calsavik.android.lib.viewholder.IconTitleHolder;
import com.lornetor.android.packinglist.lornetor.R;

public class Home
        extends BaseStockActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Turned off after super.onCreate because BaseStockActivity turns it on; it is set again
        // before the adapter is filled.
        homeAsUpEnabled = false;

        setContentView(R.layout.activity_home);

        initToolbar();

        BaseListAdapter adapter = new BaseListAdapter() {

            @Override
            public final RecyclerView.ViewHolder onCreateItemHolder(LayoutInflater inflater) {

                return new IconTitleHolder(inflater.inflate(R.layout.item_home_menu_grid, null, false));

            }

            @Override
            public final void onBindItem(RecyclerView.ViewHolder vh, Object model) {

                final IconTitleHolder holder = (IconTitleHolder) vh;

                final AddButtonConfig config = (AddButtonConfig) model;

                holder.icon.setImageResource(config.iconResId);

                holder.title.setText(config.titleResId);

                holder.icon.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Tiles are dispatched by title resource, so a tile navigates only when
                        // its titleResId matches; any other tile ignores the tap.
                        if (config.titleResId == R.string.title_add_new_paper) {

                            startActivity(new Intent(Home.this, ChooseListPaper.class));
                        }
                    }
                });
            }
        };

        setTitle(R.string.app_name);

        menuEnabled = false;

        homeAsUpEnabled = false;

        AddButtonConfig addPaper = new AddButtonConfig();

        adapter.items.add(addPaper);

        adapter.allItems.add(addPaper);

        // Notifies position 0 for the single added tile before the adapter is attached to the
        // list.
        adapter.notifyItemInserted(adapter.items.size() - 1);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list);

        // The column count comes from the tile count: one to three tiles give 1 column, and four
        // or more give 2.
        GridLayoutManager layoutManager = new GridLayoutManager(this, adapter.getItemCount() > 3 ? 2 : 1);

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
    }
}

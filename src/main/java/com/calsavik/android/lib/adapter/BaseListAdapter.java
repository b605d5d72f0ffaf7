/*
 * Subclasses supply one holder type and a bind step. Each position binds the object at that index
 * of items, and the row count is the size of items.
 */
package com.calsavik.android.lib.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that shows the objects in items, one holder each.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter does not watch this list, so after changing it callers must tell RecyclerView,
     * for example with notifyDataSetChanged.
     */
    public List<Object> items = new ArrayList<>();

    public List<Object> allItems = new ArrayList<>();

    public abstract RecyclerView.ViewHolder onCreateItemHolder(LayoutInflater inflater);

    public abstract void onBindItem(RecyclerView.ViewHolder holder, Object item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same kind of holder.
        return onCreateItemHolder(LayoutInflater.from(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItem(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

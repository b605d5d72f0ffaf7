/*
 * Pairs an ItemRef key with its Item, as Gson maps them from JSON.
 */
package com.lornetor.android.stocktaking2.model;

import com.google.gson.annotations.SerializedName;

public final class KeyedItem {
    @SerializedName("key")
    public ItemRef key;
    @SerializedName("item")
    public Item item;
}

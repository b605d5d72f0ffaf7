/*
 * Adds Gson-mapped type code, quantity and damaged quantity to ItemRef; all are boxed, so absent
 * JSON fields stay null.
 */
package com.lornetor.android.stocktaking2.model;

import com.google.gson.annotations.SerializedName;

public final class StockLine extends ItemRef {
    @SerializedName("typeCode")
    public Long typeCode;
    @SerializedName("quantity")
    public Long quantity;
    @SerializedName("damagedQuantity")
    public Long damagedQuantity;
}

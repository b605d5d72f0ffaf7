/*
 * Adds a list of items, read from the JSON "list" key.
 */
package com.calsavik.android.lib.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ListResponse<T> extends BaseResponse {
    @SerializedName("list")
    public List<T> list;

}

/*
 * Adds one payload object, read from the JSON "object" key.
 */
package com.calsavik.android.lib.model.response;

import com.google.gson.annotations.SerializedName;

public final class ObjectResponse<Type> extends BaseResponse {
    @SerializedName("object")
    public Type data;
}

/*
 * Base for server responses. Gson fills the header from the JSON "header" object, and subclasses
 * add the payload.
 */
package com.calsavik.android.lib.model.response;

import com.google.gson.annotations.SerializedName;
import com.calsavik.android.lib.model.ResponseHeader;

public class BaseResponse {
    @SerializedName("header")
    public ResponseHeader header;

    @Override
    public String toString() {
        return "Resp{" +
                "header=" + header +
                '}';
    }
}

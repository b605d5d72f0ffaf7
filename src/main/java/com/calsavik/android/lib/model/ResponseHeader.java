/*
 * Carries the error code and message that Gson fills from a response's errorCode and errorMessage
 * JSON keys.
 */
package com.calsavik.android.lib.model;

import com.google.gson.annotations.SerializedName;

public final class ResponseHeader {
    @SerializedName("errorCode")
    public int code;

    @SerializedName("errorMessage")
    public String message;

    @Override
    public final String toString() {
        return "Header{" +
                "errorCode=" + code +
                ", errorMessage='" + message + '\'' +
                '}';
    }
}

package com.calsavik.android.lib.model;

import com.b.a.a.c;

/**
 * Error code and message that every BaseResponse carries under its "header" key.
 */
public final class ResponseHeader {
    @c(a = "errorCode")
    public int code;

    @c(a = "errorMessage")
    public String message;

    @Override
    public final String toString() {
        return "Header{" +
                "errorCode=" + code +
                ", errorMessage='" + message + '\'' +
                '}';
    }
}

package com.calsavik.android.lib.model;

import com.b.a.a.c;

/**
 * Error code and message that every BaseResponse carries under its "header" key.
 */
public final class ResponseHeader {
    @c(a = "errorCode")
    public int errorCode;

    @c(a = "errorMessage")
    public String errorMessage;

    @Override
    public final String toString() {
        return "Header{" +
                "errorCode=" + errorCode +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }
}

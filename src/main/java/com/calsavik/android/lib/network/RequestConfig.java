package com.calsavik.android.lib.network;

/**
 * Configuration of a JsonRequest: the HTTP method code (0 GET, 1 POST).
 */
public final class RequestConfig {

    public final int method;

    public RequestConfig(int method) {
        this.method = method;
    }
}

package com.calsavik.android.lib.network;

/**
 * Request configurations for the HTTP methods that JsonRequest sends.
 */
public interface HttpMethod {

    RequestConfig GET = new RequestConfig(0);

    RequestConfig POST = new RequestConfig(1);
}

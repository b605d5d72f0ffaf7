/*
 * Declares baseUrl, which StockingApi sends as the client parameter of every request.
 */
package com.lornetor.android.stocktaking2.api;

public interface ApiConfig {

    String baseUrl = null;
}

/*
 * Adds nothing to ApiConfig; StockingApi implements it to reach baseUrl without qualification.
 */
package com.lornetor.android.stocktaking2.api;

public interface ApiSettings extends ApiConfig {
}

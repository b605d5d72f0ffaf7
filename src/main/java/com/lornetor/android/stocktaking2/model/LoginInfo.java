/*
 * Gson-mapped login result holding the user's English and Arabic names and the API token.
 */
package com.lornetor.android.stocktaking2.model;

import com.google.gson.annotations.SerializedName;

public final class LoginInfo {
    @SerializedName("nameEn")
    public String nameEn;
    @SerializedName("nameAr")
    public String nameAr;
    @SerializedName("apiToken")
    public String apiToken;
}

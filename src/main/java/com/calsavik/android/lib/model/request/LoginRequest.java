/*
 * Login payload that Gson writes under the username, password and gcmToken keys. Equality and
 * hashing look only at the username.
 */
package com.calsavik.android.lib.model.request;

import com.google.gson.annotations.SerializedName;

public final class LoginRequest {
    @SerializedName("username")
    public String username;

    @SerializedName("password")
    public String password;

    @SerializedName("gcmToken")
    public String gcmToken;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LoginRequest login = (LoginRequest) o;
        // Two requests are equal when their usernames are equal or both null, whatever their
        // password or token. This matches hashCode, which also uses only the username.
        return !(username != null ? !username.equals(login.username)
                : login.username != null);
    }

    @Override
    public final int hashCode() {
        return username != null ? username.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return "Req{" +
                "username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", gcmToken='" + gcmToken + '\'' +
                '}';
    }
}

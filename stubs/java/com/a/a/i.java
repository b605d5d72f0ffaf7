// Stand-in for a raw network response: wraps Volley's NetworkResponse.
package com.a.a;

import com.android.volley.NetworkResponse;

public final class i {

    /** The Volley response. */
    public final NetworkResponse a;

    /** The body bytes. */
    public final byte[] b;

    public i(NetworkResponse response) {
        this.a = response;
        this.b = response.data;
    }
}

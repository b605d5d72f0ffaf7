// Stand-in for a timeout policy: hands on to Volley's DefaultRetryPolicy.
package com.a.a;

import com.android.volley.DefaultRetryPolicy;

public class d extends DefaultRetryPolicy {

    /** Connect and read timeout of ms, no retry (so a POST is sent once). */
    public d(int ms) {
        super(ms, 0, 1f);
    }
}

// Stand-in for the base request error: a Volley VolleyError.
package com.a.a;

import com.android.volley.VolleyError;

public class s extends VolleyError {

    public s(String message, Throwable cause) {
        super(message, cause);
    }
}

// Stand-in for a request error (auth failure): stands for Volley's AuthFailureError.
package com.a.a;

public class a_2 extends s {

    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}

// Stand-in for a request error (timeout): stands for Volley's TimeoutError.
package com.a.a;

public class r extends s {

    public r(String message, Throwable cause) {
        super(message, cause);
    }
}

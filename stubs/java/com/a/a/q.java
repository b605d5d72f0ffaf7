// Stand-in for a request error (server error): stands for Volley's ServerError.
package com.a.a;

public class q extends s {

    public q(String message, Throwable cause) {
        super(message, cause);
    }
}

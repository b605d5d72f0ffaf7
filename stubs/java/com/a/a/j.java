// Stand-in for a request error (network failure): stands for Volley's NetworkError.
package com.a.a;

public class j extends s {

    public j(String message, Throwable cause) {
        super(message, cause);
    }
}

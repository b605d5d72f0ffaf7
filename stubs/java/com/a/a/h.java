// Stand-in for a request error (redirect error): stands for Volley's RedirectError.
package com.a.a;

public class h extends s {

    public h(String message, Throwable cause) {
        super(message, cause);
    }
}

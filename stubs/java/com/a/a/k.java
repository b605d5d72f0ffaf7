// Stand-in for a request error (parse error): stands for Volley's ParseError.
package com.a.a;

public class k extends s {

    public k(Throwable cause) {
        this(cause == null ? null : cause.toString(), cause);
    }

    public k(String message, Throwable cause) {
        super(message, cause);
    }
}

// Stand-in for a parse result and its listeners: hands on to Volley's Response.
package com.a.a;

import com.android.volley.Cache;
import com.android.volley.Response;

public final class n<T> {

    /** The Volley result that the request hands to the queue. */
    final Response<T> c;

    private n(Response<T> response) {
        this.c = response;
    }

    /** A parsed result with its cache entry (from com.a.a.a.d.a). */
    public static <T> n<T> a(T result, Cache.Entry entry) {
        return new n<T>(Response.success(result, entry));
    }

    /** A failed result. */
    public static <T> n<T> a(s error) {
        return new n<T>(Response.<T>error(error));
    }

    /** Error listener. */
    public interface a {
        void a(s error);
    }

    /** Success listener. */
    public interface b<T> {
        void a(T response);
    }
}

// Stand-in for the header parser: hands on to Volley's HttpHeaderParser.
package com.a.a.a;

import com.android.volley.Cache;
import com.android.volley.toolbox.HttpHeaderParser;

public final class d {

    private d() {
    }

    /** The cache entry for the response. */
    public static Cache.Entry a(com.a.a.i response) {
        return HttpHeaderParser.parseCacheHeaders(response.a);
    }
}

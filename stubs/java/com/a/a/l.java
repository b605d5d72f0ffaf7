// Stand-in for a network request: hands on to Volley's Request.
package com.a.a;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.RedirectError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.Collections;
import java.util.Map;

public abstract class l<T> extends Request<T> {

    /** Timeout policy; may be set after the constructor, it takes effect when the queue takes the request. */
    public d j;

    public l(int method, String url, final n.a errorListener) {
        super(method, url, errorListener == null ? null : new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorListener.a(toError(error));
            }
        });
    }

    /** Turns a Volley error into the matching stand-in error, keeping its message and cause. */
    private static s toError(VolleyError error) {
        if (error instanceof s) {
            return (s) error;
        }
        String message = error.getMessage();
        Throwable cause = error.getCause();
        if (error instanceof NetworkError) {
            return new j(message, cause);
        } else if (error instanceof TimeoutError) {
            return new r(message, cause);
        } else if (error instanceof AuthFailureError) {
            return new a_2(message, cause);
        } else if (error instanceof ServerError) {
            return new q(message, cause);
        } else if (error instanceof RedirectError) {
            return new h(message, cause);
        } else if (error instanceof ParseError) {
            return new k(message, cause);
        }
        return new s(message, cause);
    }

    /** Parses the raw response. */
    protected abstract n<T> a(i response);

    /** Delivers the parsed response. */
    protected abstract void a(T response);

    /** Parameters for the body; none by default. */
    protected Map<String, String> a() {
        return null;
    }

    /** Headers; none by default. */
    protected Map<String, String> c() {
        return Collections.emptyMap();
    }

    /** Charset of the parameters. */
    protected String d() {
        return "UTF-8";
    }

    /** Content type of the body. */
    public String e() {
        return super.getBodyContentType();
    }

    /** The body; by default the parameters, encoded. */
    public byte[] f() throws AuthFailureError {
        return super.getBody();
    }

    @Override
    public Request<?> setRequestQueue(RequestQueue queue) {
        // Request.getTimeoutMs() is final and reads the policy given to setRetryPolicy, so j is
        // applied here, when the queue adds the request, before any connection is made.
        if (j != null) {
            setRetryPolicy(j);
        }
        return super.setRequestQueue(queue);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        return a(new i(response)).c;
    }

    @Override
    protected void deliverResponse(T response) {
        a(response);
    }

    @Override
    protected Map<String, String> getParams() {
        return a();
    }

    @Override
    public Map<String, String> getHeaders() {
        return c();
    }

    @Override
    protected String getParamsEncoding() {
        return d();
    }

    @Override
    public String getBodyContentType() {
        return e();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return f();
    }
}

package com.calsavik.android.lib.network;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Primitives;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * A request for retrieving a parsed JSON from the request of given URL.  Send the body once and get the response.
 */
@Deprecated
public final class JsonBodyRequest<RespType> extends Request<RespType> implements ParamAdder {

    /**
     * Gson to convert Java Object into JSON String
     */
    private Gson gson;

    /**
     * Gson Type to parse
     */
    private Type type;

    /**
     * gson Class of response to parse
     */
    private Class<RespType> responseClass;

    /**
     * List of params added my callback for sending
     */
    private Map<String, String> params;

    /**
     * Listener for response
     */
    private Response.Listener<RespType> listener;

    /**
     * Headers
     */
    private Map<String, String> headers = new HashMap<>();

    /**
     * Body of request to send to server
     */
    private byte[] body;

    /**
     * Make a JSON request for response of given class
     *
     * @param url           string of url to make the request to
     * @param body          Body of request to send to server
     * @param type          Gson Type to parse
     * @param listener      listener to invoke with response
     * @param errorListener listener for error
     */
    public JsonBodyRequest(String url, Object body, Type type,
                            Response.Listener<RespType> listener, Response.ErrorListener errorListener) {
        // Method code is fixed at 1 for every body request, unlike JsonRequest, which takes it
        // from RequestConfig.
        super(1, url, errorListener);
        this.params = new HashMap<>();
        this.gson = GsonProvider.getGson();

        this.type = type;
        this.listener = listener;

        // A byte[] body is sent unchanged; a String is encoded with String.getBytes(), which uses
        // the platform default charset.
        if (body instanceof byte[]) { // If Body is already Json
            this.body = (byte[]) body;

        } else if (body instanceof String) { // If Body is already Json
            this.body = ((String) body).getBytes();

        } else { // If pure Java Object
            // Any other object is serialized by the shared instance from GsonProvider.
            String bodyString = gson.toJson(body);
            this.body = bodyString.getBytes();
        }

        // Timeout value of 10000, a third of the 30000 that JsonRequest uses.
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Make a JSON request for response of given class
     *
     * @param url           string of url to make the request to
     * @param body          Body of request to send to server
     * @param type          Gson Type to parse
     * @param listener      listener to invoke with response
     * @param errorListener listener for error
     */
    public JsonBodyRequest(String url, Object body, Type type, Response.Listener<RespType> listener,
                           Response.ErrorListener errorListener, byte unused) {
        // The trailing byte only selects this public overload; its value is ignored.
        this(url, body, type, listener, errorListener);
    }

    /**
     * Parses the network response into the response type.
     *
     * @param response response to parse
     * @return parsed response
     */
    @Override
    protected final Response<RespType> parseNetworkResponse(NetworkResponse response) {
        String json;
        Response<RespType> resp;
        try {
            // Converting bytes to String
            json = new String(response.data, "UTF-8");

            // Convert JSON to Java Object if possible
            if (this.responseClass != null) {
                RespType respObject = this.gson.fromJson(json, this.responseClass);
                resp = Response.success(
                        Primitives.wrap(responseClass).cast(respObject),
                        HttpHeaderParser.parseCacheHeaders(response));
            } else {
                // Parses into the Type given at construction.
                RespType respObject = this.gson.fromJson(json, type);
                resp = Response.success(
                        respObject,
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            // A decode or parse failure becomes an error result that wraps the exception, instead
            // of being thrown.
            resp = Response.error(
                    new ParseError(e));
        }

        return resp;
    }

    /**
     * a parameter(s) which get used when 'this' request is send
     */
    @Override
    public final Map<String, String> getParams() {
        // Returns the live map, so later addParam calls still change what is sent.
        return this.params;
    }

    /**
     * Invoke listener with the response.
     */
    @Override
    protected final void deliverResponse(RespType response) {
        // listener is called without a null check, so one must be supplied.
        this.listener.onResponse(response);
    }

    @Override
    public final void addParam(String paramName, Object paramValue) {
        // A null name or value is dropped silently; the value is stored through its toString().
        if (paramValue != null && paramName != null) {
            this.params.put(paramName, paramValue.toString());
        }
    }

    /**
     * Get a header(s) which get used for 'this' request. The added parameters go with them, since
     * the body is the JSON and Volley sends parameters only in place of a body.
     */
    @Override
    public final Map<String, String> getHeaders() {
        headers.putAll(params);
        return headers;
    }

    /**
     * Get the charset which get used for 'this' request
     */
    @Override
    protected final String getParamsEncoding() {
        return "UTF-8";
    }

    @Override
    public final String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public final byte[] getBody() {
        // Returns the stored array itself, not a copy.
        return this.body;
    }
}

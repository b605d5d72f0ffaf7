package com.calsavik.android.lib.network;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * A request for retrieving a parsed JSON from the request of given URL.
 */
public final class JsonRequest<RespType> extends Request<RespType> implements ParamAdder {

    /**
     * Gson to convert Java Object into JSON String
     */
    public Gson gson;

    /**
     * Gson Type to parse
     */
    private Type type;

    /**
     * List of params added my callback for sending
     */
    private Map<String, String> params;

    /**
     * Body of request to send to server
     */
    public byte[] body;

    /**
     * Listener for response
     */
    private ResponseListener<RespType> listener;

    /**
     * Headers
     */
    private Map<String, String> headers = new HashMap<>();

    /**
     * Constructor.
     *
     * @param context   context
     * @param config    Request configuration
     * @param url       URL of final request
     * @param type      Gson Type to parse
     * @param listener  callback listener
     */
    public JsonRequest(Context context, RequestConfig config, String url, Type type,
                        ResponseListener<RespType> listener) {
        // Make the request
        super(config.method, url, new ErrorDispatcher(context, listener));

        // The same listener also went to ErrorDispatcher through super, so success and failure
        // both reach one object.
        this.params = new HashMap<>();

        // Initialize callbacks
        this.listener = listener;

        // Initialize parser
        this.type = type;
        // Shares the single instance from GsonProvider with every other request.
        this.gson = GsonProvider.getGson();

        // Initialize connection timeout
        setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Constructor.
     *
     * @param context   context
     * @param config    Request configuration
     * @param url       URL of final request
     * @param type      Gson Type to parse
     * @param listener  callback listener
     * @param unused    not used
     */
    public JsonRequest(Context context, RequestConfig config, String url, Type type,
                       ResponseListener<RespType> listener, byte unused) {
        // The trailing byte only selects this public overload; its value is ignored.
        this(context, config, url, type, listener);
    }

    /**
     * Parses the network response into the response type.
     *
     * @param response response to parse
     * @return parsed response
     */
    @Override
    protected final Response<RespType> parseNetworkResponse(NetworkResponse response) {
        Response<RespType> resp;
        try {
            // Parse the response
            String json = new String(response.data, "UTF-8");
            resp = Response.success(
                    this.gson.fromJson(json, type),
                    HttpHeaderParser.parseCacheHeaders(response));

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
        return this.params;
    }

    /**
     * Invoke listener with the response.
     */
    @Override
    protected final void deliverResponse(RespType response) {
        // This path has no no-op fallback like ErrorDispatcher's, so listener must not be null.
        this.listener.onSuccess(response);
    }

    @Override
    public final void addParam(String paramName, Object paramValue) {
        // A null name or value is dropped; the value is stored through its toString().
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
        // body is public and set from outside; it stays null until assigned, and the stored array
        // is sent as is.
        return this.body;
    }
}

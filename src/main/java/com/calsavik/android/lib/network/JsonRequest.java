package com.calsavik.android.lib.network;

import android.content.Context;

import com.a.a.k;
import com.a.a.l;
import com.a.a.n;
import com.b.a.r;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * A request for retrieving a parsed JSON from the request of given URL.
 */
public final class JsonRequest<RespType> extends l<RespType> implements ParamAdder {

    /**
     * Gson to convert Java Object into JSON String
     */
    public com.b.a.f gson;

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
        this.j = new com.a.a.d(30000);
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
    protected final n<RespType> a(com.a.a.i response) {
        n<RespType> resp;
        try {
            // Parse the response
            String json = new String(response.b, "UTF-8");
            resp = n.a(
                    this.gson.a(json, type),
                    com.a.a.a.d.a(response));

        } catch (UnsupportedEncodingException | r e) {
            // A decode or parse failure becomes an error result that wraps the exception, instead
            // of being thrown.
            resp = n.a(
                    new k(e));
        }
        return resp;
    }

    /**
     * a parameter(s) which get used when 'this' request is send
     */
    @Override
    public final Map<String, String> a() {
        return this.params;
    }

    /**
     * Invoke listener with the response.
     */
    @Override
    protected final void a(RespType response) {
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
    protected final Map<String, String> c() {
        headers.putAll(params);
        return headers;
    }

    /**
     * Get the charset which get used for 'this' request
     */
    @Override
    protected final String d() {
        return "UTF-8";
    }

    @Override
    public final String e() {
        return "application/json; charset=utf-8";
    }

    @Override
    public final byte[] f() {
        // body is public and set from outside; it stays null until assigned, and the stored array
        // is sent as is.
        return this.body;
    }
}

/*
 * Turns each Volley failure into a numeric code and a message and passes them to a
 * ResponseListener's onError. Localized messages for connectivity, server and timeout failures are
 * read from resources once, in the constructor. Other failures pass Volley's own message through.
 * JsonRequest creates one per request as its error listener, so a parse failure in its
 * parseNetworkResponse arrives here as a ParseError with code 9.
 */
package com.calsavik.android.lib.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.RedirectError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.calsavik.android.lib.R;

import java.net.UnknownHostException;

/**
 * Dispatch different kinds of errors to proper output.
 *
 */
public final class ErrorDispatcher implements Response.ErrorListener {

    private String noInternetMessage;

    private String noServerMessage;

    private String timeoutMessage;

    private String unknownHostMessage;

    private ResponseListener listener;

    /**
     * Constructor.
     */
    public ErrorDispatcher(Context context, ResponseListener listener) {
        this.listener = listener;

        // A null listener is replaced by a no-op, so onErrorResponse() can call it without a check.
        if (this.listener == null) {
            this.listener = new ResponseListener() {
                @Override
                public final void onSuccess(Object response) {
                }

                @Override
                public final void onError(int errorCode, String errorMessage) {
                }
            };
        }

        // The messages are resolved now, so handling a failure later needs no Context.
        this.noInternetMessage = context.getString(R.string.message_no_internet_connection);
        this.noServerMessage = context.getString(R.string.message_no_connection_with_server);
        this.timeoutMessage = context.getString(R.string.message_connection_time_out);
        this.unknownHostMessage = context.getString(R.string.message_unknown_host);
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        int errorCode;
        String errorMessage;

        // Network errors are split by message text and cause. An unreachable network gives 1, a
        // refused connection gives 2, and an UnknownHostException cause gives 3. Anything else
        // falls back to 1 with the no-internet message.
        if (error instanceof NetworkError) {
            if (error.getMessage().contains("Network is unreachable")) {  // Network is unreachable
                errorCode = 1;
                errorMessage = this.noInternetMessage;
            } else if (error.getMessage().contains("Connection refused")) {  // Server is unreachable
                errorCode = 2;
                errorMessage = this.noServerMessage;
            } else if (error.getCause() instanceof UnknownHostException) {  // Server is unreachable
                errorCode = 3;
                errorMessage = this.unknownHostMessage;
            } else {
                errorCode = 1;
                errorMessage = this.noInternetMessage;
            }
        } else if (error instanceof TimeoutError) {  // Wait for response for too long
            errorCode = 5;
            errorMessage = this.timeoutMessage;
        } else if (error instanceof AuthFailureError) {
            errorCode = 7;
            errorMessage = error.getMessage();
        } else if (error instanceof ServerError) {
            errorCode = 3;
            errorMessage = this.unknownHostMessage;
        } else if (error instanceof RedirectError) {
            errorCode = 8;
            errorMessage = error.getMessage();
        } else if (error instanceof ParseError) {
            // JsonRequest and JsonBodyRequest wrap parse failures in ParseError, and these errors get code
            // 9.
            errorCode = 9;
            errorMessage = error.getMessage();
        } else {  // Unknown error
            errorCode = 6;
            errorMessage = error.getMessage();
        }

        this.listener.onError(errorCode, errorMessage);
    }
}

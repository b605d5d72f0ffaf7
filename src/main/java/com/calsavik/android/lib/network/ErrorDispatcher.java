package com.calsavik.android.lib.network;

import android.content.Context;

import com.a.a.a_2;
import com.a.a.k;
import com.a.a.n;
import com.a.a.q;
import com.a.a.r;
import com.a.a.s;
import com.calsavik.android.lib.R;

import java.net.UnknownHostException;

/**
 * Dispatch different kinds of errors to proper output.
 *
 */
public final class ErrorDispatcher implements n.a {

    /**
     * Codes sent to the listener: 1 no internet, 2 connection refused, 3 unknown host, 5 timeout,
     * 6 unknown; 7, 8 and 9 pass on the error's own message.
     */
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

        // A null listener is replaced by a no-op, so a() can call it without a check.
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

        // Messages are resolved once, in the locale that is current at construction.
        this.noInternetMessage = context.getString(R.string.message_no_internet_connection);
        this.noServerMessage = context.getString(R.string.message_no_connection_with_server);
        this.timeoutMessage = context.getString(R.string.message_connection_time_out);
        this.unknownHostMessage = context.getString(R.string.message_unknown_host);
    }

    @Override
    public final void a(s error) {
        int errorCode;
        String errorMessage;

        // Message text is checked first, then the cause; anything else in this branch falls back
        // to code 1.
        if (error instanceof com.a.a.j) {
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
        } else if (error instanceof r) {  // Wait for response for too long
            errorCode = 5;
            errorMessage = this.timeoutMessage;
        } else if (error instanceof a_2) {
            errorCode = 7;
            errorMessage = error.getMessage();
        } else if (error instanceof q) {
            // Shares code 3 and its message with the UnknownHostException case above.
            errorCode = 3;
            errorMessage = this.unknownHostMessage;
        } else if (error instanceof com.a.a.h) {
            errorCode = 8;
            errorMessage = error.getMessage();
        } else if (error instanceof k) {
            // JsonRequest and JsonBodyRequest wrap parse failures in k, and these errors get code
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

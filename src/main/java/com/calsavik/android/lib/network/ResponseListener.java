package com.calsavik.android.lib.network;

/**
 * ErrorDispatcher calls onError with its own codes 1 to 9.
 */
public interface ResponseListener<Type> {

    /**
     * When the server returns successful answer.
     *
     * @param resp the parsed response from server
     */
    void onSuccess(Type resp);

    /**
     * When error occurs...
     */
    void onError(int errorCode, String errorMessage);
}

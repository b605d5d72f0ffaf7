package com.calsavik.android.lib.network;

/**
 * Both request classes ignore the call when the name or value is null.
 */
public interface ParamAdder {

    /**
     * Adding param to final request.
     * @param paramName     key
     * @param paramValue    value
     */
    void addParam(String paramName, Object paramValue);
}

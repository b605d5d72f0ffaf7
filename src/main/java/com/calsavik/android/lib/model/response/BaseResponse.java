package com.calsavik.android.lib.model.response;

import com.b.a.a.c;
import com.calsavik.android.lib.model.ResponseHeader;

/**
 * Base for all responses; subclasses add their payload beside the "header" key.
 */
public class BaseResponse {
    @c(a = "header")
    public ResponseHeader header;

    @Override
    public String toString() {
        return "Resp{" +
                "header=" + header +
                '}';
    }
}

package com.calsavik.android.lib.model.response;

import com.b.a.a.c;

/**
 * Response whose single payload object sits under the "object" key.
 */
public final class ObjectResponse<Type> extends BaseResponse {
    @c(a = "object")
    public Type data;
}

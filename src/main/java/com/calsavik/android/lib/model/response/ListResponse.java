package com.calsavik.android.lib.model.response;

import com.b.a.a.c;

import java.util.List;

/**
 * Response whose payload is a list of T under the "list" key.
 */
public final class ListResponse<T> extends BaseResponse {
    @c(a = "list")
    public List<T> list;

}

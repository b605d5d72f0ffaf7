// Stand-in for the JSON mapper: hands on to Gson.
package com.b.a;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public final class f {

    private final Gson gson;

    f(Gson gson) {
        this.gson = gson;
    }

    /** To JSON. */
    public String a(Object src) {
        return gson.toJson(src);
    }

    /** From JSON; throws r on bad JSON. */
    public <T> T a(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            throw new r(e.getMessage(), e);
        }
    }

    /** From JSON; throws r on bad JSON. */
    public <T> T a(String json, Class<T> type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            throw new r(e.getMessage(), e);
        }
    }
}

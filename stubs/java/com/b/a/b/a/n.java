// Stand-in for a factory of one adapter for one type: hands on to Gson's TypeAdapters.
package com.b.a.b.a;

import com.b.a.t;
import com.b.a.u;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

public final class n {

    private n() {
    }

    /** Factory that gives the adapter for exactly that type. */
    @SuppressWarnings("unchecked")
    public static <T> u a(com.b.a.c.a<T> type, t<T> adapter) {
        final TypeAdapterFactory factory =
                TypeAdapters.newFactory((TypeToken<T>) TypeToken.get(type.b_3), adapter);
        return new u() {
            @Override
            public <X> TypeAdapter<X> create(Gson gson, TypeToken<X> token) {
                return factory.create(gson, token);
            }
        };
    }
}

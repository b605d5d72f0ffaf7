// Stand-in for tree adapters for one type: hands on to Gson's TreeTypeAdapter.
package com.b.a.b.a;

import com.b.a.u;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.reflect.TypeToken;

public final class l {

    private l() {
    }

    /** Factory for one type from a serializer and/or deserializer. */
    public static final class b implements u {

        private final TypeAdapterFactory factory;

        public b(Object adapter, com.b.a.c.a<?> type, boolean matchRawType) {
            TypeToken<?> token = TypeToken.get(type.b_3);
            factory = matchRawType
                    ? TreeTypeAdapter.newFactoryWithMatchRawType(token, adapter)
                    : TreeTypeAdapter.newFactory(token, adapter);
        }

        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            return factory.create(gson, type);
        }
    }
}

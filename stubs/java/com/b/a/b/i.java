// Stand-in for primitive types: hands on to Gson's Primitives.
package com.b.a.b;

import com.google.gson.internal.Primitives;

public final class i {

    private i() {
    }

    /** The wrapper class of a primitive class, or the class itself. */
    public static <T> Class<T> a(Class<T> type) {
        return Primitives.wrap(type);
    }
}

// Stand-in for a type token: hands on to Gson's TypeToken.
package com.b.a.c;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a<T> {

    /** The raw class. */
    public final Class<? super T> a;

    /** The full type. */
    public final Type b_3;

    /** For anonymous subclasses: the type is the subclass's type argument. */
    @SuppressWarnings("unchecked")
    protected a() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("Missing type argument");
        }
        TypeToken<?> token = TypeToken.get(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        this.a = (Class<? super T>) token.getRawType();
        this.b_3 = token.getType();
    }

    @SuppressWarnings("unchecked")
    private a(Type type) {
        TypeToken<?> token = TypeToken.get(type);
        this.a = (Class<? super T>) token.getRawType();
        this.b_3 = token.getType();
    }

    /** The token for a type. */
    public static a<?> a(Type type) {
        return new a<Object>(type);
    }
}

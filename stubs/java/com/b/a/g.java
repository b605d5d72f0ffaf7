// Stand-in for the JSON mapper's builder: hands on to Gson's GsonBuilder.
package com.b.a;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class g {

    /** Naming policy for fields without a name annotation; null keeps field names. */
    public d_2 a_3;

    /** Instance creators by type. */
    public Map<Type, h<?>> b = new HashMap<Type, h<?>>();

    /** Adapter factories. */
    public List<u> c = new ArrayList<u>();

    /** Escape HTML characters. */
    public boolean d_3 = true;

    /** Serialize nulls. */
    public boolean e;

    /** Builds the mapper. */
    public f a() {
        final FieldNamingPolicy policy = a_3 == null ? FieldNamingPolicy.IDENTITY : a_3.a;
        GsonBuilder builder = new GsonBuilder();
        // Gson's own @SerializedName is read before this strategy is asked.
        builder.setFieldNamingStrategy(new FieldNamingStrategy() {
            @Override
            public String translateName(Field field) {
                com.b.a.a.c name = field.getAnnotation(com.b.a.a.c.class);
                return name != null ? name.a() : policy.translateName(field);
            }
        });
        for (Map.Entry<Type, h<?>> creator : b.entrySet()) {
            builder.registerTypeAdapter(creator.getKey(), creator.getValue());
        }
        for (u factory : c) {
            builder.registerTypeAdapterFactory(factory);
        }
        if (!d_3) {
            builder.disableHtmlEscaping();
        }
        if (e) {
            builder.serializeNulls();
        }
        return new f(builder.create());
    }
}

package com.calsavik.android.lib.network;

import com.b.a.b.a.l;
import com.b.a.b.a.n;
import com.b.a.b.a_2;
import com.b.a.d_2;
import com.b.a.q;
import com.b.a.t;
import com.b.a.u;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds one shared instance lazily; registered adapters are read only during that first build.
 */
public final class GsonProvider {

    private static Set<Class> registeredAdapterClasses = new HashSet<Class>();

    private static com.b.a.f gsonInstance;

    public static com.b.a.f getGson() {
        if (gsonInstance == null) {

            com.b.a.g builder = new com.b.a.g();

            builder.e = false;
            builder.d_3 = true;

            builder.a_3 = d_2.UPPER_CAMEL_CASE;

            for (Class adapterClazz : registeredAdapterClasses) {
                GsonTypeAdapter annotation = (GsonTypeAdapter) adapterClazz.getAnnotation(GsonTypeAdapter.class);
                // Classes without the GsonTypeAdapter annotation are skipped; type() names the
                // type the adapter handles.
                if (annotation != null) {
                    try {
                        Class objType = annotation.type();
                        Object adapter = adapterClazz.newInstance();

                        a_2.a(
                                adapter instanceof q
                                        || adapter instanceof com.b.a.j
                                        || adapter instanceof com.b.a.h
                                        || adapter instanceof t);

                        // These checks are independent, so an adapter that implements several
                        // kinds is registered once for each kind.
                        if (adapter instanceof com.b.a.h) {
                            builder.b.put(objType, (com.b.a.h) adapter);
                        }

                        if (adapter instanceof q || adapter instanceof com.b.a.j) {
                            com.b.a.c.a typeToken = com.b.a.c.a.a((Type) objType);
                            List<u> list = builder.c;
                            boolean matchRawType = typeToken.b_3 == typeToken.a;
                            list.add(new l.b(adapter, typeToken, matchRawType));
                        }

                        if (adapter instanceof t) {
                            builder.c.add(n.a(com.b.a.c.a.a((Type) objType),
                                    (t) adapter));
                        }
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }

            gsonInstance = builder.a();
        }

        return gsonInstance;
    }
}

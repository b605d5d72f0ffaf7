/*
 * Lazily builds one shared Gson that names JSON fields in upper camel case. For each class in
 * registeredAdapterClasses that carries a GsonTypeAdapter annotation, it registers a type adapter.
 * The adapter set is read only while the first instance is built. Every later call returns that
 * same instance.
 */
package com.calsavik.android.lib.network;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashSet;
import java.util.Set;

public final class GsonProvider {

    private static Set<Class> registeredAdapterClasses = new HashSet<Class>();

    private static Gson gsonInstance;

    public static Gson getGson() {
        if (gsonInstance == null) {

            GsonBuilder builder = new GsonBuilder();

            // Fields with @SerializedName keep their given names. A plain field such as someField
            // maps to the JSON key SomeField.
            builder.setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE);

            for (Class adapterClazz : registeredAdapterClasses) {
                GsonTypeAdapter annotation = (GsonTypeAdapter) adapterClazz.getAnnotation(GsonTypeAdapter.class);
                if (annotation != null) {
                    // The adapter class needs an accessible no-arg constructor. If it cannot be
                    // instantiated, it is skipped after its stack trace is printed, and the build
                    // goes on without it.
                    try {
                        Class objType = annotation.type();
                        Object adapter = adapterClazz.newInstance();

                        builder.registerTypeAdapter(objType, adapter);
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }

            gsonInstance = builder.create();
        }

        return gsonInstance;
    }
}

// Stand-in for a small key-value store: hands on to the app's default SharedPreferences.
package com.c.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class a_2 {

    private static Context appContext;

    private a_2() {
    }

    /** Keeps the application context for the calls that follow. */
    public static void a(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    /** Reader for the key: give the default with a(default), then read with a(). */
    public static d<Object> c(String key) {
        return new d<Object>(key, null);
    }

    /** Editor for the key: set the value, then save with a(). */
    public static c b(String key) {
        return new c(key);
    }

    /** Remover for the key: save with a() (the value stays null, which removes). */
    public static c a(String key) {
        return new c(key);
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    /** Editor: values are stored as their string form; a null value removes the key. */
    public static final class c {

        private final String key;

        /** The value to save. */
        public Object a;

        c(String key) {
            this.key = key;
        }

        public c a(Object value) {
            this.a = value;
            return this;
        }

        /** Saves. */
        public void a() {
            SharedPreferences.Editor editor = prefs().edit();
            if (a == null) {
                editor.remove(key);
            } else {
                editor.putString(key, String.valueOf(a));
            }
            editor.apply();
        }
    }

    /** Reader: the stored value, converted to the default's type (Long, Integer or String). */
    public static final class d<T> {

        private final String key;

        private final T fallback;

        d(String key, T fallback) {
            this.key = key;
            this.fallback = fallback;
        }

        /** The same key with this default. */
        public <V> d<V> a(V fallback) {
            return new d<V>(key, fallback);
        }

        /** The stored value, or the default when missing or not convertible. */
        @SuppressWarnings("unchecked")
        public T a() {
            Object stored = prefs().getAll().get(key);
            if (stored == null) {
                return fallback;
            }
            String text = String.valueOf(stored);
            try {
                if (fallback instanceof Long) {
                    return (T) Long.valueOf(text.trim());
                } else if (fallback instanceof Integer) {
                    return (T) Integer.valueOf(text.trim());
                } else if (fallback instanceof String) {
                    return (T) text;
                }
                return (T) stored;
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }
}

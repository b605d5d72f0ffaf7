// Stand-in for a type adapter: Gson's TypeAdapter.
package com.b.a;

import com.google.gson.TypeAdapter;

public abstract class t<T> extends TypeAdapter<T> {
}

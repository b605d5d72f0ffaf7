// Stand-in for a type adapter factory: Gson's TypeAdapterFactory.
package com.b.a;

import com.google.gson.TypeAdapterFactory;

public interface u extends TypeAdapterFactory {
}

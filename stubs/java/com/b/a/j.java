// Stand-in for a JSON deserializer: Gson's JsonDeserializer.
package com.b.a;

import com.google.gson.JsonDeserializer;

public interface j<T> extends JsonDeserializer<T> {
}

// Stand-in for a JSON serializer: Gson's JsonSerializer.
package com.b.a;

import com.google.gson.JsonSerializer;

public interface q<T> extends JsonSerializer<T> {
}

// Stand-in for an instance creator: Gson's InstanceCreator.
package com.b.a;

import com.google.gson.InstanceCreator;

public interface h<T> extends InstanceCreator<T> {
}

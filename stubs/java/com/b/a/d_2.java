// Stand-in for a field naming policy: hands on to Gson's FieldNamingPolicy.
package com.b.a;

import com.google.gson.FieldNamingPolicy;

public enum d_2 {
    UPPER_CAMEL_CASE(FieldNamingPolicy.UPPER_CAMEL_CASE);

    final FieldNamingPolicy a;

    d_2(FieldNamingPolicy policy) {
        this.a = policy;
    }
}

// Stand-in for an argument check: hands on to Gson's $Gson$Preconditions.
package com.b.a.b;

import com.google.gson.internal.$Gson$Preconditions;

public final class a_2 {

    private a_2() {
    }

    /** Throws IllegalArgumentException when the condition is false. */
    public static void a(boolean condition) {
        $Gson$Preconditions.checkArgument(condition);
    }
}

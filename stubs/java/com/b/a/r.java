// Stand-in for a JSON syntax error: a Gson JsonParseException.
package com.b.a;

import com.google.gson.JsonParseException;

public class r extends JsonParseException {

    public r(String message, Throwable cause) {
        super(message, cause);
    }
}

// Stand-in for a field-name annotation: the JSON key of a field, read by the builder com.b.a.g.
package com.b.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface c {

    /** The JSON key. */
    String a();
}

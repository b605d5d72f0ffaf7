// Stand-in for the support library's fragment host: holds the context of the attached fragment.
package android.support.v4.b;

import android.content.Context;

public class j {

    public final Context c;

    j(Context context) {
        this.c = context;
    }
}

// Stand-in for the support library's fragment activity: hands on to android.app.Activity.
package android.support.v4.b;

import android.app.Activity;

public class k extends Activity {

    /** The activity's fragment manager. */
    public l c() {
        return new l(getFragmentManager());
    }
}

// Stand-in for the support library's fragment manager: hands on to android.app.FragmentManager.
package android.support.v4.b;

import android.app.FragmentManager;

public class l {

    private final FragmentManager manager;

    l(FragmentManager manager) {
        this.manager = manager;
    }

    /** The fragment with that id, or in the container with that id. */
    public h a(int id) {
        return (h) manager.findFragmentById(id);
    }

    /** Begins a transaction. */
    public p a() {
        return new p(manager.beginTransaction());
    }
}

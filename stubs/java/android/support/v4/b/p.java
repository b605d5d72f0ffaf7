// Stand-in for the support library's fragment transaction: hands on to android.app.FragmentTransaction.
package android.support.v4.b;

import android.app.FragmentTransaction;

public class p {

    private final FragmentTransaction transaction;

    p(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Shows the fragment in the fragment container. */
    public p a(h fragment) {
        transaction.replace(com.calsavik.android.lib.R.id.fragment_container, fragment);
        return this;
    }

    /** Removes the fragment. */
    public p b(h fragment) {
        transaction.remove(fragment);
        return this;
    }

    /** Commits. */
    public int a() {
        return transaction.commit();
    }
}

// Stand-in for the support library's fragment: hands on to android.app.Fragment.
package android.support.v4.b;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class h extends Fragment {

    /** Index of the fragment: below 0 until it is added. */
    public int e = -1;

    /** Arguments. */
    public Bundle g;

    /** Host while attached. */
    public j r;

    /** Creates the fragment's view; none by default. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The activity that holds the fragment. */
    public final Activity b() {
        return getActivity();
    }

    /** Called on resume. */
    public void l() {
    }

    /** Called on pause. */
    public void k() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        r = new j(context);
        e = 0;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        r = null;
        e = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        l();
    }

    @Override
    public void onPause() {
        super.onPause();
        k();
    }
}

// Stand-in for the design library's Snackbar: a short message shown at the bottom of the screen.
package android.support.design.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class Snackbar {

    /** A long message's time on screen, in milliseconds. */
    public static final int LENGTH_LONG = 2750;

    private final ViewGroup parent;

    private final TextView textView;

    private final int millis;

    private Snackbar(ViewGroup parent, CharSequence text, int millis) {
        this.parent = parent;
        this.millis = millis;
        textView = new TextView(parent.getContext());
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(Color.DKGRAY);
        textView.setPadding(32, 24, 32, 24);
    }

    /** Makes a message shown for that many milliseconds in the screen of the view. */
    public static Snackbar make(View view, CharSequence text, int millis) {
        View root = view.getRootView();
        View content = root.findViewById(android.R.id.content);
        return new Snackbar((ViewGroup) (content != null ? content : root), text, millis);
    }

    /** The message's text view. */
    public TextView getView() {
        return textView;
    }

    /** Shows the message. */
    public void show() {
        parent.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        textView.postDelayed(new Runnable() {
            @Override
            public void run() {
                parent.removeView(textView);
            }
        }, millis);
    }
}

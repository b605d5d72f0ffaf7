// Stand-in for material-dialogs' list preference: hands on to android.preference.ListPreference.
package com.afollestad.materialdialogs.prefs;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

public class MaterialListPreference extends ListPreference {

    public MaterialListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

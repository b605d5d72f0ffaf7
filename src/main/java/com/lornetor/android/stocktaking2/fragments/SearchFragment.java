/*
 * Provides the code entry field and hands each entered code to an OnSearchListener. onCreateView
 * inflates the layout and wires the keyboard search action; onResume then reads the input-mode
 * setting from the application's SettingsStore each time and picks a mode. In typed mode a visible
 * search button and the search key submit the trimmed text; in the other mode a text watcher
 * submits any inserted text at once and clears the field. The host sets the public listener field,
 * and while it is null codes are dropped.
 */
package com.lornetor.android.stocktaking2.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calsavik.android.lib.SettingsStore;
import com.lornetor.android.packinglist.lornetor.R;
import com.lornetor.android.stocktaking2.Stocktaking2;

public class SearchFragment extends Fragment {
    public EditText searchInput;
    private ImageButton searchButton;

    /**
     * Every call site checks for null, so the fragment works before a host assigns it.
     */
    public OnSearchListener listener;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Submits the untrimmed text, then clears the field; the clear fires this callback again
        // with "", which the isEmpty check ignores. For example "ABC123" gives one
        // onSearch("ABC123") and an empty field.
        @Override
        public void afterTextChanged(Editable s) {
            String code = s.toString();
            if (!code.isEmpty()) {
                if (listener != null) {
                    listener.onSearch(code);
                }
                searchInput.setText("");
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_fragment, null, false);
        searchInput = (EditText) view.findViewById(R.id.search_input_edt);
        searchButton = (ImageButton) view.findViewById(R.id.search_btn);

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search action is reported as handled, so other actions keep their
                // default handling; the text is sent trimmed and the field is not cleared.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (listener != null) {
                        listener.onSearch(searchInput.getText().toString().trim());
                    }
                    handled = true;
                }
                return handled;
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The application object must be Stocktaking2 for this cast to hold.
        SettingsStore settings = ((Stocktaking2) getActivity().getApplication()).settings;
        String inputMode = settings.getString(R.string.key_input_mode, null);
        // A missing setting or "0" selects typed mode; any other stored value selects the watcher
        // mode.
        if (inputMode != null && !inputMode.equals("0")) {
            searchButton.setVisibility(View.GONE);
            // Removed first so that the watcher is attached once, however often this runs.
            searchInput.removeTextChangedListener(textWatcher);
            searchInput.addTextChangedListener(textWatcher);
            // TYPE_NULL gives the field no keyboard input type, so text reaches it without typing
            // and the watcher passes it on.
            searchInput.setInputType(InputType.TYPE_NULL);
        } else {
            // Detaching the watcher here stops auto-submitting when the setting changes back to
            // typed mode.
            searchInput.removeTextChangedListener(textWatcher);
            searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
            searchButton.setVisibility(View.VISIBLE);
            // setOnClickListener replaces the previous listener, so repeated resumes leave one
            // click handler.
            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSearch(searchInput.getText().toString().trim());
                    }
                }
            });
        }
    }

    public interface OnSearchListener {
        void onSearch(String code);
    }
}

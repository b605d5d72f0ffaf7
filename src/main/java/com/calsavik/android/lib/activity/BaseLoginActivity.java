/*
 * Builds the log-in layout with no menu items and points anchorView at the root layout. On each
 * button press it passes the trimmed user name and the untrimmed password to login(), which here
 * only hides the keyboard.
 */
package com.calsavik.android.lib.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calsavik.android.lib.R;
import com.calsavik.android.lib.util.ViewUtils;

/**
 * Log-in screen: a user name, a password and a button that hands both to login().
 */
public abstract class BaseLoginActivity extends BaseActivity {

    /**
     * Where messages about the log-in show.
     */
    public View anchorView;

    private ViewGroup rootLayout;

    private EditText passwordView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Cleared before initToolbar so that the rebuilt menu gets no Settings or Log out item.
        menuEnabled = false;
        initToolbar();

        rootLayout = (ViewGroup) findViewById(R.id.root_layout);
        anchorView = rootLayout;
        final EditText usernameView = (EditText) findViewById(R.id.username_edt);
        passwordView = (EditText) findViewById(R.id.password_edt);

        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the user name is trimmed; spaces in the password are kept.
                login(usernameView.getText().toString().trim(), passwordView.getText().toString());
            }
        });
    }

    protected void login(String user, String pass) {
        ViewUtils.hideKeyboard(passwordView);
    }

    public ViewGroup getRootLayout() {
        return rootLayout;
    }
}

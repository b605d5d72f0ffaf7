/*
 * Asks for a paper number and a container id, checks the paper with the server and opens
 * AddStockingItemsActivity for it. A shared TextWatcher enables the enter button only while both
 * trimmed fields are non-empty. The button and the keyboard's done action run the same steps: they
 * parse both fields as longs and call StockingApi.getPackingList with the paper number. On exactly
 * one match they pass its branch, year code and seq, plus the container id, to a_2 under the keys
 * that AddStockingItemsActivity reads. Other counts show a not-found message, and non-200 codes go
 * to onError.
 */
package com.lornetor.android.stocktaking2.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.c.a.a_2;
import com.calsavik.android.lib.model.response.ListResponse;
import com.calsavik.android.lib.network.LoadingResponseListener;
import com.calsavik.android.lib.util.ViewUtils;
import com.lornetor.android.packinglist.lornetor.R;
import com.lornetor.android.stocktaking2.api.StockingApi;
import com.lornetor.android.stocktaking2.model.BranchYear;

public class ChooseListPaper
        extends BaseStockActivity {

    EditText paperNumberView;

    EditText containerIdView;

    /**
     * Disabled until both fields hold text; it is also handed to each response listener.
     */
    private Button enterButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.choose_list_paper_activity);

        setTitle(R.string.title_choose_list_paper);

        initToolbar();

        paperNumberView = (EditText) findViewById(R.id.paper_number_edt);

        containerIdView = (EditText) findViewById(R.id.container_id_edt);

        enterButton = (Button) findViewById(R.id.enter_btn);

        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public final void afterTextChanged(Editable s) {

                // Both fields are read on every edit of either one because a single watcher serves
                // both; for example, "12" and "   " keeps the button disabled since the second
                // trims to empty.
                String number = paperNumberView.getText().toString().trim();

                String containerId = containerIdView.getText().toString().trim();

                enterButton.setEnabled(!number.isEmpty()
                        && !containerId.isEmpty());
            }
        };

        paperNumberView.addTextChangedListener(textWatcher);

        containerIdView.addTextChangedListener(textWatcher);

        containerIdView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the done action submits; other editor actions go straight to the final
                // return false.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    final Long paperNumber, containerId;

                    try {

                        // Non-empty text can still fail to parse, as with "12a" or a value beyond
                        // the Long range; then nothing is sent and the action is left unconsumed.
                        paperNumber

                                = Long.parseLong(paperNumberView.getText().toString().trim());

                        containerId

                                = Long.parseLong(containerIdView.getText().toString().trim());

                    } catch (NumberFormatException ignored) {

                        return false;
                    }

                    showLoading();

                    StockingApi.getPackingList(ChooseListPaper.this, paperNumber,

                            new LoadingResponseListener<ListResponse<BranchYear>>(enterButton, loadingDialog) {

                        @Override
                        public final void onSuccess(ListResponse<BranchYear> response) {

                            hideLoading();

                            // A 200 body is expected to carry a list, and the size check then
                            // decides between found and not found.
                            if (response.header.code == 200) {

                                // Exactly one paper must match the number; zero or several matches
                                // are both treated as not found.
                                if (response.list.size() == 1) {

                                    BranchYear existingPaper = response.list.get(0);

                                    a_2.a(getApplicationContext());
                                    a_2.b("BRANCH").a(existingPaper.branch).a();

                                    a_2.a(getApplicationContext());
                                    a_2.c yearCodeEditor = a_2.b("YEAR_CODE");
                                    // The year code is set as text on the editor's field instead
                                    // of through the chained call used for the other keys;
                                    // AddStockingItemsActivity reads it back with an integer
                                    // default of -1.
                                    yearCodeEditor.a = String.valueOf(existingPaper.yearCode);
                                    yearCodeEditor.a();

                                    a_2.a(getApplicationContext());
                                    a_2.b("SEQ").a(existingPaper.seq).a();

                                    a_2.a(getApplicationContext());
                                    // The container id is parsed again from the field when the
                                    // response arrives, so the value passed on is whatever the
                                    // field holds then, not the containerId parsed above.
                                    a_2.b("CONTAINER_ID").a(Long.parseLong(containerIdView.getText().toString().trim())).a();

                                    // Started only after all four keys are set, because
                                    // AddStockingItemsActivity finishes when any of them is -1.
                                    startActivity(
                                            new Intent(ChooseListPaper.this,
                                                    AddStockingItemsActivity.class));

                                } else {

                                    // Not-found feedback moves the cursor to the end of the paper
                                    // number and opens the keyboard so the user can correct it.
                                    ViewUtils.showMessage(paperNumberView, R.string.message_paper_not_found, com.calsavik.android.lib.R.color.white, Toast.LENGTH_LONG);

                                    paperNumberView.requestFocus();

                                    paperNumberView.setSelection(paperNumberView.getText().length());

                                    ViewUtils.showKeyboard(paperNumberView);
                                }

                            } else {

                                this.onError(response.header.code, response.header.message);
                            }
                        }
                    });
                }

                // Returning false in every case leaves the editor action unconsumed, so the
                // default IME handling still runs.
                return false;
            }
        });

        // Starts disabled because the watcher fires only on edits, not for the initial empty
        // fields.
        enterButton.setEnabled(false);

        enterButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Same flow as the done action, except that a parse failure just returns.
                final Long paperNumber, containerId;

                try {

                    paperNumber

                            = Long.parseLong(paperNumberView.getText().toString().trim());

                    containerId

                            = Long.parseLong(containerIdView.getText().toString().trim());

                } catch (NumberFormatException ignored) {

                    return;
                }

                showLoading();

                // This response handling mirrors the done-action listener, so a change to one
                // needs the same change in the other.
                StockingApi.getPackingList(ChooseListPaper.this, paperNumber,

                        new LoadingResponseListener<ListResponse<BranchYear>>(enterButton, loadingDialog) {

                    @Override
                    public final void onSuccess(ListResponse<BranchYear> response) {

                        hideLoading();

                        if (response.header.code == 200) {

                            if (response.list.size() == 1) {

                                BranchYear existingPaper = response.list.get(0);

                                a_2.a(getApplicationContext());
                                a_2.b("BRANCH").a(existingPaper.branch).a();

                                a_2.a(getApplicationContext());
                                a_2.c yearCodeEditor = a_2.b("YEAR_CODE");
                                yearCodeEditor.a = String.valueOf(existingPaper.yearCode);
                                yearCodeEditor.a();

                                a_2.a(getApplicationContext());
                                a_2.b("SEQ").a(existingPaper.seq).a();

                                a_2.a(getApplicationContext());
                                a_2.b("CONTAINER_ID").a(Long.parseLong(containerIdView.getText().toString().trim())).a();

                                startActivity(new Intent(ChooseListPaper.this, AddStockingItemsActivity.class));

                            } else {

                                ViewUtils.showMessage(paperNumberView, R.string.message_paper_not_found, com.calsavik.android.lib.R.color.white, Toast.LENGTH_LONG);

                                paperNumberView.requestFocus();

                                paperNumberView.setSelection(paperNumberView.getText().length());

                                ViewUtils.showKeyboard(paperNumberView);
                            }

                        } else {

                            this.onError(response.header.code, response.header.message);
                        }
                    }
                });
            }
        });
    }
}

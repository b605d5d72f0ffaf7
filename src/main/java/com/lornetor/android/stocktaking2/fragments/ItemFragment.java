/*
 * Shows one selected Item with its stock reference and lets the user enter a quantity and an
 * optional damaged quantity, then posts both through StockingApi.updatePackingListItems.
 * newInstance packs the Item and ItemRef into the arguments, and onCreateView reads them, marks
 * the item as selected on the host, fills the names in Arabic or English and wires the add button,
 * the done key of the damaged field and the clear button. Both submit paths parse the same fields,
 * show the loading dialog and, on a 200 header, return the host to the search screen and clear the
 * selection. The host activity is cast to ItemSelectionHost, SearchFragmentHost and BaseActivity,
 * so it must be all three.
 */
package com.lornetor.android.stocktaking2.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calsavik.android.lib.activity.BaseActivity;
import com.calsavik.android.lib.model.response.BaseResponse;
import com.calsavik.android.lib.network.LoadingResponseListener;
import com.calsavik.android.lib.util.ViewUtils;
import com.lornetor.android.packinglist.lornetor.R;
import com.lornetor.android.stocktaking2.activities.ItemSelectionHost;
import com.lornetor.android.stocktaking2.activities.SearchFragmentHost;
import com.lornetor.android.stocktaking2.api.StockingApi;
import com.lornetor.android.stocktaking2.model.Item;
import com.lornetor.android.stocktaking2.model.ItemRef;

import java.util.Locale;

public final class ItemFragment extends BaseFragment implements Incrementable {

    /**
     * Package-private, unlike the other views; increment() and both submit paths read it, and it
     * stays null when onCreateView() exits early.
     */
    EditText quantityEdt;

    private EditText damagedQuantityEdt;
    private TextView itemNameTv;
    private TextView unitNameTv;
    private Button addButton;

    /**
     * Both are filled from the arguments in onCreateView(); stockItem supplies branch, yearCode,
     * id and containerId to the update request.
     */
    private Item item;
    private ItemRef stockItem;

    public static Fragment newInstance(Item item, ItemRef stockItem) {
        Bundle args = new Bundle();
        // Key "ms" holds the ItemRef and "ITEM_CARD" holds the Item. These keys must match the
        // reads in onCreateView().
        args.putParcelable("ms", stockItem);
        args.putParcelable("ITEM_CARD", item);
        // Passing the values through setArguments lets the Item and ItemRef come back when the
        // system recreates the fragment.
        Fragment fragment = new ItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Parses the current quantity and writes back one more: "7" becomes "8", while an empty field
     * or one that fails parseInt (letters, or a value beyond int range) counts as 0 and becomes
     * "1". Needs the view to exist, since quantityEdt is read directly.
     */
    @Override
    public void increment() {
        int q = 0;
        try {
            String quantity = quantityEdt.getText().toString().trim();
            if (!quantity.isEmpty()) {
                q = Integer.parseInt(quantity);
            }
        } catch (NumberFormatException e) {
        }
        quantityEdt.setText(Integer.toString(++q));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no arguments, or either parcel missing below, the superclass's view is returned and
        // no field or listener here is set.
        if (getArguments() == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        stockItem = getArguments().getParcelable("ms");
        item = getArguments().getParcelable("ITEM_CARD");
        if (stockItem == null || item == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        // The selection is pushed to the host before the view is built, and is cleared again on a
        // successful save or on clear.
        ItemSelectionHost activity = (ItemSelectionHost) getActivity();
        activity.setSelectedItem(item);

        View view = inflater.inflate(R.layout.basic_item_fragment, null, false);
        itemNameTv = (TextView) view.findViewById(R.id.item_name_tv);
        unitNameTv = (TextView) view.findViewById(R.id.unit_name_tv);
        quantityEdt = (EditText) view.findViewById(R.id.quantity_edt);
        damagedQuantityEdt = (EditText) view.findViewById(R.id.damaged_quantity_edt);

        // Only a default locale whose string is exactly "ar" picks the Arabic names; "ar_EG" or
        // any other value shows the English ones.
        if (Locale.getDefault().toString().equals("ar")) {
            itemNameTv.setText(item.nameAr);
            unitNameTv.setText(item.unitNameAr);
        } else {
            itemNameTv.setText(item.nameEn);
            unitNameTv.setText(item.unitNameEn);
        }

        TextWatcher quantityWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Enables the add button only while the trimmed quantity is non-empty, so "  " keeps
            // it disabled; addButton is assigned further down and this runs on later edits.
            @Override
            public void afterTextChanged(Editable s) {
                String quantity = quantityEdt.getText().toString().trim();
                addButton.setEnabled(!quantity.isEmpty());
            }
        };
        quantityEdt.addTextChangedListener(quantityWatcher);

        // The done key on the damaged field submits just like the add button, but does not depend
        // on the button being enabled; it checks the quantity itself and shows a message when it
        // is empty.
        damagedQuantityEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    String quantity = quantityEdt.getText().toString().trim();
                    if (quantity.isEmpty()) {
                        ViewUtils.showMessage(quantityEdt, R.string.message_add_quantity);
                    } else {
                        Long validQuantity;
                        try {
                            // A quantity such as "12a" or one beyond long range ends the handler
                            // without a request or message.
                            validQuantity = Long.parseLong(quantity);
                        } catch (NumberFormatException e) {
                            return false;
                        }

                        String damagedQuantity = damagedQuantityEdt.getText().toString().trim();
                        Long validDamagedQuantity = null;
                        try {
                            // An empty or unparsable damaged quantity leaves the value null and it
                            // is sent as null; "3" is sent as 3.
                            validDamagedQuantity = Long.parseLong(damagedQuantity);
                        } catch (NumberFormatException e) {
                        }

                        // The loading dialog is shown before the request, and the same dialog is
                        // handed to LoadingResponseListener.
                        BaseActivity baseActivity = (BaseActivity) getActivity();
                        baseActivity.showLoading(
                                baseActivity.getString(com.calsavik.android.lib.R.string.message_loading),
                                false
                        );
                        // Post item
                        StockingApi.updatePackingListItems(getContext(),
                                stockItem.branch, stockItem.yearCode, stockItem.id, stockItem.containerId,
                                validQuantity, validDamagedQuantity,
                                new LoadingResponseListener(
                                        quantityEdt, ((BaseActivity) getActivity()).loadingDialog) {
                                    @Override
                                    public void onSuccess(Object o) {
                                        BaseResponse response = (BaseResponse) o;
                                        // Only header code 200 counts as saved: loading is hidden,
                                        // the host switches to the search screen, the selection is
                                        // cleared and a done message is shown; any other code goes
                                        // to the listener's onError with the header's code and
                                        // message.
                                        if (response.header.code == 200) {
                                            ((BaseActivity) ItemFragment.this.getActivity()).hideLoading();
                                            ((SearchFragmentHost) ItemFragment.this.getActivity()).showSearchFragment();
                                            ((ItemSelectionHost) ItemFragment.this.getActivity()).setSelectedItem(null);
                                            ViewUtils.showMessage(quantityEdt, R.string.message_done);
                                        } else {
                                            onError(response.header.code, response.header.message);
                                        }
                                    }
                                }
                        );
                    }
                }
                // Returning false for every action leaves the keyboard's default handling in
                // place.
                return false;
            }
        });

        addButton = (Button) view.findViewById(R.id.add_btn);
        // Starts disabled and is enabled by the quantity watcher once a non-empty quantity is
        // typed.
        addButton.setEnabled(false);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String quantity = quantityEdt.getText().toString().trim();
                if (quantity.isEmpty()) {
                    ViewUtils.showMessage(quantityEdt, R.string.message_add_quantity);
                } else {
                    Long validQuantity;
                    try {
                        // Same parsing as the done-key path: a non-numeric quantity returns
                        // silently with no request.
                        validQuantity = Long.parseLong(quantity);
                    } catch (NumberFormatException e) {
                        return;
                    }

                    String damagedQuantity = damagedQuantityEdt.getText().toString().trim();
                    Long validDamagedQuantity = null;
                    try {
                        validDamagedQuantity = Long.parseLong(damagedQuantity);
                    } catch (NumberFormatException e) {
                    }

                    BaseActivity baseActivity = (BaseActivity) getActivity();
                    baseActivity.showLoading(
                            baseActivity.getString(com.calsavik.android.lib.R.string.message_loading),
                            false
                    );
                    StockingApi.updatePackingListItems(getContext(),
                            stockItem.branch, stockItem.yearCode, stockItem.id, stockItem.containerId,
                            validQuantity, validDamagedQuantity,
                            new LoadingResponseListener(
                                    quantityEdt, ((BaseActivity) getActivity()).loadingDialog) {
                                @Override
                                public void onSuccess(Object o) {
                                    BaseResponse response = (BaseResponse) o;
                                    // Same success handling as the done-key path; only code 200
                                    // moves back to search.
                                    if (response.header.code == 200) {
                                        ((BaseActivity) ItemFragment.this.getActivity()).hideLoading();
                                        ((SearchFragmentHost) ItemFragment.this.getActivity()).showSearchFragment();
                                        ((ItemSelectionHost) ItemFragment.this.getActivity()).setSelectedItem(null);
                                        ViewUtils.showMessage(quantityEdt, R.string.message_done);
                                    } else {
                                        onError(response.header.code, response.header.message);
                                    }
                                }
                            }
                    );
                }
            }
        });

        // Clear drops the selection and returns to search without sending anything.
        view.findViewById(R.id.clear_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ItemSelectionHost) getActivity()).setSelectedItem(null);
                ((SearchFragmentHost) getActivity()).showSearchFragment();
            }
        });

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // quantityEdt is still null here if onCreateView() returned the superclass's view, and it is passed
        // on as it is.
        ViewUtils.hideKeyboard(quantityEdt);
    }
}

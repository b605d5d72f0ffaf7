/*
 * Lets the user look up the items of one chosen paper by barcode or name and shows each match in a
 * fragment. onCreate reads the branch, seq, year code and container id through a_2, under the same
 * keys that ChooseListPaper passes to a_2.b. It builds a BranchYear from them, or finishes at once
 * if any of them comes back as -1. Each search from the SearchFragment calls
 * StockingApi.getPackingListItems with those values. A single result either increments the
 * fragment already showing that item code or replaces it with a new ItemFragment, while any other
 * count shows the no-item message.
 */
package com.lornetor.android.stocktaking2.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.c.a.a_2;
import com.calsavik.android.lib.model.response.ListResponse;
import com.calsavik.android.lib.network.LoadingResponseListener;
import com.calsavik.android.lib.util.ViewUtils;
import com.lornetor.android.packinglist.lornetor.R;
import com.lornetor.android.stocktaking2.api.StockingApi;
import com.lornetor.android.stocktaking2.fragments.Incrementable;
import com.lornetor.android.stocktaking2.fragments.ItemFragment;
import com.lornetor.android.stocktaking2.fragments.SearchFragment;
import com.lornetor.android.stocktaking2.model.BranchYear;
import com.lornetor.android.stocktaking2.model.Item;
import com.lornetor.android.stocktaking2.model.KeyedItem;

import java.util.Locale;

public class AddStockingItemsActivity
        extends BaseStockActivity
        implements ItemSelectionHost, SearchFragmentHost {

    public static final String TAG2 = AddStockingItemsActivity.class.getSimpleName();

    SearchFragment searchFragment;
    TextView messageView;
    /**
     * Item last passed to setSelectedItem; its code is compared with each single search result to
     * choose between incrementing and replacing the fragment.
     */
    Item selectedItem = null;
    /**
     * Read in onCreate and sent with every search, but kept apart from currentPaper.
     */
    private Long containerId;
    /**
     * Branch, year code and seq of the paper being stocked; it is built only when all four values
     * are present.
     */
    private BranchYear currentPaper;

    @Override
    public final void setSelectedItem(Item selectedItem) {

        this.selectedItem = selectedItem;
    }

    @Override
    public final void showSearchFragment() {

        // Expects a fragment in fragment_container, because it is looked up and removed in one
        // transaction, leaving only the search fragment on screen.
        getFragmentManager().beginTransaction().remove(getFragmentManager().findFragmentById(R.id.fragment_container)).commit();
    }

    @Override
    public void onBackPressed() {

        // Each of the four keys that onCreate checks is passed to a_2.a(...).a() before the
        // default back handling runs; ChooseListPaper sets them again before it starts this
        // activity.
        a_2.a(getApplicationContext());
        a_2.a("BRANCH").a();

        a_2.a(getApplicationContext());
        a_2.a("YEAR_CODE").a();

        a_2.a(getApplicationContext());
        a_2.a("SEQ").a();

        a_2.a(getApplicationContext());
        a_2.a("CONTAINER_ID").a();

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.add_stocking_items_activity);

        setTitle(R.string.title_item_stocking);

        initToolbar();

        a_2.a(this);
        Long branch = a_2.c("BRANCH").a(-1L).a();

        a_2.a(this);
        Long id = a_2.c("SEQ").a(-1L).a();

        a_2.a(this);
        Integer yearCode = a_2.c("YEAR_CODE").a(-1).a();

        a_2.a(this);
        containerId = a_2.c("CONTAINER_ID").a(-1L).a();

        // Any key that yields -1 means no complete paper, so the activity closes instead of
        // searching with partial values; for example, CONTAINER_ID at -1 with the other three set
        // still finishes.
        if (branch == -1L
                || id == -1L
                || yearCode == -1
                || containerId == -1L) {

            finish();

        } else {

            currentPaper = new BranchYear();
            currentPaper.seq = id;
            currentPaper.branch = branch;
            currentPaper.yearCode = yearCode;

            TextView seqNumber = (TextView) findViewById(R.id.seq_tv);

            // Example: a seq of 42 shows as the paper-number label, a colon and 42, with the
            // digits formatted for the default locale.
            seqNumber.setText(String.format(Locale.getDefault(),
                    "%s: %d",
                    getString(R.string.title_paper_number),
                    currentPaper.seq));

            messageView = (TextView) findViewById(R.id.message_tv);

            searchFragment = (SearchFragment) getFragmentManager().findFragmentById(R.id.search_fragment);

            searchFragment.searchInput.setHint(getString(R.string.title_barcode_name));

            SearchFragment.OnSearchListener onSearchListener = new SearchFragment.OnSearchListener() {

                @Override
                public final void onSearch(final String barcodeName) {

                    // The loading dialog stays up until onSuccess calls hideLoading.
                    showLoading();

                    StockingApi.getPackingListItems(AddStockingItemsActivity.this,

                            currentPaper.branch,
                            currentPaper.yearCode,
                            currentPaper.seq,
                            containerId,
                            barcodeName,

                            new LoadingResponseListener<ListResponse<KeyedItem>>(messageView, loadingDialog) {

                        @Override
                        public final void onSuccess(ListResponse<KeyedItem> response) {

                            hideLoading();

                            // A 200 with a list goes on to the count check; a 200 with a null list
                            // is not 404, so it falls through to onError with the header's code.
                            if (response.header.code == 200

                                    && response.list != null) {

                                // Only an exact single match is accepted: zero rows, or several
                                // rows such as a name matching two items, both show
                                // message_no_item with the typed text.
                                if (response.list.size() != 1) {

                                    messageView.setVisibility(View.VISIBLE);

                                    messageView.setText(String.format(

                                            getString(R.string.message_no_item), barcodeName));

                                } else {

                                    // Clearing the input readies the field for the next scan, and
                                    // it happens only on a match.
                                    searchFragment.searchInput.setText("");

                                    messageView.setVisibility(View.GONE);

                                    // The same code as the item already selected counts one more
                                    // unit, so the fragment in fragment_container is cast to
                                    // Incrementable and bumped instead of being recreated.
                                    if (selectedItem != null
                                            && selectedItem.code
                                            .equals(response.list.get(0).item.code)) {

                                        ((Incrementable) getFragmentManager()
                                                .findFragmentById(R.id.fragment_container)).increment();

                                    } else {

                                        // A first or different item replaces the container's
                                        // fragment with an ItemFragment built from the item and
                                        // its key.
                                        getFragmentManager()

                                                .beginTransaction().replace(R.id.fragment_container, ItemFragment

                                                        .newInstance(response.list.get(0).item,

                                                                response.list.get(0).key))

                                                .commit();
                                    }
                                }

                            } else if (response.header.code == 404) {

                                messageView.setVisibility(View.VISIBLE);

                                messageView.setText(String.format(

                                        getString(R.string.message_no_item), barcodeName));

                            } else {

                                // Any other code goes to the listener's error handling with the
                                // server's message.
                                onError(response.header.code,

                                        response.header.message);
                            }
                        }
                    });
                }
            };

            final View searchView = searchFragment.searchInput;

            if (searchView != null) {

                // The keyboard is requested 50 ms after posting rather than directly in onCreate.
                searchView.postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        ViewUtils.showKeyboard(searchView);
                    }
                }, 50L);
            }

            // The listener is attached last, after currentPaper and containerId are set, so every
            // search has the paper values.
            searchFragment.listener = onSearchListener;
        }
    }
}

package com.lornetor.android.stocktaking2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lornetor.android.packinglist.lornetor.R;
import com.lornetor.android.stocktaking2.activities.AddStockingItemsActivity;
import com.lornetor.android.stocktaking2.fragments.SearchFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 5 to 9: find an item of the paper in progress, count it, clear it, leave the paper.
 */
public class ItemScreenTest extends AppTest {

    /**
     * Set by open() or, in the resume test, by a rebuilt screen.
     */
    private AddStockingItemsActivity activity;

    private void open() throws Exception {
        activity = openPaper(2);
    }

    private EditText field(int id) {
        return (EditText) activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean cardShown() {
        return activity.getFragmentManager().findFragmentById(R.id.fragment_container) != null;
    }

    private void search(String code) throws Exception {
        search(activity, code);
    }

    @Test
    public void codeShowsTheItemCard() throws Exception {
        open();
        assertEquals("Paper number: 501", text(R.id.seq_tv));
        search("1001");
        assertTrue(cardShown());
        assertEquals("Basmati Rice 5 kg", text(R.id.item_name_tv));
        assertEquals("Bag", text(R.id.unit_name_tv));
        // The search field is emptied once the card shows.
        assertEquals("", text(R.id.search_input_edt));
    }

    @Test
    public void arabicShowsTheArabicNames() throws Exception {
        // Committed before open so that BaseActivity reads "ar" in onCreate.
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putString(app().getString(R.string.key_local), "ar").commit();
        open();
        search("1003");
        assertEquals("سكر أبيض 2 كغ", text(R.id.item_name_tv));
        assertEquals("كيس", text(R.id.unit_name_tv));
    }

    @Test
    public void unknownCodeShowsNoItem() throws Exception {
        open();
        search("1004");
        assertFalse(cardShown());
        // Item 1004 has no line in container 2, so no card opens and the message names the code.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.message_tv).getVisibility());
        assertEquals("No item found for 1004", text(R.id.message_tv));
    }

    @Test
    public void sameItemAgainRaisesTheQuantityByOne() throws Exception {
        open();
        search("1001");
        field(R.id.quantity_edt).setText("7");
        // Searching by name reaches the same item as code 1001, so the card stays open and 7
        // becomes 8.
        search("Basmati Rice 5 kg");
        assertEquals("8", text(R.id.quantity_edt));
    }

    @Test
    public void scannerModeSendsEachCodeAtOnce() throws Exception {
        // Input mode "1" hides the search button, and a text change alone sends the code.
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putString(app().getString(R.string.key_input_mode), "1").commit();
        open();
        assertEquals(View.GONE, activity.findViewById(R.id.search_btn).getVisibility());
        field(R.id.search_input_edt).setText("1003");
        // The field empties at once, before the server answers.
        assertEquals("", text(R.id.search_input_edt));
        waitFor(this::cardShown);
        assertEquals("White Sugar 2 kg", text(R.id.item_name_tv));
    }

    @Test
    public void scannerModeSendsEachCodeOnceAfterAResume() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putString(app().getString(R.string.key_input_mode), "1").commit();
        openPaper(2);
        // Rebuilt through a pause and a resume, so a listener attached again on resume would
        // deliver the code twice. The screen that openPaper returned is not used.
        activity = Robolectric.buildActivity(AddStockingItemsActivity.class).setup().pause().resume().get();
        SearchFragment search = (SearchFragment) activity.getFragmentManager().findFragmentById(R.id.search_fragment);
        List<String> codes = new ArrayList<>();
        SearchFragment.OnSearchListener screen = search.listener;
        // Wraps the screen's listener so that each code is recorded and still passed on.
        search.listener = code -> {
            codes.add(code);
            screen.onSearch(code);
        };
        field(R.id.search_input_edt).setText("1003");
        assertEquals(List.of("1003"), codes);
    }

    @Test
    public void addPostsTheCountAndClosesTheCard() throws Exception {
        open();
        search("1001");
        field(R.id.quantity_edt).setText("5");
        field(R.id.damaged_quantity_edt).setText("2");
        activity.findViewById(R.id.add_btn).performClick();
        waitFor(() -> !cardShown());
        assertEquals(5, server.counted(12));
        assertEquals(2, server.damaged(12));
        assertEquals("token", server.lastHeader(app().getString(R.string.key_authorization)));
        assertTrue(shows(activity, R.string.message_done));
    }

    @Test
    public void doneOnDamagedPostsWithoutDamaged() throws Exception {
        open();
        search("1003");
        field(R.id.quantity_edt).setText("3");
        // Done on the damaged field posts while that field is empty, and the server records 0
        // damaged.
        field(R.id.damaged_quantity_edt).onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> !cardShown());
        assertEquals(3, server.counted(13));
        assertEquals(0, server.damaged(13));
    }

    @Test
    public void emptyQuantityAsksForItAndPostsNothing() throws Exception {
        open();
        search("1001");
        field(R.id.damaged_quantity_edt).onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> shows(activity, R.string.message_add_quantity));
        assertTrue(shows(activity, R.string.message_add_quantity));
        assertTrue(cardShown());
        assertEquals(0, server.counted(12));
    }

    @Test
    public void clearClosesTheCardAndPostsNothing() throws Exception {
        open();
        search("1001");
        field(R.id.quantity_edt).setText("4");
        activity.findViewById(R.id.clear_btn).performClick();
        waitFor(() -> !cardShown());
        assertFalse(cardShown());
        assertEquals(0, server.counted(12));
        // the same item again opens a new card instead of counting on
        search("1001");
        assertEquals("", text(R.id.quantity_edt));
    }

    @Test
    public void backForgetsThePaper() throws Exception {
        open();
        // Back finishes the screen and clears all four paper keys, so their -1 fallbacks come
        // back.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Long.valueOf(-1), stored("SEQ", -1L));
        assertEquals(Long.valueOf(-1), stored("BRANCH", -1L));
        assertEquals(Integer.valueOf(-1), stored("YEAR_CODE", -1));
        assertEquals(Long.valueOf(-1), stored("CONTAINER_ID", -1L));
    }
}

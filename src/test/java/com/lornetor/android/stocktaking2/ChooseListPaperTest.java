/*
 * Drives the paper choice screen through its fields against the in-process test server, with a
 * logged-in user and a fresh screen for each test. Enter is enabled only while both fields hold
 * non-blank text. A paper the server knows saves branch, year, sequence and container and starts
 * the item screen. An unknown paper shows a message and saves nothing.
 */
package com.lornetor.android.stocktaking2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lornetor.android.packinglist.lornetor.R;
import com.lornetor.android.stocktaking2.activities.AddStockingItemsActivity;
import com.lornetor.android.stocktaking2.activities.ChooseListPaper;

import org.junit.Before;
import org.junit.Test;

/**
 * Job 4: choose a packing-list paper and container.
 */
public class ChooseListPaperTest extends AppTest {

    private ChooseListPaper activity;
    private EditText paper;
    private EditText container;

    /**
     * Runs for each test after AppTest has started the server, so every test begins with empty
     * fields.
     */
    @Before
    public void openScreen() throws Exception {
        logIn();
        activity = open(ChooseListPaper.class);
        paper = (EditText) activity.findViewById(R.id.paper_number_edt);
        container = (EditText) activity.findViewById(R.id.container_id_edt);
    }

    @Test
    public void enterIsEnabledOnlyWithPaperAndContainer() {
        assertFalse(activity.findViewById(R.id.enter_btn).isEnabled());
        paper.setText("501");
        assertFalse(activity.findViewById(R.id.enter_btn).isEnabled());
        // A container of only a space still counts as empty.
        container.setText(" ");
        assertFalse(activity.findViewById(R.id.enter_btn).isEnabled());
        container.setText("2");
        assertTrue(activity.findViewById(R.id.enter_btn).isEnabled());
        // Clearing the paper disables Enter again, so the check runs on every change and not just
        // once.
        paper.setText("");
        assertFalse(activity.findViewById(R.id.enter_btn).isEnabled());
    }

    @Test
    public void knownPaperIsSavedAndOpensTheItemScreen() throws Exception {
        paper.setText("501");
        container.setText("2");
        activity.findViewById(R.id.enter_btn).performClick();
        // Polls the looper until a start is queued, since the click only sends the request.
        waitFor(AppTest::started);
        assertEquals(AddStockingItemsActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Branch 1 and year 2024 come from the server's record of paper 501. The -1 fallback tells
        // a missing key apart from a saved one.
        assertEquals(Long.valueOf(1), stored("BRANCH", -1L));
        assertEquals(Integer.valueOf(2024), stored("YEAR_CODE", -1));
        assertEquals(Long.valueOf(501), stored("SEQ", -1L));
        assertEquals(Long.valueOf(2), stored("CONTAINER_ID", -1L));
    }

    @Test
    public void doneOnTheContainerFieldDoesWhatEnterDoes() throws Exception {
        paper.setText("502");
        container.setText("7");
        // Simulates the keyboard's Done key on the container field.
        container.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(AppTest::started);
        assertEquals(AddStockingItemsActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(Long.valueOf(502), stored("SEQ", -1L));
        assertEquals(Long.valueOf(7), stored("CONTAINER_ID", -1L));
    }

    @Test
    public void unknownPaperShowsNotFound() throws Exception {
        paper.setText("999");
        container.setText("1");
        activity.findViewById(R.id.enter_btn).performClick();
        waitFor(() -> shows(activity, R.string.message_paper_not_found));
        assertTrue(shows(activity, R.string.message_paper_not_found));
        assertNull(nextStarted());
        // SEQ still falls back to -1, so nothing was saved.
        assertEquals(Long.valueOf(-1), stored("SEQ", -1L));
    }
}

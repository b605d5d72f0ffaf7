/*
 * Opens Home for a logged-in user and checks that its list has exactly one tile, titled with
 * title_add_new_paper, and that the tile's icon starts ChooseListPaper.
 */
package com.lornetor.android.stocktaking2;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lornetor.android.packinglist.lornetor.R;
import com.lornetor.android.stocktaking2.activities.ChooseListPaper;
import com.lornetor.android.stocktaking2.activities.Home;

import org.junit.Test;

/**
 * Job 3: Home's one tile opens the paper choice.
 */
public class HomeTest extends AppTest {

    @Test
    public void addNewPaperTileOpensChooseListPaper() throws Exception {
        logIn();
        Home home = open(Home.class);
        RecyclerView list = (RecyclerView) home.findViewById(R.id.list);
        assertEquals(1, list.getChildCount());
        View tile = list.getChildAt(0);
        assertEquals(home.getString(R.string.title_add_new_paper),
                ((TextView) tile.findViewById(R.id.title)).getText().toString());
        // The click goes to the icon view, so the icon itself must carry the listener.
        tile.findViewById(R.id.icon).performClick();
        // nextStarted takes the queued intent, so a second call would return null.
        assertEquals(ChooseListPaper.class.getName(), nextStarted().getComponent().getClassName());
    }
}

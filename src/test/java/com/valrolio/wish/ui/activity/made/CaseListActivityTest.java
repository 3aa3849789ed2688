/*
 * Robolectric tests of CaseListActivity, checking which cases it lists and what a row opens.
 * Opened without an actor id it lists every case. Opened through an actor's "more" button it lists
 * only that actor's cases. The list's ids are read straight from the adapter data, and shared
 * helpers from ActorDetailActivityTest start screens and click rows.
 */
package com.valrolio.wish.ui.activity.made;

import static com.valrolio.wish.ui.activity.made.ActorDetailActivityTest.clickRow;
import static com.valrolio.wish.ui.activity.made.ActorDetailActivityTest.click;
import static com.valrolio.wish.ui.activity.made.ActorDetailActivityTest.started;
import static org.junit.Assert.assertEquals;

import com.valrolio.wish.R;
import com.valrolio.wish.TestServer;
import com.valrolio.wish.model.CaseModel;
import com.valrolio.wish.ui.adapter.CaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaseListActivityTest {

    /**
     * Collects the ids in adapter order, so assertions check both which cases are listed and their
     * order.
     */
    private static List<String> ids(CaseListActivity a) {
        List<String> ids = new ArrayList<>();
        for (CaseModel c : ((CaseAdapter) a.mRecyclerView.getAdapter()).getData()) ids.add(c.id);
        return ids;
    }

    @Test
    public void allCasesAreListedAndACaseOpensItsVideo() {
        // A null id asks for the unfiltered list.
        CaseListActivity.intentTo(ActorDetailActivityTest.host(), null);
        CaseListActivity a = started(CaseListActivity.class);
        // Waits for the full count rather than for a non-empty list, so a partly filled adapter
        // cannot pass.
        TestServer.waitFor(() -> ids(a).size() == 7);
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7"), ids(a));

        // Position 2 is the third row, case id 3, which is the id the video screen must receive.
        clickRow(a.mRecyclerView, 2);
        CaseVideoActivity video = started(CaseVideoActivity.class);
        assertEquals("3", video.getIntent().getStringExtra("id"));
    }

    @Test
    public void moreOnAnActorListsOnlyThatActorsCases() {
        ActorDetailActivity actor = ActorDetailActivityTest.open("1");
        click(actor.findViewById(R.id.more));
        CaseListActivity a = started(CaseListActivity.class);
        // The actor's list is short, so any data at all means the load has finished.
        TestServer.waitFor(() -> !ids(a).isEmpty());
        assertEquals(Arrays.asList("1", "2"), ids(a));
    }
}

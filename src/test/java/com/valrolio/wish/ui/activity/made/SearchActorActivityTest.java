/*
 * Robolectric test of SearchActorActivity. A keyword is typed and the keyboard's search action is
 * fired. The test checks that the matching actors are listed in order, and that tapping one opens
 * that actor's detail screen.
 */
package com.valrolio.wish.ui.activity.made;

import static com.valrolio.wish.ui.activity.made.ActorDetailActivityTest.clickRow;
import static com.valrolio.wish.ui.activity.made.ActorDetailActivityTest.started;
import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;

import com.valrolio.wish.TestServer;
import com.valrolio.wish.model.ActorModel;
import com.valrolio.wish.ui.adapter.MadeActorAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActorActivityTest {

    /**
     * Reads stage names from the adapter in display order.
     */
    private static List<String> names(SearchActorActivity a) {
        List<String> names = new ArrayList<>();
        for (ActorModel m : ((MadeActorAdapter) a.mRecyclerView.getAdapter()).getData()) names.add(m.stage_name);
        return names;
    }

    @Test
    public void listsTheActorsMatchingTheKeywordAndOpensOne() {
        SearchActorActivity.intentTo(ActorDetailActivityTest.host());
        SearchActorActivity a = started(SearchActorActivity.class);
        a.mSearchEdit.setText("歌手");
        // The search runs on the editor's search action, not on text change, so this call is what
        // sends the query.
        a.mSearchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.waitFor(() -> !names(a).isEmpty());
        assertEquals(Arrays.asList("歌手阿杰", "歌手晓雨"), names(a));

        // Row 1 is the second match, so its detail screen must show that actor's name.
        clickRow(a.mRecyclerView, 1);
        ActorDetailActivity actor = started(ActorDetailActivity.class);
        TestServer.waitFor(() -> actor.mName.getText().length() > 0);
        assertEquals("歌手晓雨", actor.mName.getText().toString());
    }
}

/*
 * Robolectric tests of MadeFragment, the custom-wish tab, hosted in a bare BaseActivity. openTab
 * attaches the fragment and waits for the first page of actors. The tests then check the header
 * (banners, recent cases, category tabs, filter labels), actor paging, the slide-in filter panel
 * and category selection, and the screens its entries start. Clicks go through a helper that
 * re-enables ButterKnife clicks and idles the main looper. Started screens are checked only by
 * their intents, not built.
 */
package com.valrolio.wish.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.valrolio.wish.R;
import com.valrolio.wish.TestServer;
import com.valrolio.wish.model.ActorModel;
import com.valrolio.wish.model.CaseModel;
import com.valrolio.wish.ui.activity.BaseActivity;
import com.valrolio.wish.ui.activity.TopicDetailActivity;
import com.valrolio.wish.ui.activity.made.ActorDetailActivity;
import com.valrolio.wish.ui.activity.made.CaseListActivity;
import com.valrolio.wish.ui.activity.made.CaseVideoActivity;
import com.valrolio.wish.ui.activity.made.SearchActorActivity;
import com.valrolio.wish.ui.adapter.MadeActorAdapter;
import com.valrolio.wish.ui.adapter.MadeCaseAdapter;
import com.valrolio.wish.ui.widget.banner.BannerImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MadeFragmentTest {

    /** The custom-wish tab, once its header and first page of actors are in. */
    private static MadeFragment openTab() {
        TestServer.start();
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        MadeFragment f = new MadeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        TestServer.waitFor(() -> !actors(f).isEmpty());
        return f;
    }

    private static List<String> actors(MadeFragment f) {
        List<String> names = new ArrayList<>();
        for (ActorModel m : ((MadeActorAdapter) f.mRecyclerView.getAdapter()).getData()) names.add(m.stage_name);
        return names;
    }

    private static List<String> texts(ViewGroup labels) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < labels.getChildCount(); i++) texts.add(((TextView) labels.getChildAt(i)).getText().toString());
        return texts;
    }

    /** Clicks (with ButterKnife's clicks turned back on, see ActorDetailActivityTest) and idles. */
    private static void click(View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Unlike the ActorDetailActivityTest helper, this returns the intent without building the
     * activity.
     */
    private static Intent started(Class<?> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Unlike the shared helper, this does not idle first, so the row's view holder must already be
     * laid out.
     */
    private static void clickRow(RecyclerView list, int position) {
        click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.content));
    }

    /** Runs the filter panel's 500 ms slide. */
    private static void slide() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void headerShowsBannersRecentCasesCategoriesAndFilters() {
        MadeFragment f = openTab();
        assertTrue(f.mBanner.getView(2) instanceof BannerImageView);
        // Banner index 2 exists and index 3 does not.
        assertNull(f.mBanner.getView(3));
        // The second banner opens topic 3.
        click(f.mBanner.getView(1));
        assertEquals("3", started(TopicDetailActivity.class).getStringExtra("id"));

        List<String> recent = new ArrayList<>();
        for (CaseModel c : ((MadeCaseAdapter) f.mTopics.getAdapter()).getData()) recent.add(c.id);
        // Recent cases are listed newest first, ids 7 down to 2.
        assertEquals(Arrays.asList("7", "6", "5", "4", "3", "2"), recent);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < f.mSceneTab.getTabCount(); i++) tabs.add(f.mSceneTab.getTabAt(i).getText().toString());
        assertEquals(Arrays.asList("全部", "主持人", "歌手", "喜剧演员"), tabs);
        assertEquals(Arrays.asList("全部", "男", "女"), texts(f.mScanSex));
        assertEquals(Arrays.asList("不限", "200以下", "200-500", "500以上"), texts(f.mScanPrice));
    }

    @Test
    public void actorsPageInAndFollowTheFilterPanelAndTheCategory() {
        MadeFragment f = openTab();
        // The first page holds ten actors; one more load brings the total to twelve.
        assertEquals(10, actors(f).size());
        f.mRefreshLayout.autoLoadMore();
        TestServer.waitFor(() -> actors(f).size() == 12);
        // past the last page there is nothing more to load
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        f.mRefreshLayout.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // An always-true condition still passes through TestServer.waitFor once before the count
        // is checked, after the second load-more past the last page.
        TestServer.waitFor(() -> true);
        assertEquals(12, actors(f).size());

        click(f.getView().findViewById(R.id.scan));
        slide();
        assertEquals(View.VISIBLE, f.mScanLay.getVisibility());
        // Child 2 is the third sex label and child 3 is the last price label, in the order
        // asserted in the header test.
        click(f.mScanSex.getChildAt(2));
        click(f.mScanPrice.getChildAt(3));
        click(f.getView().findViewById(R.id.styleConfirm));
        slide();
        assertEquals(View.GONE, f.mScanLay.getVisibility());
        // Confirming the panel reloads the list with both filters, leaving a single actor.
        TestServer.waitFor(() -> actors(f).size() == 1);
        assertEquals(Arrays.asList("小品演员丽丽"), actors(f));

        click(f.getView().findViewById(R.id.scan));
        slide();
        // Clearing and confirming drops both filters, so the list returns to a full first page of
        // ten.
        click(f.getView().findViewById(R.id.scanClear));
        click(f.getView().findViewById(R.id.styleConfirm));
        slide();
        TestServer.waitFor(() -> actors(f).size() == 10);

        // Tab 2 is the third category; selecting it reloads the list with only that category's
        // actors.
        f.mSceneTab.getTabAt(2).select();
        TestServer.waitFor(() -> actors(f).size() == 2);
        assertEquals(Arrays.asList("歌手阿杰", "歌手晓雨"), actors(f));
    }

    @Test
    public void entriesOpenCasesSearchAnActorAndACase() {
        MadeFragment f = openTab();
        click(f.getView().findViewById(R.id.moreTopic));
        // The more-cases entry passes no id, so the list opens unfiltered.
        assertNull(started(CaseListActivity.class).getStringExtra("id"));
        click(f.getView().findViewById(R.id.searchEdit));
        started(SearchActorActivity.class);
        // Row 1 is the second actor, id 2.
        clickRow(f.mRecyclerView, 1);
        assertEquals("2", started(ActorDetailActivity.class).getStringExtra("id"));
        // Row 0 of the recent cases is the newest case, id 7.
        clickRow(f.mTopics, 0);
        assertEquals("7", started(CaseVideoActivity.class).getStringExtra("id"));
    }
}

package com.valrolio.wish.ui.activity;

import static com.valrolio.wish.TestServer.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valrolio.wish.R;
import com.valrolio.wish.TestServer;
import com.valrolio.wish.base.ui.widget.imageview.WebImageView;
import com.valrolio.wish.constant.ScreenMetrics;
import com.valrolio.wish.model.StarModel;
import com.valrolio.wish.model.TempVideoModel;
import com.valrolio.wish.ui.fragment.HomeFragment;
import com.valrolio.wish.ui.fragment.MadeFragment;
import com.valrolio.wish.ui.fragment.MyFragment;
import com.valrolio.wish.ui.fragment.MyWishFragment;
import com.valrolio.wish.ui.widget.EmptyView;
import com.valrolio.wish.ui.widget.banner.NHBanner;
import com.valrolio.wish.ui.widget.media.SampleCoverVideo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/**
 * The home tab and the screens it leads to, against the replacement server's seed.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Base for the file URLs the screens hand on; the assertions compare against it.
     */
    private static final String FILES = "http://127.0.0.1:18080/files/";

    /**
     * Controllers in the order the screens were opened; tearDown walks this list backwards.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        // Destroys later screens first, unwinding them as a back stack would.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    /**
     * setup() takes the activity through create, start and resume, so its first requests are
     * already on their way when this returns.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static List<?> data(RecyclerView list) {
        // Assumes every list checked here uses a BaseQuickAdapter; any other adapter fails the
        // cast.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (Object item : data(list)) {
            // Rows are StarModel or TempVideoModel; any other type throws ClassCastException.
            ids.add(item instanceof StarModel ? ((StarModel) item).id : ((TempVideoModel) item).id);
        }
        return ids;
    }

    /** Clicks the item's "content" view, as a tap on the row does. */
    private static void clickItem(RecyclerView list, int position) {
        // An unlaid RecyclerView binds no view holders, so findViewHolderForAdapterPosition would
        // return null. A width of exactly 1080 and a height of at most 1920 lays out enough rows
        // for the positions the tests click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.content).performClick();
        // Idling runs what the click posted, so the started activity is recorded before next or an
        // assertion reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private HomeActivity startHome() {
        HomeActivity home = open(HomeActivity.class, null);
        XTabLayout scenes = home.findViewById(R.id.sceneTab);
        RecyclerView stars = home.findViewById(R.id.starList);
        // The home requests are done once there are 4 scene tabs and the default star scene shows
        // 3 stars; later tests rely on both counts.
        TestServer.waitFor(() -> scenes.getTabCount() == 4 && data(stars).size() == 3);
        return home;
    }

    private static EmptyView emptyView(Activity activity) {
        // An EmptyView is searched for only among the direct children of the content frame; null
        // means none is shown.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof EmptyView) {
                return (EmptyView) content.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void headerShowsBannerTopicsAndScenes() {
        HomeActivity home = startHome();

        NHBanner<?> banner = home.findViewById(R.id.banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // The seed has six banner entries, one pager page each.
        assertEquals(6, pager.getAdapter().getCount());
        WebImageView image = banner.getView(0).findViewById(R.id.img);
        // Waits until the first banner's image has actually loaded from the server, not just been
        // requested.
        TestServer.waitFor(() -> image.getHierarchy().hasImage());

        RecyclerView topics = home.findViewById(R.id.topics);
        assertEquals(3, data(topics).size());

        XTabLayout scenes = home.findViewById(R.id.sceneTab);
        assertEquals("生日祝福", scenes.getTabAt(0).getText());
        assertEquals("表白", scenes.getTabAt(3).getText());
    }

    @Test
    public void sceneFeedRefreshesAndLoadsMore() {
        HomeActivity home = startHome();
        XTabLayout scenes = home.findViewById(R.id.sceneTab);
        RecyclerView feed = home.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = home.findViewById(R.id.refreshLayout);

        scenes.getTabAt(0).select();
        // Choosing the first scene loads its first page of ten videos, in the order asserted
        // below.
        TestServer.waitFor(() -> data(feed).size() == 10);
        assertEquals(View.VISIBLE, feed.getVisibility());
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "11", "13", "14", "15", "16"), ids(feed));

        // The second of idle time lets the load-more trigger fire; page two then adds the last two
        // videos, 17 and 18.
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.waitFor(() -> data(feed).size() == 12);
        assertEquals(Arrays.asList("17", "18"), ids(feed).subList(10, 12));

        // past the last page there is nothing more to load
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.waitFor(() -> true);
        // The size is still 12, so the load-more past the last page added nothing.
        assertEquals(12, data(feed).size());

        // A refresh goes back to page one and replaces the twelve rows with its ten.
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.waitFor(() -> data(feed).size() == 10);

        clickItem(feed, 0);
        WebImageView cover = feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.logo);
        TestServer.waitFor(() -> cover.getAspectRatio() == 1f);
        // The row passes on both the video id and the id of the scene it was listed under.
        Intent intent = next(home, SlideVideoListActivity.class);
        assertEquals("1", intent.getStringExtra("video_id"));
        assertEquals("1", intent.getStringExtra("scene_id"));
    }

    @Test
    public void starSceneListsStarsBySubCategory() {
        HomeActivity home = startHome();
        XTabLayout scenes = home.findViewById(R.id.sceneTab);
        XTabLayout subScenes = home.findViewById(R.id.sceneTab2);
        RecyclerView stars = home.findViewById(R.id.starList);

        // The star scene, tab 1, is selected at start, so the star list is shown and the video
        // feed is hidden.
        assertEquals(1, scenes.getSelectedTabPosition());
        assertEquals(View.VISIBLE, home.findViewById(R.id.starListLay).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(Arrays.asList("1", "2", "3"), ids(stars));

        assertEquals("演员", subScenes.getTabAt(1).getText());
        // Selecting the second sub-category reloads the star list with only that category's stars.
        subScenes.getTabAt(1).select();
        TestServer.waitFor(() -> ids(stars).equals(Arrays.asList("4", "5")));

        // back from a video scene, a pull reloads the sub-category shown
        RecyclerView feed = home.findViewById(R.id.recyclerView);
        scenes.getTabAt(0).select();
        TestServer.waitFor(() -> data(feed).size() == 10);
        scenes.getTabAt(1).select();
        // Keeps the current list object so the wait below sees a new list arrive, not merely equal
        // contents. The final check shows the pull reloaded the sub-category still selected rather
        // than the first one.
        List<?> shown = data(stars);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((SmartRefreshLayout) home.findViewById(R.id.refreshLayout)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.waitFor(() -> data(stars) != shown);
        assertEquals(Arrays.asList("4", "5"), ids(stars));
    }

    @Test
    public void bannerOpensItsTargetByType() {
        HomeActivity home = startHome();
        NHBanner<?> banner = home.findViewById(R.id.banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        Intent[] opened = new Intent[6];
        for (int i = 0; i < 6; i++) {
            // Without animation the pager lands on page i at once, and getNextStartedActivity
            // takes only the start from this click, leaving null when a banner opens nothing.
            pager.setCurrentItem(i, false);
            banner.getView(i).performClick();
            opened[i] = shadowOf(home).getNextStartedActivity();
        }

        assertEquals(SlideVideoListActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("1", opened[0].getStringExtra("video_id"));
        assertEquals(TopicDetailActivity.class.getName(), opened[1].getComponent().getClassName());
        assertEquals("2", opened[1].getStringExtra("id"));
        assertEquals(StarVideoListActivity.class.getName(), opened[2].getComponent().getClassName());
        assertEquals("1", ((StarModel) opened[2].getParcelableExtra("star")).id);
        assertEquals(SearchActivity.class.getName(), opened[3].getComponent().getClassName());
        // Banner 4 starts no activity.
        assertNull(opened[4]);
        assertEquals("com.valrolio.wish.ui.activity.web.WebViewActivity", opened[5].getComponent().getClassName());
        assertEquals(FILES + "html/help.html", opened[5].getStringExtra("url"));

        // the search banner hands its keyword to the search screen, which searches at once
        SearchActivity search = open(SearchActivity.class, opened[3]);
        TextView keyword = search.findViewById(R.id.searchEdit);
        assertEquals("表白", keyword.getText().toString());
        RecyclerView results = search.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> data(results).size() == 4);
        assertEquals(Arrays.asList("5", "8", "9", "10"), ids(results));
    }

    @Test
    public void moreTopicsListsTopicsAndOpensTheirDetail() {
        HomeActivity home = startHome();
        // The more-topics link starts TopicListActivity; its intent is then opened as a real
        // screen.
        click(home, R.id.moreTopic);
        TopicListActivity topicList = open(TopicListActivity.class, next(home, TopicListActivity.class));
        RecyclerView topics = topicList.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> data(topics).size() == 3);

        // The second topic carries id 2 on to its detail screen.
        clickItem(topics, 1);
        Intent intent = next(topicList, TopicDetailActivity.class);
        assertEquals("2", intent.getStringExtra("id"));
        TopicDetailActivity detail = open(TopicDetailActivity.class, intent);
        RecyclerView temps = detail.findViewById(R.id.temps);
        TestServer.waitFor(() -> data(temps).size() == 2);
        assertEquals(Arrays.asList("6", "7"), ids(temps));
        assertEquals("新春快乐", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        // The count label reflects the two templates loaded for this topic.
        assertEquals("共2个模版", ((TextView) detail.findViewById(R.id.count)).getText().toString());
    }

    @Test
    public void starOpensItsVideosAndAVideoTheSwipePlayer() {
        HomeActivity home = startHome();
        clickItem(home.findViewById(R.id.starList), 0);
        Intent intent = next(home, StarVideoListActivity.class);
        assertEquals("1", ((StarModel) intent.getParcelableExtra("star")).id);

        StarVideoListActivity starVideos = open(StarVideoListActivity.class, intent);
        assertEquals("林小歌", ((TextView) starVideos.findViewById(R.id.title)).getText().toString());
        RecyclerView videos = starVideos.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> data(videos).size() == 2);
        assertEquals(Arrays.asList("10", "11"), ids(videos));

        clickItem(videos, 1);
        assertEquals("11", next(starVideos, SlideVideoListActivity.class).getStringExtra("video_id"));
    }

    @Test
    public void searchBoxSearchesTemplatesByTypedKeyword() {
        HomeActivity home = startHome();
        click(home, R.id.searchEdit);
        SearchActivity search = open(SearchActivity.class, next(home, SearchActivity.class));
        TextView keyword = search.findViewById(R.id.searchEdit);
        RecyclerView results = search.findViewById(R.id.recyclerView);

        click(search, R.id.search);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        keyword.setText("没有这个模版");
        click(search, R.id.search);
        TestServer.waitFor(() -> emptyView(search) != null);

        keyword.setText("中秋");
        click(search, R.id.search);
        TestServer.waitFor(() -> data(results).size() == 1);
        assertNull(emptyView(search));
        clickItem(results, 0);
        assertEquals("7", next(search, SlideVideoListActivity.class).getStringExtra("video_id"));
    }

    @Test
    public void topicTemplateOpensPreviewThatPlaysIt() {
        // Opened directly with topic 1, without going through the home screen.
        TopicDetailActivity detail = open(TopicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("id", "1"));
        RecyclerView temps = detail.findViewById(R.id.temps);
        TestServer.waitFor(() -> data(temps).size() == 4);

        clickItem(temps, 2);
        PreviewActivity preview = open(PreviewActivity.class, next(detail, PreviewActivity.class));
        SampleCoverVideo player = preview.findViewById(R.id.video);
        VideoView video = null;
        // Looks for the VideoView among the player's children; if there were none, shadowOf(null)
        // would fail the test.
        for (int i = 0; i < player.getChildCount(); i++) {
            if (player.getChildAt(i) instanceof VideoView) {
                video = (VideoView) player.getChildAt(i);
            }
        }
        ShadowVideoView shadow = shadowOf(video);
        // Waits until a path is set, then checks that the third template's file is playing.
        TestServer.waitFor(() -> shadow.getVideoPath() != null);
        assertEquals(FILES + "video/video_3.mp4", shadow.getVideoPath());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertEquals("蛋糕与烟花", ((TextView) preview.findViewById(R.id.title)).getText().toString());

        // The use button hands template 3 on to the swipe player.
        click(preview, R.id.use);
        assertEquals("3", next(preview, SlideVideoListActivity.class).getStringExtra("video_id"));
    }

    /**
     * Finds the update dialog by its title among every dialog shown; null when none matches.
     */
    private static AlertDialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && "发现新版本".contentEquals(shadowOf(dialog).getTitle())) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void updateCheckOffersANewerVersionOnly() throws InterruptedException {
        // appVersion is static and read by the update check, so it is set before HomeActivity
        // starts. Against 1.0.0 the server offers the 2.0.0 package.
        ScreenMetrics.appVersion = "1.0.0";
        HomeActivity home = startHome();
        TestServer.waitFor(() -> updateDialog() != null);
        // The negative button starts a view intent for the package URL.
        updateDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(FILES + "apk/wish-2.0.0.apk", intent.getDataString());
        // Destroys the first home screen and drops its controller so tearDown does not destroy it
        // a second time.
        opened.remove(0).pause().stop().destroy();

        // Clears the dialogs recorded so far, otherwise the first home's update dialog would still
        // be found.
        ShadowDialog.reset();
        ScreenMetrics.appVersion = "2.0.0";
        startHome();
        // With no dialog expected there is nothing to wait for, so the test polls 50 times with 20
        // ms sleeps, about a second, before checking that none appeared.
        for (int i = 0; i < 50; i++) {
            TestServer.waitFor(() -> true);
            Thread.sleep(20);
        }
        assertNull(updateDialog());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        HomeActivity home = startHome();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The first back press only shows the hint toast; a second within two seconds finishes the
        // screen.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再点一次返回桌面", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }

    @Test
    public void bottomTabsSwitchFragments() {
        HomeActivity home = startHome();
        // The fragments are reached through static getInstance accessors, so these checks follow
        // whichever instance those currently return.
        assertTrue(HomeFragment.getInstance().isVisible());

        click(home, R.id.bottom_tab_gift_id);
        assertTrue(MadeFragment.getInstance().isVisible());
        assertFalse(HomeFragment.getInstance().isVisible());

        click(home, R.id.bottom_tab_my_id);
        assertTrue(MyFragment.getInstance().isVisible());
        assertFalse(MadeFragment.getInstance().isVisible());

        click(home, R.id.bottom_tab_home_id);
        assertTrue(HomeFragment.getInstance().isVisible());
        assertFalse(MyFragment.getInstance().isVisible());

        // recreated on the My tab (as on rotation): the tabs show the fragments the new screen
        // restored, one of each, and none of the old screen's
        click(home, R.id.bottom_tab_my_id);
        // The last controller is the home screen startHome opened.
        ActivityController<?> controller = opened.get(opened.size() - 1);
        // recreate destroys and rebuilds the activity as a configuration change does, restoring
        // the fragment manager's fragments from saved state.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        HomeActivity again = (HomeActivity) controller.get();
        List<Fragment> tabs = again.getSupportFragmentManager().getFragments();
        // Three fragments means the restored ones were reused and none was added twice.
        assertEquals(3, tabs.size());
        assertTrue(tabs.contains(MyFragment.getInstance()) && MyFragment.getInstance().isVisible());
        // getInstance now returns fragments attached to the new activity, not to the destroyed
        // one.
        assertSame(again, MyWishFragment.getInstance().getActivity());
        click(again, R.id.bottom_tab_gift_id);
        assertTrue(tabs.contains(MadeFragment.getInstance()) && MadeFragment.getInstance().isVisible());
        assertFalse(MyFragment.getInstance().isVisible());
    }
}

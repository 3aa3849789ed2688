/*
 * Robolectric tests of the My tab in HomeActivity: the profile header when logged out and logged
 * in, the three lists of own wishes, liked videos and liked actors, where a tap on a list item
 * leads, and how logout and a LoginSuccessEvent empty and refill those lists. Each test starts the
 * test server, logs in with its own mobile number where it needs a user, and opens activities only
 * through open so that tearDown can destroy them newest first and then log out. The helpers reach
 * each page through the fragments' getInstance singletons, or through MyFragment's child fragments
 * for the actor page, and read the page's BaseQuickAdapter data. Server replies arrive
 * asynchronously, so the tests poll with TestServer.waitFor instead of asserting right after a
 * call.
 */
package com.valrolio.wish.ui.fragment;

import static com.valrolio.wish.TestServer.call;
import static com.valrolio.wish.TestServer.click;
import static com.valrolio.wish.TestServer.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrolio.wish.R;
import com.valrolio.wish.TestServer;
import com.valrolio.wish.api.AccountApi;
import com.valrolio.wish.api.ContentApi;
import com.valrolio.wish.api.UserManager;
import com.valrolio.wish.core.net.client.ApiClient;
import com.valrolio.wish.event.EventBusHelper;
import com.valrolio.wish.event.LoginSuccessEvent;
import com.valrolio.wish.model.TempVideoModel;
import com.valrolio.wish.ui.activity.HomeActivity;
import com.valrolio.wish.ui.activity.PreviewActivity;
import com.valrolio.wish.ui.activity.SettingActivity;
import com.valrolio.wish.ui.activity.UserVideoActivity;
import com.valrolio.wish.ui.activity.login.LoginActivity;
import com.valrolio.wish.ui.activity.made.ActorDetailActivity;
import com.valrolio.wish.ui.widget.media.SampleCoverVideo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The My tab: profile header and the lists of my wishes, liked videos and liked actors. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    /**
     * Controllers of the activities started through open, kept in start order so tearDown can take
     * them down in reverse.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        // Walks backwards so an activity opened on top is destroyed before the one under it: in
        // the wish test the player (index 1) goes before home (index 0).
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        // Runs after the activities are gone, so a login made in one test does not reach the next
        // through UserManager.
        UserManager.logout();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start and resume, so its views exist when
        // this returns.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Home with the My tab chosen; a wish made just before is still composing (3 s) when listed. */
    private HomeActivity openMyTab(String wishNickname) {
        HomeActivity home = open(HomeActivity.class, null);
        if (wishNickname != null) {
            // The wish is made before the tab is tapped, so the wish list's first load already
            // contains it while it is still composing.
            call(ApiClient.getInstance().create(ContentApi.class).mergeVideo("1", wishNickname));
        }
        click(home.findViewById(R.id.bottom_tab_my_id));
        return home;
    }

    private static RecyclerView list(Fragment page) {
        // Needs the page's view to be created; getView() is null before that and this line would
        // then throw.
        return page.getView().findViewById(R.id.recyclerView);
    }

    private static List<?> data(Fragment page) {
        // The tests wait on the size of this list to know when a page's reply has been handled.
        return ((BaseQuickAdapter<?, ?>) list(page).getAdapter()).getData();
    }

    private static Fragment actorsPage() {
        // The actor page has no getInstance here, so it is looked up among MyFragment's child
        // fragments; the AssertionError below means none has been added yet.
        for (Fragment f : MyFragment.getInstance().getChildFragmentManager().getFragments()) {
            if (f instanceof MyActorFragment) {
                return f;
            }
        }
        throw new AssertionError("no actor page");
    }

    /** Taps the item's "content" view, as a tap on the row does. */
    private static void clickItem(Fragment page, int position) {
        RecyclerView list = list(page);
        // A RecyclerView binds no view holders until it is laid out, so it is measured 1080 wide
        // and at most 1920 high and laid out; without this findViewHolderForAdapterPosition
        // returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.content));
    }

    private static void selectTab(int position) {
        XTabLayout tabs = MyFragment.getInstance().getView().findViewById(R.id.tabLayout);
        tabs.getTabAt(position).select();
        // Runs the main looper's queued work so the selected page is shown before the caller reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loggedOutHeaderAsksToLogInAndItsTapsOpenLogin() {
        HomeActivity home = openMyTab(null);
        // Showing the tab while logged out already leads to LoginActivity, before any tap.
        next(home, LoginActivity.class);
        TextView nickname = MyFragment.getInstance().getView().findViewById(R.id.nickname);
        assertEquals("请登录后查看", nickname.getText().toString());
        click(nickname);
        next(home, LoginActivity.class);
        click(home.findViewById(R.id.info));
        next(home, LoginActivity.class);
    }

    @Test
    public void headerShowsTheStoredUserAtOnceThenTheRefreshedOneAndLeadsToSettings() {
        TestServer.login("13712340101");
        // Home refreshes the user once at start; a rename after that is known only to the server
        Object stored = UserManager.getInstance().getUser();
        HomeActivity home = open(HomeActivity.class, null);
        // Compares by identity: the wait ends once Home's refresh has put a new user object in
        // place of the stored one.
        TestServer.waitFor(() -> UserManager.getInstance().getUser() != stored);
        String storedName = UserManager.getInstance().getUser().nickname;
        call(ApiClient.getInstance().create(AccountApi.class)
                .saveUserInfo(Collections.singletonMap("nickname", "改过的名字")));

        // the tab is shown without running the main looper, so no reply is handled yet
        home.findViewById(R.id.bottom_tab_my_id).performClick();
        // Creates the fragment's view now, without idling the looper that would also deliver the
        // server's reply.
        home.getSupportFragmentManager().executePendingTransactions();
        TextView nickname = MyFragment.getInstance().getView().findViewById(R.id.nickname);
        // Only the stored name can be shown at this point; the renamed one must come from the
        // refresh awaited next.
        assertEquals(storedName, nickname.getText().toString());
        TestServer.waitFor(() -> "改过的名字".equals(nickname.getText().toString()));

        click(home.findViewById(R.id.setting));
        next(home, SettingActivity.class);
    }

    @Test
    public void myWishesMarkComposingOnesAndOneOpensItsPlayer() {
        TestServer.login("13712340102");
        HomeActivity home = openMyTab("小红");
        Fragment wishes = MyWishFragment.getInstance();
        TestServer.waitFor(() -> data(wishes).size() == 1);
        // The flag shows because the wish made in openMyTab is still composing.
        assertEquals(View.VISIBLE, wishes.getView().findViewById(R.id.freshFlag).getVisibility());
        clickItem(wishes, 0);
        View row = list(wishes).findViewHolderForAdapterPosition(0).itemView;
        // The tapped row shows its loading view while the wish is composing.
        assertEquals(View.VISIBLE, row.findViewById(R.id.loading).getVisibility());

        // The intent home tried to start is opened here by hand so the player can be checked.
        Intent intent = next(home, UserVideoActivity.class);
        UserVideoActivity player = open(UserVideoActivity.class, intent);
        TextView title = player.findViewById(R.id.content);
        TestServer.waitFor(() -> "生日快乐歌".equals(title.getText().toString()));
        assertEquals("时长：15", ((TextView) player.findViewById(R.id.hint)).getText().toString());
        SampleCoverVideo video = player.findViewById(R.id.video);
        click(video.getStartButton());
        // Read after the start button is tapped; the playing view is taken as the first child of
        // the cover video.
        VideoView view = (VideoView) ((ViewGroup) video).getChildAt(0);
        String expected = "/files/user/" + UserManager.getInstance().getUserId() + "/"
                + ((TempVideoModel) data(wishes).get(0)).id + ".mp4";
        // endsWith, since the path in front of /files/ comes from the server.
        assertTrue(shadowOf(view).getVideoPath().endsWith(expected));
    }

    /** A logged-in user who has liked template 1 and actor 2. */
    private static void loginWithLikes(String mobile) {
        TestServer.login(mobile);
        ContentApi api = ApiClient.getInstance().create(ContentApi.class);
        call(api.likeVideo("1", "1"));
        call(api.saveLikeActor("2", "1"));
    }

    @Test
    public void likedVideosOpenTheirPreviewAndLikedActorsTheirDetail() {
        loginWithLikes("13712340103");
        HomeActivity home = openMyTab(null);
        selectTab(1);
        Fragment likes = MyLikeFragment.getInstance();
        TestServer.waitFor(() -> data(likes).size() == 1);
        clickItem(likes, 0);
        // The preview receives the liked video as the parcelable "video" extra; its id "1" is the
        // one liked in loginWithLikes.
        assertEquals("1", ((TempVideoModel) next(home, PreviewActivity.class).getParcelableExtra("video")).id);

        selectTab(2);
        Fragment actors = actorsPage();
        TestServer.waitFor(() -> data(actors).size() == 1);
        clickItem(actors, 0);
        // The actor detail receives the liked actor's id "2" as the "id" extra.
        assertEquals("2", next(home, ActorDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void loggingOutClearsTheThreeListsAndLoggingInFillsThemAgain() {
        loginWithLikes("13712340104");
        openMyTab("小刚");
        selectTab(1);
        Fragment[] pages = {MyWishFragment.getInstance(), MyLikeFragment.getInstance(), actorsPage()};
        // One item each: the wish from openMyTab, video "1" and actor "2" liked in loginWithLikes.
        TestServer.waitFor(() -> data(pages[0]).size() == 1 && data(pages[1]).size() == 1 && data(pages[2]).size() == 1);
        assertEquals(View.VISIBLE, pages[0].getView().findViewById(R.id.freshFlag).getVisibility());

        UserManager.logout();
        // Checked right after logout with no wait, so the lists must already be emptied by the
        // time logout returns.
        for (Fragment page : pages) {
            assertTrue(data(page).isEmpty());
        }
        assertEquals(View.GONE, pages[0].getView().findViewById(R.id.freshFlag).getVisibility());

        // as LoginActivity does after a login
        TestServer.login("13712340104");
        EventBusHelper.getInstance().post(new LoginSuccessEvent());
        // The same mobile number logs back in to the same user, so each list holds its one item
        // again.
        TestServer.waitFor(() -> data(pages[0]).size() == 1 && data(pages[1]).size() == 1 && data(pages[2]).size() == 1);
    }
}

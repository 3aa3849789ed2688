/*
 * Robolectric tests that drive the full-screen template pager against a local test server,
 * covering playback, likes, buying with coins, composing a named wish, sharing and an unknown
 * template. Each test opens the pager through the same static launcher the feed uses and waits, by
 * polling the server helper while advancing the main looper, until the first page is bound. Server
 * state such as sessions, balances and orders persists across tests, so each test that logs in
 * uses its own mobile number and cannot see another test's purchases or wishes.
 */
package com.valrolio.wish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrolio.wish.R;
import com.valrolio.wish.TestServer;
import com.valrolio.wish.api.ContentApi;
import com.valrolio.wish.api.UserManager;
import com.valrolio.wish.core.net.callback.HttpCallback;
import com.valrolio.wish.core.net.client.ApiClient;
import com.valrolio.wish.model.TempVideoModel;
import com.valrolio.wish.model.pay.PayInfoModel;
import com.valrolio.wish.net.model.BaseDataResponse;
import com.valrolio.wish.net.response.LoginResult;
import com.valrolio.wish.ui.activity.login.LoginActivity;
import com.valrolio.wish.ui.adapter.MyWishAdapter;
import com.valrolio.wish.ui.fragment.MyWishFragment;
import com.valrolio.wish.ui.view.ComposeProgressDialog;
import com.valrolio.wish.ui.widget.media.SampleCoverVideo;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import server.WishServer;

@RunWith(RobolectricTestRunner.class)
public class SlideVideoListActivityTest {

    /**
     * Activities started from the application context rather than from the pager are recorded on
     * this shadow, which is why several assertions read the next started activity from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        // Started once for the class because every test's requests go to this server.
        TestServer.start();
    }

    /** Opens the pager the way the home feed does and waits for the first page of templates. */
    private ActivityController<SlideVideoListActivity> open(String videoId, String sceneId) {
        // A bare activity acts as the caller, so the intent built by intentTo is captured by its
        // shadow rather than launched.
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        SlideVideoListActivity.intentTo(feed, videoId, sceneId);
        Intent intent = shadowOf(feed).getNextStartedActivity();
        ActivityController<SlideVideoListActivity> c = Robolectric.buildActivity(SlideVideoListActivity.class, intent).setup();
        // The wait ends only once position 0 has a bound view holder, so callers can dereference
        // item(c.get(), 0) without a null check.
        TestServer.waitFor(() -> frame() && item(c.get(), 0) != null);
        return c;
    }

    /**
     * Advances the main looper by one 16 ms frame and always returns true, so it can lead a
     * waitFor condition and make every poll run pending UI work before the real check.
     */
    private static boolean frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        return true;
    }

    /**
     * Returns null while the position has no bound holder, either because it is not laid out yet
     * or because the list is empty.
     */
    private static View item(Activity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static ShadowVideoView video(View item) {
        SampleCoverVideo player = item.findViewById(R.id.video);
        // The player's first child is cast to VideoView, and its shadow records the path and the
        // start, pause or stop state that the tests assert on.
        return shadowOf((VideoView) player.getChildAt(0));
    }

    private static void swipeUp(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        long t = SystemClock.uptimeMillis();
        // The drag runs from 80% to 10% of the list height. With a height of 1000 that is 800 down
        // to 100, so each of the ten moves below advances 70 px.
        float x = rv.getWidth() / 2f, from = rv.getHeight() * 0.8f, to = rv.getHeight() * 0.1f;
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            // Moves are 20 ms apart, so the gesture lasts 200 ms before the ACTION_UP at 220 ms,
            // which gives the list a fling velocity toward the next page.
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, to, 0));
        // Waiting for the idle scroll state lets any snapping settle, so the next page's holder is
        // bound before the caller looks it up.
        TestServer.waitFor(() -> frame() && rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
    }

    /** TestServer.login returns at once while another session is still held. */
    private static void login(String mobile) {
        // Logging out first clears any held session, so the login that follows takes effect.
        UserManager.logout();
        TestServer.login(mobile);
    }

    /** A paid recharge order of 60 coins, as CoinRechargeActivity and the billing would leave it. */
    private static void rechargePaid() {
        ContentApi api = ApiClient.getInstance().create(ContentApi.class);
        // A one-element array is the mutable holder the anonymous callback can write, because a
        // captured local must be effectively final.
        String[] order = new String[1];
        // Rule "1" is the 60-coin recharge, so each call to this helper adds 60 coins once the
        // order is marked paid.
        api.rechargeFudou("1", "1").enqueue(new HttpCallback<BaseDataResponse<PayInfoModel>>() {
            @Override
            public void onSuccess(BaseDataResponse<PayInfoModel> response) {
                order[0] = response.resultMessage.key;
            }

            @Override
            public boolean onFail(int code, BaseDataResponse<PayInfoModel> response, Throwable error) {
                return false;
            }
        });
        TestServer.waitFor(() -> order[0] != null);
        // markPaid must report success, otherwise the coins would not reach the account and the
        // later balance checks would wait forever.
        assertTrue(WishServer.markPaid(order[0]));
    }

    @Test
    public void watchPlaysTheFirstTemplateThenTheSwipedOneAndReleasesOnLeave() {
        ActivityController<SlideVideoListActivity> c = open("1", "1");
        ShadowVideoView first = video(item(c.get(), 0));
        // Only the first page is bound and started on open, with the template's video path ending
        // in video_1.mp4.
        assertEquals(ShadowVideoView.START, first.getCurrentVideoState());
        assertTrue(first.getVideoPath().endsWith("/video_1.mp4"));

        swipeUp(c.get());
        ShadowVideoView second = video(item(c.get(), 1));
        assertEquals(ShadowVideoView.START, second.getCurrentVideoState());
        assertTrue(second.getVideoPath().endsWith("/video_2.mp4"));
        // After the swipe the new page starts and the one that left view is stopped, not just
        // paused.
        assertEquals(ShadowVideoView.STOP, first.getCurrentVideoState());

        // Pausing the activity pauses the current video, and stop plus destroy releases it to
        // STOP.
        c.pause();
        assertEquals(ShadowVideoView.PAUSE, second.getCurrentVideoState());
        c.stop().destroy();
        assertEquals(ShadowVideoView.STOP, second.getCurrentVideoState());
    }

    @Test
    public void likeTurnsTheHeartOnAndOffWithTheCount() {
        UserManager.logout();
        ActivityController<SlideVideoListActivity> c = open("6", "2");
        // While logged out, a like is redirected to the login screen instead of being sent.
        item(c.get(), 0).findViewById(R.id.like).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        login("13900000101");
        // A fresh pager is opened after logging in, so the page is loaded with the new session.
        c = open("6", "2");
        View item = item(c.get(), 0);
        ImageView heart = item.findViewById(R.id.like);
        TextView count = item.findViewById(R.id.likeNum);
        int before = Integer.parseInt(count.getText().toString());
        heart.performClick();
        // The heart's drawable resource is the visible signal that the like went through. The
        // count must rise by exactly one, and the second click must restore both the icon and the
        // original count.
        TestServer.waitFor(() -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.icon_like_h);
        assertEquals(String.valueOf(before + 1), count.getText().toString());
        heart.performClick();
        TestServer.waitFor(() -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.icon_like);
        assertEquals(String.valueOf(before), count.getText().toString());
    }

    @Test
    public void buyWithEnoughCoinsMakesTheTemplateBought() {
        login("13900000102");
        // The 60 recharged coins exceed this template's price, so the buy does not need the
        // recharge screen.
        rechargePaid();
        boolean[] refreshed = new boolean[1];
        // The cached user is refreshed so the balance the pager reads on open already includes the
        // recharge.
        UserManager.getInstance().refreshUser(new HttpCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult response) {
                refreshed[0] = true;
            }

            @Override
            public boolean onFail(int code, LoginResult response, Throwable error) {
                return false;
            }
        });
        TestServer.waitFor(() -> refreshed[0]);

        ActivityController<SlideVideoListActivity> c = open("2", "1");
        View item = item(c.get(), 0);
        item.findViewById(R.id.buyLay).performClick();
        // A successful buy swaps the buy button for the free one. The wait polls for freeLay, and
        // the assertion then checks that buyLay is gone.
        TestServer.waitFor(() -> item.findViewById(R.id.freeLay).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, item.findViewById(R.id.buyLay).getVisibility());
    }

    @Test
    public void buyWithoutCoinsRechargesFirstThenBuysOnReturnAndChecksTheNewBalance() {
        login("13900000103");
        // templates 11, 13 and 14 cost 30, 10 and 30 coins
        ActivityController<SlideVideoListActivity> c = open("11", "1");
        View item = item(c.get(), 0);
        item.findViewById(R.id.buyLay).performClick();
        // With a zero balance the buy opens CoinRechargeActivity for a result instead of buying.
        Intent recharge = shadowOf(c.get()).getNextStartedActivityForResult().intent;
        assertEquals(CoinRechargeActivity.class.getName(), recharge.getComponent().getClassName());

        rechargePaid();
        // Returning RESULT_OK after the paid recharge makes the pager retry the buy. With 60 coins
        // and a price of 30, the balance left is 30.
        shadowOf(c.get()).receiveResult(recharge, Activity.RESULT_OK, null);
        TestServer.waitFor(() -> item.findViewById(R.id.freeLay).getVisibility() == View.VISIBLE
                && UserManager.getInstance().getUser().account_balance == 30);

        // the recharged balance covers the next one: bought without the recharge screen
        shadowOf(app).clearNextStartedActivities();
        swipeUp(c.get());
        View second = item(c.get(), 1);
        second.findViewById(R.id.buyLay).performClick();
        // Template 13 costs 10, so 30 − 10 leaves 20 and no recharge screen is opened.
        TestServer.waitFor(() -> second.findViewById(R.id.freeLay).getVisibility() == View.VISIBLE
                && UserManager.getInstance().getUser().account_balance == 20);
        assertNull(shadowOf(app).getNextStartedActivity());

        // spent down, the next one opens the recharge screen again
        swipeUp(c.get());
        // Template 14 costs 30, which is more than the 20 left, so the recharge screen opens
        // again.
        item(c.get(), 2).findViewById(R.id.buyLay).performClick();
        assertEquals(CoinRechargeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void namedWishIsComposedAndListedInMyWishes() {
        login("13900000104");
        ActivityController<SlideVideoListActivity> c = open("4", "1");
        View item = item(c.get(), 0);
        EditText name = item.findViewById(R.id.nameEdit);
        // A name of only spaces is rejected with a toast before any compose request is made.
        name.setText("  ");
        item.findViewById(R.id.action).performClick();
        frame();
        assertEquals("请先填写姓名", ShadowToast.getTextOfLatestToast());

        name.setText("小明");
        item.findViewById(R.id.action).performClick();
        // The compose progress dialog appearing and showing is taken as the sign that the request
        // was accepted.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ComposeProgressDialog
                && ShadowDialog.getLatestDialog().isShowing());

        // The wish list fragment is hosted in a plain BaseActivity so it loads this user's wishes
        // independently of the pager.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        MyWishFragment wishes = new MyWishFragment();
        host.changeFragment(android.R.id.content, wishes);
        frame();
        RecyclerView list = wishes.getView().findViewById(R.id.recyclerView);
        MyWishAdapter adapter = (MyWishAdapter) list.getAdapter();
        // Exactly one wish is expected for this user, and it carries the template id and the typed
        // name.
        TestServer.waitFor(() -> adapter.getData().size() == 1);
        List<TempVideoModel> videos = adapter.getData();
        assertEquals("4", videos.get(0).temp_id);
        assertEquals("小明", videos.get(0).nickname);
    }

    @Test
    public void shareSavesTheVideoAndOpensTheGalleryOrTellsWechatIsMissing() {
        // This test does not log in, so sharing is exercised with whatever session the previous
        // test left.
        ActivityController<SlideVideoListActivity> c = open("9", "3");
        item(c.get(), 0).findViewById(R.id.share).performClick();
        // Share opens ShareActivity through the pager, and that screen is then built from the
        // captured intent.
        Intent intent = shadowOf(c.get()).getNextStartedActivity();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        View gallery = share.findViewById(R.id.openGallery);
        // The gallery button is enabled only once the download has finished, so the wait doubles
        // as waiting for the file.
        TestServer.waitFor(gallery::isEnabled);
        // saved where the gallery finds it, and made known to the media store
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "temp9.mp4");
        // The file name is built from the template id, so template 9 saves temp9.mp4 in the public
        // Movies directory.
        assertTrue(saved.length() > 0);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
        assertEquals("视频已保存到 " + saved.getAbsolutePath(), ((TextView) share.findViewById(R.id.hint)).getText().toString());

        share.findViewById(R.id.openWechat).performClick();
        frame();
        // No WeChat package is installed in this test, so the WeChat button only shows a toast.
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());

        // a gallery without a launcher activity can't be opened, and says so
        ComponentName galleryApp = new ComponentName("com.android.gallery3d", "com.android.gallery3d.app.GalleryActivity");
        // The gallery activity is registered without any intent filter, so it has no launcher
        // entry and opening fails with a toast.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(galleryApp);
        gallery.performClick();
        frame();
        assertEquals("打开失败", ShadowToast.getTextOfLatestToast());
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Adding a MAIN/LAUNCHER filter makes the gallery resolvable, and the next click starts
        // it.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(galleryApp, launcher);
        gallery.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(galleryApp, opened.getComponent());
        // started from the application context, which needs a task of its own
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aSwipeOnAnEmptyListPlaysNothing() {
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        // Id 999 has no template, so the load ends in the not-found toast and an empty list.
        SlideVideoListActivity.intentTo(feed, "999", "1");
        SlideVideoListActivity slides = Robolectric.buildActivity(SlideVideoListActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> "视频不存在".equals(ShadowToast.getTextOfLatestToast()));
        swipeUp(slides);
        // The list still has no children after the swipe, which shows the gesture neither crashes
        // nor binds a page on an empty adapter.
        assertEquals(0, ((RecyclerView) slides.findViewById(R.id.recyclerView)).getChildCount());
    }
}

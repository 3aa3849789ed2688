package com.valrolio.wish.ui.activity.made;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.valrolio.wish.R;
import com.valrolio.wish.TestServer;
import com.valrolio.wish.api.UserManager;
import com.valrolio.wish.ui.activity.login.LoginActivity;
import com.valrolio.wish.ui.activity.web.WebViewActivity;
import com.valrolio.wish.ui.adapter.MadeCaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ActorDetailActivityTest {

    /** Builds the screen the app just asked to start, after checking it is cls. */
    static <T extends Activity> T started(Class<T> cls) {
        // Consumes the intent, so the next call sees the screen started after it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Clicks and lets the click's work run. ButterKnife lets one click through until the main
     * looper runs its re-enable; a test that ended before that (the looper is reset between tests)
     * leaves clicks off for the whole JVM, so they are turned back on first.
     */
    static void click(View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a row of the list (its content view, where the adapters listen). */
    static void clickRow(RecyclerView list, int position) {
        // Lets the list lay out its rows first; a row that isn't laid out has no view holder.
        shadowOf(Looper.getMainLooper()).idle();
        click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.content));
    }

    /** A screen to start others from (starting one from the application context is refused). */
    static Activity host() {
        // The server must run before any screen asks it for data.
        TestServer.start();
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Opens an actor's detail and returns once the detail has loaded (the name is filled).
     */
    static ActorDetailActivity open(String actorId) {
        ActorDetailActivity.intentTo(host(), actorId);
        ActorDetailActivity a = started(ActorDetailActivity.class);
        TestServer.waitFor(() -> a.mName.getText().length() > 0);
        return a;
    }

    private static int likeIcon(ActorDetailActivity a) {
        // The resource the like icon was made from tells liked from not liked.
        return shadowOf(a.mLike.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheActorsProfileAndRecentCases() {
        ActorDetailActivity a = open("3");
        assertEquals("歌手阿杰", a.mTitle.getText().toString());
        assertEquals("歌手阿杰", a.mName.getText().toString());
        // One label per act type; actor 3 has two.
        assertEquals(2, a.mActType.getChildCount());
        assertEquals("生日祝福", ((TextView) a.mActType.getChildAt(0)).getText().toString());
        assertEquals("加油打气", ((TextView) a.mActType.getChildAt(1)).getText().toString());
        assertTrue(String.valueOf(a.mLogo.getController()).contains("/files/img/actor_3.png"));
        assertEquals("酒吧驻唱歌手", a.mDesc.getText().toString());
        // Consumes the login intent, so later started() calls don't see it.
        assertEquals("5天", a.mTime.getText().toString());
        MadeCaseAdapter cases = (MadeCaseAdapter) a.mCases.getAdapter();
        assertEquals(2, cases.getData().size());
        assertEquals("4", cases.getData().get(0).id);
        assertEquals("5", cases.getData().get(1).id);
    }

    @Test
    public void likeAsksToLogInThenFavouritesAndUnfavourites() {
        UserManager.logout();
        ActorDetailActivity a = open("2");
        assertEquals(R.drawable.icon_act_like, likeIcon(a));
        click(a.mLike);
        // Consumes the login intent, so later started() calls don't see it.
        started(LoginActivity.class);

        TestServer.login("13900451001");
        click(a.mLike);
        TestServer.waitFor(() -> likeIcon(a) == R.drawable.icon_act_like_h);
        // The server keeps it: the actor opens again as a favourite.
        ActorDetailActivity again = open("2");
        assertEquals(R.drawable.icon_act_like_h, likeIcon(again));
        click(again.mLike);
        TestServer.waitFor(() -> likeIcon(again) == R.drawable.icon_act_like);
        assertEquals(R.drawable.icon_act_like, likeIcon(open("2")));
        // Leave logged out for the tests that follow.
        UserManager.logout();
    }

    @Test
    public void encyclopediaButtonOpensTheActorsPage() {
        ActorDetailActivity a = open("1");
        click(a.findViewById(R.id.btnBaike));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/files/html/actor_1.html"));

        // an actor whose detail fails: the encyclopedia and like buttons have nothing to act on
        TestServer.login("13900451002");
        // An id the server has no actor for.
        ActorDetailActivity.intentTo(host(), "999");
        ActorDetailActivity missing = started(ActorDetailActivity.class);
        TestServer.waitFor(() -> "演员不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(missing.findViewById(R.id.btnBaike));
        click(missing.mLike);
        // Nothing was started: neither button acted.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        UserManager.logout();
    }
}

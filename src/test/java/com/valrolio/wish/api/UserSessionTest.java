/*
 * Checks that a login is stored and reloaded by a rebuilt UserManager, and that logout has cleared
 * the in-memory session before LoginOutEvent subscribers run. restart stands in for a process
 * restart by nulling the singleton field through reflection, so getInstance builds a new manager.
 */
package com.valrolio.wish.api;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.valrolio.wish.TestServer;
import com.valrolio.wish.base.App;
import com.valrolio.wish.bean.BaseUser;
import com.valrolio.wish.contentprovider.UserInfoContentProvider;
import com.valrolio.wish.event.EventBusHelper;
import com.valrolio.wish.event.type.LoginOutEvent;
import com.valrolio.wish.net.response.LoginResult;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The session kept across app starts; UserManagerTest has logout wiping the stored row. */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    /**
     * Holds one isLoggedIn value per LoginOutEvent delivery; the expected single false means one
     * event arrived after the session was cleared.
     */
    private final List<Boolean> loggedInAtLogout = new ArrayList<>();

    @Subscribe
    public void onLoginOut(LoginOutEvent event) {
        loggedInAtLogout.add(UserManager.getInstance().isLoggedIn());
    }

    /** The manager a restarted app would build: the singleton is dropped and loads again. */
    private static UserManager restart() throws Exception {
        Field instance = UserManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so the target object passed to set is null.
        instance.set(null, null);
        return UserManager.getInstance();
    }

    private static int storedRows() {
        try (Cursor c = App.getContext().getContentResolver()
                .query(UserInfoContentProvider.userInfoUri, null, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void loginSurvivesARestartAndLogoutListenersSeeItGone() throws Exception {
        BaseUser user = new BaseUser();
        user.id = "u7";
        user.nickname = "Ann";
        user.token = "t7";
        LoginResult login = new LoginResult();
        login.resultMessage = user;
        // Logging in on a freshly rebuilt manager keeps in-memory state from earlier tests out of
        // the result.
        restart().onLoginSuccess(login);
        // The row is written asynchronously; waitFor idles the main looper until it appears.
        TestServer.waitFor(() -> storedRows() == 1);

        UserManager loaded = restart();
        assertEquals(Arrays.asList("u7", "Ann", "t7"),
                Arrays.asList(loaded.getUserId(), loaded.getUser().nickname, loaded.getToken()));

        // Registered only around logout so that no other LoginOutEvent lands in the list; finally
        // unregisters even if logout throws.
        EventBusHelper.getInstance().register(this);
        try {
            UserManager.logout();
        } finally {
            EventBusHelper.getInstance().unregister(this);
        }
        assertEquals(Arrays.asList(false), loggedInAtLogout);
    }
}

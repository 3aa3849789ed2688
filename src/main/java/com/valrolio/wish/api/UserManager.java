/*
 * Holds the signed-in user and token for the whole app in one lazily built instance, backed by a
 * content provider row so a session survives restarts. Construction reads that row, and
 * onLoginSuccess and setUser update memory and schedule a background write. clear and logout wipe
 * memory, the row, and the download and cache stores, and network refreshes run only while
 * isLoggedIn holds.
 */
package com.valrolio.wish.api;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.valrolio.wish.base.App;
import com.valrolio.wish.core.cache.CacheManager;
import com.valrolio.wish.base.download.DownloadHelper;
import com.valrolio.wish.core.http.GsonHolder;
import com.valrolio.wish.core.net.callback.HttpCallback;
import com.valrolio.wish.core.net.callback.ResponseCallback;
import com.valrolio.wish.core.net.client.ApiClient;
import com.valrolio.wish.bean.BaseUser;
import com.valrolio.wish.contentprovider.UserInfoContentProvider;
import com.valrolio.wish.event.EventBusHelper;
import com.valrolio.wish.event.type.LoginOutEvent;
import com.valrolio.wish.net.response.LoginResult;
import com.valrolio.wish.threading.ExecutorManager;

/**
 * 用户管理
 */
public class UserManager {

    private BaseUser user;

    private AccountApi accountApi;

    /**
     * clear resets this to null, so the next getInstance builds a fresh manager that reloads from
     * the now-empty provider.
     */
    private static UserManager instance;

    private ContentResolver resolver;

    /**
     * Clears first and then posts the event, so listeners that call getInstance get a new manager
     * with no session.
     */
    public static void logout() {
        getInstance().clear();
        EventBusHelper.getInstance().post(new LoginOutEvent());
    }

    private UserManager() {
        resolver = App.getContext().getContentResolver();
        init();
    }

    /**
     * Field initializers run before the constructor body, so this empty default is set before init
     * and does not overwrite a loaded token.
     */
    private String token = "";

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    private void clearSession() {
        instance = null;
        user = null;
        token = "";
    }

    /**
     * 从ContentProvider中加载用户信息
     */
    private void loadFromProvider() {
        // Only the first row is read, and if its USER value is empty, user and token keep their
        // current values.
        Cursor cursor = resolver.query(UserInfoContentProvider.userInfoUri, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToNext()) {
                    String json = cursor.getString(cursor.getColumnIndex("USER"));
                    if (!TextUtils.isEmpty(json)) {
                        user = GsonHolder.getGson().fromJson(json, BaseUser.class);
                        token = cursor.getString(cursor.getColumnIndex("TOKEN"));
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Any failure while reading or parsing the stored row, such as malformed JSON, wipes the
     * stored session rather than leaving a partial one.
     */
    private void init() {
        try {
            loadFromProvider();
        } catch (Exception e) {
            clear();
            e.printStackTrace();
        }
    }

    /**
     * 保存到ContentProvider
     */
    private void saveToProvider() {
        // Writes happen on a background task and read user and token when the task runs, not when
        // it was scheduled. The task and clear hold this manager's lock, so a save never sees a
        // half-cleared session nor inserts the row after clear deleted it.
        ExecutorManager.getInstance().submit(() -> {
            synchronized (this) {
                if (user != null && token != null) {
                    ContentValues values = new ContentValues();
                    values.put("UID", user.id);
                    values.put("USER", GsonHolder.getGson().toJson(user));
                    values.put("TOKEN", token);
                    resolver.insert(UserInfoContentProvider.userInfoUri, values);
                }
            }
        });
    }

    private void save() {
        saveToProvider();
    }

    public void setUser(BaseUser user) {
        // Only replaces the profile of an existing session and never sets a token, so a login must
        // go through onLoginSuccess.
        if (!isLoggedIn()) return;
        if (user == null) return;
        this.user = user;
        save();
    }

    public BaseUser getUser() {
        return this.user;
    }

    public String getUserId() {
        if (user == null) return null;
        return this.user.id;
    }

    public String getToken() {
        return this.token;
    }

    public boolean isLoggedIn() {
        return getUserId() != null && getToken() != null;
    }

    /**
     * The token comes from inside the returned user, so resultMessage must be non-null or this
     * throws NullPointerException.
     */
    public void onLoginSuccess(LoginResult response) {
        user = response.resultMessage;
        token = user.token;
        saveToProvider();
    }

    /**
     * 清除用户信息
     */
    public void clear() {
        synchronized (this) {
            clearSession();
            resolver.delete(UserInfoContentProvider.userInfoUri, null, null);
        }
        // Download and cache clearing run outside the lock, so a waiting save task only waits for
        // the reset and the delete.
        DownloadHelper.getInstance().clear();
        CacheManager.getInstance().clear();
    }

    /**
     * 刷新用户信息
     */
    public void refreshUser(ResponseCallback<LoginResult> callback) {
        // When signed out, the method returns at once and the callback receives none of its calls,
        // not even onFinish.
        if (!isLoggedIn()) return;
        if (accountApi == null) {
            accountApi = ApiClient.getInstance().create(AccountApi.class);
        }
        accountApi.getUserInfo("1").enqueue(new HttpCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult response) {
                // Goes through getInstance rather than this object, so a reply that arrives after
                // clear reaches the new manager, whose setUser ignores it while signed out.
                getInstance().setUser(response.resultMessage);
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public boolean onFail(int code, LoginResult response, Throwable throwable) {
                if (callback != null) {
                    callback.onFail(code, response, throwable);
                }
                return false;
            }
        });
    }

    /**
     * 向服务器注册极光
     */
    public void registerPush(Context context) {
        if (!isLoggedIn()) return;
        if (accountApi == null) {
            accountApi = ApiClient.getInstance().create(AccountApi.class);
        }
        // No callback is given, so nothing here reacts to the result.
        accountApi.bindRegisterId(JPushInterface.getRegistrationID(context)).enqueue(null);
    }

}

/*
 * Base for platform senders; holds the activity weakly so that a sender does not keep it alive.
 */
package com.valrolio.wish.thirdparty.share.platform;

import com.valrolio.wish.ui.activity.BaseActivity;

import java.lang.ref.WeakReference;

public abstract class BaseShare {

    protected WeakReference<BaseActivity> activity;

    public BaseShare(WeakReference<BaseActivity> activity) {
        this.activity = activity;
    }
}

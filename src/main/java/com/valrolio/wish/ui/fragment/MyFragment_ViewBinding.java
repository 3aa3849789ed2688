/*
 * Wires MyFragment's layout to its fields and click handler. The constructor looks up the header
 * image, nickname text, tab layout and pager by id and casts each to its field's type. It then
 * attaches debounced click listeners to the nickname, info and setting views, and each listener
 * forwards to target.onClick. The three clickable views are held in fields so that unbind can
 * detach their listeners. unbind clears the target's view fields and the listeners; it may run
 * once per binding, and a second call throws.
 */
package com.valrolio.wish.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.valrolio.wish.R;
import com.valrolio.wish.base.ui.widget.imageview.WebImageView;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  private View nicknameView;

  private View infoView;

  private View settingView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", WebImageView.class);
    // The nickname view is both a field and a click source, so it is found once as a plain View
    // and then cast, and that same reference receives the listener.
    view = Utils.findRequiredView(source, R.id.nickname, "field 'mNickname' and method 'onClick'");
    target.mNickname = Utils.castView(view, R.id.nickname, "field 'mNickname'", TextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", XTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // info and setting have no field on the fragment; they are looked up only to receive a
    // listener, and fail the same way if absent from the layout.
    view = Utils.findRequiredView(source, R.id.info, "method 'onClick'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A null target means unbind already ran, so repeated unbinding is rejected rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.mNickname = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Each listener is detached before its reference is dropped, so the views no longer call back
    // into the fragment.
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}

/*
 * Binder that ButterKnife.bind returns for HomeFragment. The constructor looks up each annotated
 * view in the inflated layout by id and assigns it to the fragment's field. It also sends
 * searchEdit and moreTopic clicks to onClick through debouncing listeners. unbind reverses this by
 * nulling the fields and the click listeners, and it may run only once.
 */
package com.valrolio.wish.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.valrolio.wish.R;
import com.valrolio.wish.ui.widget.banner.NHBanner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private HomeFragment target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View searchEditView;

  private View moreTopicView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the view
    // has a different type, so layout mismatches show up here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mStarList = Utils.findRequiredViewAsType(source, R.id.starList, "field 'mStarList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", NHBanner.class);
    target.mTopics = Utils.findRequiredViewAsType(source, R.id.topics, "field 'mTopics'", RecyclerView.class);
    target.mSceneTab = Utils.findRequiredViewAsType(source, R.id.sceneTab, "field 'mSceneTab'", XTabLayout.class);
    target.mSceneTab2 = Utils.findRequiredViewAsType(source, R.id.sceneTab2, "field 'mSceneTab2'", XTabLayout.class);
    target.mStarListLay = Utils.findRequiredViewAsType(source, R.id.starListLay, "field 'mStarListLay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.searchEdit, "method 'onClick'");
    searchEditView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreTopic, "method 'onClick'");
    moreTopicView = view;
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
    HomeFragment target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mStarList = null;
    target.mRefreshLayout = null;
    target.mBanner = null;
    target.mTopics = null;
    target.mSceneTab = null;
    target.mSceneTab2 = null;
    target.mStarListLay = null;

    // The listeners are removed so these views no longer refer to the fragment.
    searchEditView.setOnClickListener(null);
    searchEditView = null;
    moreTopicView.setOnClickListener(null);
    moreTopicView = null;
  }
}

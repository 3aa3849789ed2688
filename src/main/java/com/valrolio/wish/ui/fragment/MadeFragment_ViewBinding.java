/*
 * Connects MadeFragment to its inflated layout through ButterKnife. The constructor looks up eight
 * required views by id and stores them in the fragment's fields, then wires five buttons to the
 * fragment's single onClick method through debouncing listeners. unbind reverses this by clearing
 * the fragment's view fields and detaching each click listener, and it can succeed only once per
 * binding.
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
import com.donkingliang.labels.LabelsView;
import com.valrolio.wish.R;
import com.valrolio.wish.ui.widget.banner.NHBanner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MadeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the binding as already
   * released.
   */
  private MadeFragment target;

  /**
   * The button views are kept so that unbind can remove their click listeners.
   */
  private View searchEditView;
  private View moreTopicView;
  private View scanView;
  private View scanClearView;
  private View styleConfirmView;

  @UiThread
  public MadeFragment_ViewBinding(final MadeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so the layout must contain every one of these views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", NHBanner.class);
    target.mTopics = Utils.findRequiredViewAsType(source, R.id.topics, "field 'mTopics'", RecyclerView.class);
    target.mSceneTab = Utils.findRequiredViewAsType(source, R.id.sceneTab, "field 'mSceneTab'", XTabLayout.class);
    target.mScanSex = Utils.findRequiredViewAsType(source, R.id.scanSex, "field 'mScanSex'", LabelsView.class);
    target.mScanPrice = Utils.findRequiredViewAsType(source, R.id.scanPrice, "field 'mScanPrice'", LabelsView.class);
    target.mScanLay = Utils.findRequiredViewAsType(source, R.id.scanLay, "field 'mScanLay'", LinearLayout.class);
    // All five buttons route to the same onClick, which tells them apart by view id. The
    // debouncing listener drops clicks that arrive too close together.
    view = Utils.findRequiredView(source, R.id.searchEdit, "method 'onClick'");
    searchEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreTopic, "method 'onClick'");
    moreTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan, "method 'onClick'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scanClear, "method 'onClick'");
    scanClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.styleConfirm, "method 'onClick'");
    styleConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because the first call has already set target to
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MadeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mBanner = null;
    target.mTopics = null;
    target.mSceneTab = null;
    target.mScanSex = null;
    target.mScanPrice = null;
    target.mScanLay = null;

    // Removing the listeners stops these views from holding a reference back to the fragment.
    searchEditView.setOnClickListener(null);
    searchEditView = null;
    moreTopicView.setOnClickListener(null);
    moreTopicView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    scanClearView.setOnClickListener(null);
    scanClearView = null;
    styleConfirmView.setOnClickListener(null);
    styleConfirmView = null;
  }
}

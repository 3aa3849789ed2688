/*
 * Connects SearchActorActivity's search box, refresh layout and list to views in a given root, and
 * hooks up three listeners. Editor actions on the box go to onEditorAction, and clicks on
 * R.id.back and R.id.search go to onClick. Each lookup fails at once if its view is missing or of
 * another type. The views that carry listeners are kept in fields so that unbind can detach them.
 * unbind also clears the activity's fields, and a second call throws IllegalStateException.
 */
package com.valrolio.wish.ui.activity.made;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valrolio.wish.R;

/**
 * Binds SearchActorActivity's search box and list; back and search clicks go to onClick, the
 * keyboard's action to onEditorAction.
 */
public class SearchActorActivity_ViewBinding implements Unbinder {
  private SearchActorActivity target;

  private View searchEditView;

  private View backView;

  private View searchView;

  @UiThread
  public SearchActorActivity_ViewBinding(final SearchActorActivity target, View source) {
    this.target = target;

    View view;
    // The search box is looked up once and used twice: cast for the mSearchEdit field, and given
    // the editor action listener.
    view = Utils.findRequiredView(source, R.id.searchEdit, "field 'mSearchEdit' and method 'onEditorAction'");
    target.mSearchEdit = Utils.castView(view, R.id.searchEdit, "field 'mSearchEdit'", AppCompatEditText.class);
    searchEditView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The activity's return value is passed back unchanged, so true consumes the action and
        // false leaves it to the default handling.
        return target.onEditorAction(p0, p1, p2);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // Debounced: further clicks are ignored until the current one has been dispatched to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    searchView = view;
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
    SearchActorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first, then each listener is removed from the view it was set on, in the
    // order they were bound.
    target.mSearchEdit = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    ((TextView) searchEditView).setOnEditorActionListener(null);
    searchEditView = null;
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}

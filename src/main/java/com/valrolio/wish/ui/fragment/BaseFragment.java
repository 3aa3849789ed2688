/*
 * Base fragment that sends loading-dialog requests to a hosting BaseActivity, reports page start
 * and end to MobclickAgent on resume and pause, and consumes touches on its root view. Subclasses
 * hook in through onInitData, which runs from onActivityCreated once the view exists, and onShown,
 * which runs each time the fragment goes from hidden to visible. fragmentsById is emptied whenever
 * the view is torn down.
 */
package com.valrolio.wish.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valrolio.wish.ui.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class BaseFragment extends Fragment implements View.OnTouchListener {
    /**
     * Integer-keyed child fragments for subclasses; onDestroyView clears the map, so entries last
     * no longer than one view.
     */
    protected HashMap<Integer, Fragment> fragmentsById = new HashMap<>();

    public BaseFragment() {
        new Handler();
    }

    public void showLoading(String msg, boolean cancelable, DialogInterface.OnCancelListener onCancelListener) {
        // Passes when there is no activity or the activity is not finishing; in the no-activity
        // case the isAdded check below returns, because a fragment without an activity is not
        // added.
        if (getActivity() == null || (getActivity() != null && !getActivity().isFinishing())) {
            if (!isAdded()) return;
            // A host that is not a BaseActivity gets no dialog, and no error is raised.
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity)getActivity()).showLoadingProgress(msg, cancelable, onCancelListener);
            }
        }
    }

    /**
     * Empty message, cancelable, and no cancel callback.
     */
    public void showDefaultLoading() {
        showLoading("", true, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Subclass setup runs after onCreateView and onViewCreated, so bound views and getContext
        // are available to it.
        onInitData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        fragmentsById.clear();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change from hidden to visible calls onShown; hiding does not.
        if (!hidden) {
            this.onShown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name is a fixed string, so every subclass that does not override this is
        // reported under the same page.
        MobclickAgent.onPageEnd("BaseFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BaseFragment");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view gets this fragment as its touch listener; see onTouch.
        view.setOnTouchListener(this);
    }

    protected void onInitData(){

    }

    public void hideLoading() {
        // Makes the same attachment and host-type checks as showLoading, without the finishing
        // test.
        if (this.getActivity() != null && (this.getActivity() instanceof BaseActivity) && isAdded()) {
            ((BaseActivity)this.getActivity()).hideLoadingProgress();
        }
    }

    protected void onShown() {

    }

    // Consumes every touch so it does not reach views beneath the fragment
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}

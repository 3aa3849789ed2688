package com.valrolio.wish.ui.widget;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valrolio.wish.ui.fragment.BaseFragment;

import java.util.List;

/**
 * One page per fragment of the list, in list order; only the page on screen is resumed.
 */
public class NHPagerAdapter extends FragmentPagerAdapter {

    private final List<BaseFragment> fragments;

    public NHPagerAdapter(FragmentManager fm, ViewPager viewPager, List<BaseFragment> fragments) {
        // Off-screen pages never reach onResume; only the visible page is resumed, so visible-only
        // work belongs in onResume.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only for a position it holds no fragment for. Changes
        // to the list after that are not picked up.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

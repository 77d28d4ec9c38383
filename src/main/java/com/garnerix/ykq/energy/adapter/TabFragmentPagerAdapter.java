package com.garnerix.ykq.energy.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of a tab pager, one fragment per tab, in list order. A state adapter, so a pager that is
 * given a new adapter with a new fragment list (OftenUseFunctionActivity after a re-query) shows
 * the new fragments instead of the ones still held by the fragment manager.
 */
public class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragmentList;

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        mFragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}

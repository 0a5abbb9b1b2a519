/*
 * Feeds a ViewPager from a list of fragments the caller passes in. getItem returns the fragment at
 * that position and getCount the list size. The list is kept by reference, so a change to it is
 * seen after the pager is notified.
 */
package com.mirelor.chaoqijiaoyu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mirelor.chaoqijiaoyu.base.BaseFragment;

import java.util.List;

/**
 * Pages of a ViewPager, one fragment each, in list order.
 */
public class MyViewPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    public MyViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

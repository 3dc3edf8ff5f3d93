/*
 * Serves pages from a fragment list and tab titles from a parallel list; both lists are held as
 * given, not copied.
 */
package com.pridatec.artworm.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pridatec.artworm.base.BaseFragment;

import java.util.List;

/**
 * Pages of fragments with a title each (for a TabLayout).
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must have at least as many entries as fragments, or getPageTitle throws for the later pages.
     */
    private List<String> titles;
    private List<BaseFragment> fragments;

    public MyPagerAdapter(FragmentManager fm, List<String> titles, List<BaseFragment> fragments) {
        super(fm);
        this.titles = titles;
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

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}

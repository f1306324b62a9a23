/*
 * Pager adapter over a list of fragments supplied by the caller, where the page count and page
 * order follow that list.
 */
package com.torvolia.unionpay.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 学习中心的页面适配器
 */

public class StudyAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> mFragments;

    public StudyAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        // The list is kept as given, not copied, so changes made to it later show up only after
        // notifyDataSetChanged.
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}

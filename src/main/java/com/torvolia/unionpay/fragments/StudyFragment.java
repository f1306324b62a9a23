/*
 * Hosts a two-tab study screen: a TabLayout bound to a ViewPager whose pages are two VoideFragment
 * instances, one for link type "2" and one for type "3". The first page's list is requested while
 * the pager is built. The second page's list is requested only the first time that page is
 * selected, guarded by its public isVoide flag. Every page change pauses the shared
 * GSYVideoManager, and destroying this fragment releases all videos.
 */
package com.torvolia.unionpay.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cloud.shop.R;
import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;

/**
 * 学习中心
 */

public class StudyFragment extends Fragment implements ViewPager.OnPageChangeListener {
    private static StudyFragment fragment;
    private ViewPager mViewPager;
    private TabLayout tabLayout;
    private String[] titles = new String[]{"经验交流", "经营指导"};

    private VoideFragment voideFragment, voideFragment1;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Keeps one shared instance in a static field; after the first call, every call returns that
     * same object.
     */
    public static StudyFragment newInstance() {
        if (null == fragment) {
            fragment = new StudyFragment();
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_study, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The cached instance can have its view created more than once, so the list is emptied
        // first. Otherwise each creation would append another pair of pages.
        mFragments.clear();
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        int width = view.getWidth();
        tabLayout.setMinimumWidth(width / 2);
        mViewPager = (ViewPager) view.findViewById(R.id.vp);
        initViewPager();
    }

    private void initViewPager() {
        voideFragment = new VoideFragment();
        voideFragment.setType("2");
        voideFragment1 = new VoideFragment();
        voideFragment1.setType("3");
        mFragments.add(voideFragment);
        mFragments.add(voideFragment1);
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        voideFragment.getViodeData("2");
        StudyAdapter adapter = new StudyAdapter(getActivity().getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(this);
        // A limit of 2 keeps both pages attached while off-screen.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(mViewPager);
        // Titles are applied after setupWithViewPager because that call rebuilds the tabs from the
        // adapter, so text set on the tabs added earlier would not remain.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.e("ivoide", position + "点击项");
        // The video manager is shared, so pausing it on every switch stops whichever page's video
        // was playing.
        GSYVideoManager.onPause();
        switch (position) {
            case 0:
                break;
            case 1:
                // Page 1 fetches its list only once, because the flag is set right after the
                // request and later selections skip the fetch. Page 0 needs nothing here because
                // initViewPager already requested its list.
                if (!voideFragment1.isVoide) {
                    voideFragment1.getViodeData("3");
                    voideFragment1.isVoide = true;
                }
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }
}

/*
 * Hosts three analysis tabs in a ViewPager2 with a TabLayout above it, each tab a BIH5Fragment
 * created from a distinct key. After the layout is inflated, onViewCreated binds the annotated
 * views, then builds the page list and titles, sets the pager adapter and links the tabs to it;
 * initData is called last.
 */
package com.torvolia.unionpay.fragments.businessinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.base.AppFragment;
import com.torvolia.unionpay.fragments.BIH5Fragment;
import com.cloud.shop.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 经营分析
 */
public class BusinessInfoAnalysisFragment extends AppFragment {

    public static BusinessInfoAnalysisFragment newInstance() {
        BusinessInfoAnalysisFragment fragment = new BusinessInfoAnalysisFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Bind(R.id.tabLayout)
    TabLayout tabLayout;

    @Bind(R.id.viewPager)
    ViewPager2 viewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_business_info_analysis, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initView, because initTabLayout reads tabLayout and viewPager, which
        // stay null until binding fills them.
        ButterKnife.bind(this, view);
        initView();
        initData();
    }

    private void initView() {
        initTabLayout();
    }

    private void initTabLayout() {
        // fragments and titles are matched by index, so a tab added to one list needs an entry at
        // the same position in the other, or titles.get throws for the extra position.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = Arrays.asList("客单", "营收", "商品");
        fragments.add(BIH5Fragment.newInstance("business_info_analysis_order"));
        fragments.add(BIH5Fragment.newInstance("business_info_analysis_revenue"));
        fragments.add(BIH5Fragment.newInstance("business_info_analysis_good"));


        // The adapter hands back the instances built above rather than making new ones, and its
        // item count follows the fragment list size, three here.
        viewPager.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @Override
            @NonNull
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        // attach() creates one tab per adapter item and labels it through the callback, e.g.
        // position 1 gets "营收".
        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setText(titles.get(position))
        ).attach();

        viewPager.setCurrentItem(0);
    }

    private void initData() {

    }
}

/*
 * Hosts the info module: a horizontal tab strip sits above a ViewPager whose pages are
 * InfoListFragment instances, one for each entry in the static tab list, each created with that
 * tab's id string. Tab taps and page swipes both go through selectTab, which marks a single tab as
 * selected and redraws the strip, so the strip and pager stay in step. The search button sends the
 * trimmed text to the first page's list after switching to that page.
 */
package com.torvolia.unionpay.mainv1.info;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.base.AppFragment;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 资讯模块
 */
public class InfoMainFragment extends AppFragment{
    @Bind(R.id.tabRV)
    RecyclerView tabRV;
    @Bind(R.id.searchEdit)
    EditText searchEdit;
    @Bind(R.id.searchText)
    TextView searchText;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Static tab definitions, with the first tab selected at start. Because the list is static,
     * the isSelect changes made by selectTab carry over to later instances of this fragment.
     */
    private static List<TabInfo> tabList = Arrays.asList(
            new TabInfo("资讯公告","601,602,603,604",true),
            new TabInfo("经营指导书","605",false));
    private TabAdapter tabAdapter;
    /**
     * Child pages in the same order as tabList, so pager index i belongs to tab i.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public static InfoMainFragment newInstance(){
        InfoMainFragment fragment = new InfoMainFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_info_main,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        initView();
        initData();
    }

    private void initView(){
        tabAdapter = new TabAdapter(tabList);
        tabRV.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false));
        tabRV.setAdapter(tabAdapter);
        // An offscreen limit equal to the tab count keeps every page's fragment alive, so each
        // page keeps its list and search state while another page is shown.
        viewPager.setOffscreenPageLimit(tabList.size());
        // Filled only once; on a recreated view the existing pages are reused, which keeps new
        // ones from being added and the page count from doubling.
        if (fragments.isEmpty()) {
            for (TabInfo info : tabList) {
                fragments.add(InfoListFragment.newInstance(info.id));
            }
        }
        // Uses the child fragment manager because the pages belong to this fragment.
        viewPager.setAdapter(new FragmentAdapter(getChildFragmentManager()));
    }

    private void initData(){
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Updates both the strip and the pager; when the page actually changes,
                // setCurrentItem also fires onPageSelected, which runs selectTab again with the
                // same position.
                selectTab(position);
                viewPager.setCurrentItem(position);
            }
        });
        searchText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Input that is empty or only whitespace becomes an empty keyword, which searches
                // with an empty title filter.
                String text = searchEdit.getText().toString().trim();
                doSearch(text);
            }
        });

    }

    /**
     * Search applies only to the first tab: it switches there without animation and hands the
     * keyword to that page, which reloads from page 1.
     */
    private void doSearch(String keyWord){
        selectTab(0);
        viewPager.setCurrentItem(0,false);
        ((InfoListFragment)fragments.get(0)).handleSearch(keyWord);
    }


    /**
     * Selects only the given position; for example, position 1 with two tabs sets tab 0 to false
     * and tab 1 to true, and a position outside the list clears every tab.
     */
    private void selectTab(int position){
        for(int i = 0;i < tabAdapter.getData().size();i ++){
            if(position == i){
                tabAdapter.getItem(i).isSelect = true;
            }else{
                tabAdapter.getItem(i).isSelect = false;
            }
        }
        tabAdapter.notifyDataSetChanged();
    }

    /**
     * Serves the prebuilt fragments list; it is an inner class so it can read that field.
     */
    private class FragmentAdapter extends FragmentPagerAdapter{

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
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

    /**
     * Draws each tab title with the selected or normal background and text colour, depending on
     * its isSelect flag.
     */
    private static class TabAdapter extends BaseQuickAdapter<TabInfo, BaseViewHolder> {
        public TabAdapter(@Nullable List<TabInfo> data) {
            super(R.layout.adapter_info_tab_item,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TabInfo item) {
            TextView textView = helper.getView(R.id.titleText);
            textView.setText(item.text);
            if(item.isSelect) {
                textView.setBackgroundResource(R.drawable.bg_page_select);
                textView.setTextColor(Color.WHITE);
            }else{
                textView.setBackgroundResource(R.drawable.bg_page_normal);
                textView.setTextColor(Color.parseColor("#222222"));
            }
        }
    }

    /**
     * Holds a tab's title, the id string passed to its list page, and its selected flag.
     */
    private static class TabInfo{
        public TabInfo(String text, String id, boolean isSelect) {
            this.text = text;
            this.id = id;
            this.isSelect = isSelect;
        }

        public String text;
        public String id;
        public boolean isSelect;
    }
}

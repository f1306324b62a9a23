/*
 * Shows three business tabs whose pages are plain views rather than fragments, kept in a ViewPager
 * under a pull-to-refresh layout. Each page reports its loading state to the refresh spinner, a
 * pull refreshes only the page currently shown, and the shown page is loaded once at start. The
 * tab list is shared by the adapter and the listeners, and onDestroy clears every page through the
 * adapter's reference to it.
 */
package com.torvolia.unionpay.fragments.businessinfo;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.annimon.stream.Stream;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentBusinessInfoBinding;

import java.util.ArrayList;
import java.util.List;

public class BusinessInfoFragment extends Fragment {

    private FragmentBusinessInfoBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_business_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = FragmentBusinessInfoBinding.bind(view);

        binding.container.attach(binding.refreshLayout);

        // setupWithViewPager takes tab titles from the adapter's getPageTitle, so the labels come
        // from the first element of each pair.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        List<Pair<String, BusinessInfoPage>> tabPages = new ArrayList<>();
        tabPages.add(new Pair<>("客单", new BusinessInfoOrderPage(getContext())));
        tabPages.add(new Pair<>("营收", new BusinessInfoRevenuePage(getContext())));
        tabPages.add(new Pair<>("商品", new BusinessInfoGoodsPage(getContext())));

        // With the limit equal to the page count, three, every page's view stays attached instead
        // of being destroyed when it scrolls off.
        binding.viewPager.setOffscreenPageLimit(tabPages.size());
        binding.viewPager.setAdapter(new ViewPagerAdapter(tabPages));
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabPages.get(position).second.onPageVisible();
            }
        });


        // Each page's load listener forwards straight to setRefreshing, so the spinner mirrors
        // whichever page last reported.
        Stream.of(tabPages).forEach(pair -> pair.second.setOnLoadListener(binding.refreshLayout::setRefreshing));
        binding.refreshLayout.setOnRefreshListener(() -> {
            int position = binding.viewPager.getCurrentItem();
            tabPages.get(position).second.refresh();
        });

        // 加载指定 Tab
        tabPages.get(binding.viewPager.getCurrentItem()).second.refresh();
    }

    @Override
    public void onDestroy() {
        // The adapter holds the same list used in onViewCreated, so clearing through it reaches
        // each page created there.
        ViewPagerAdapter adapter = (ViewPagerAdapter) binding.viewPager.getAdapter();
        if (adapter != null) {
            Stream.of(adapter.tabPages).forEach(pair -> pair.second.clear());
        }
        super.onDestroy();
    }


    private static final class ViewPagerAdapter extends PagerAdapter {

        private List<Pair<String, BusinessInfoPage>> tabPages;

        ViewPagerAdapter(List<Pair<String, BusinessInfoPage>> tabPages) {
            this.tabPages = tabPages;
        }

        @Override
        public int getCount() {
            return tabPages.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Pair<String, BusinessInfoPage> pair = tabPages.get(position);
            View view = pair.second.getView();
            // Each page owns one view, so it is added here on instantiation and removed in
            // destroyItem; the view itself is the key matched by isViewFromObject.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabPages.get(position).first;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}

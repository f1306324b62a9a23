/*
 * Hosts the member-section child fragments under a second-level menu and shows one at a time in
 * fl_content. initData builds typeMap, whose insertion order feeds typeInfos and so the menu
 * entries, with only the default tab checked. setTabs opens the default tab and routes menu
 * changes to startFragmentAdd. Switching reuses a child found by its tag or adds a new one, hides
 * the previous child, and records the new one in current_fragment, which onHiddenChanged hides and
 * shows along with this fragment. TabChangeEvent posts select only tabs that typeMap contains.
 */
package com.torvolia.unionpay.mainv1.vip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.annimon.stream.Stream;
import com.torvolia.unionpay.databinding.DataBindingFragment;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.mainv1.TabConstants;
import com.torvolia.unionpay.mainv1.event.TabChangeEvent;
import com.torvolia.unionpay.mainv1.view.SecondMenuView;
import com.torvolia.unionpay.model.data.TypeInfo;
import com.torvolia.unionpay.util.ToastUtil;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentFramelayoutBinding;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipFragment extends DataBindingFragment<FragmentFramelayoutBinding> {
    private Fragment current_fragment;
    private Map<String, Fragment> typeMap;
    private List<TypeInfo> typeInfos;
    private String selectedType;
    /**
     * Read only by initData and setTabs during onActivityCreated, so later writes from
     * setDefaultSelectedTab or TabChangeEvent do not reopen the tab.
     */
    private String defaultSelectedTab = "会员列表";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_framelayout, container, false);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        setTabs();
        EventBusInstance.getInstance().registerEvent(this);
    }

    private void initData() {
        // Holds a single entry, so the menu receives one tab; TabConstants supplies its fragment
        // when the map is built.
        typeMap = new LinkedHashMap<String, Fragment>() {{
            put("会员列表", TabConstants.get("会员列表"));
        }};
        // 抽象出来的存入list
        typeInfos = Stream.of(typeMap.keySet()).map(s -> {
            if (s.equals(defaultSelectedTab)) {
                TypeInfo typeInfo = new TypeInfo(s);
                typeInfo.setChecked(true);
                return typeInfo;
            }
            return new TypeInfo(s);
        }).toList();
    }


    private void setTabs() {
        startFragmentAdd(defaultSelectedTab);
        binding.secondMenuView.setMenuData(typeInfos);
        binding.secondMenuView.setOnTabChangeListener(this::startFragmentAdd);
        // Returns true after a toast for "会员运营" and false for every other name.
        binding.secondMenuView.setOnInterceptListener(new SecondMenuView.onInterceptListener() {
            @Override
            public boolean onIntercept(String name) {
                if (name.equals("会员运营")){
                    ToastUtil.TextToast(getContext(), "功能开发中!");
                    return true;
                }
                return false;
            }
        });
    }

    private void startFragmentAdd(String name) {
        startFragmentAdd2(name);
    }

    /**
     * Lookup order is child tag, then typeMap, then TabConstants, and the tab name doubles as the
     * tag so later switches find the same child again. Example: going from A to a new B adds B and
     * hides A in one commit; going back finds A by tag, shows it and hides B.
     */
    private void startFragmentAdd2(String name) {
        selectedType = name;
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (null == fragment) {
            fragment = typeMap.get(name);
            if (null == fragment) {
                fragment = TabConstants.get(name);
            }
            ft.add(R.id.fl_content, fragment, name);
        } else if (fragment.isHidden()) {
            ft.show(fragment);
        }
        // Reselecting the current tab hides nothing and commits a transaction that is empty or
        // only shows it.
        if (current_fragment != null && fragment != current_fragment) {
            ft.hide(current_fragment).commit();
        } else {
            ft.commit();
        }
        current_fragment = fragment;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThead(TabChangeEvent event) {
        // Tabs missing from typeMap are ignored; an accepted tab becomes the default and is passed
        // to the menu's handleChange.
        if (event != null && !TextUtils.isEmpty(event.getTab())) {
            if (typeMap.containsKey(event.getTab())) {
                defaultSelectedTab = event.getTab();
                binding.secondMenuView.handleChange(event.getTab());
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // current_fragment is first set when setTabs opens the default tab in onActivityCreated,
        // so this hide relies on that having run.
        if (hidden) {
            FragmentManager fragmentManager = getChildFragmentManager();
            fragmentManager.beginTransaction().hide(current_fragment).commit();
        } else {
            // With no child yet, the member list tab is requested through the menu instead of
            // showing a fragment directly.
            if (null == current_fragment) {
                binding.secondMenuView.handleChange("会员列表");
            } else {
                FragmentManager fragmentManager = getChildFragmentManager();
                fragmentManager.beginTransaction().show(current_fragment).commit();
            }

        }

    }

    /**
     * Takes effect only when called before onActivityCreated.
     */
    public void setDefaultSelectedTab(String defaultSelectedTab) {
        this.defaultSelectedTab = defaultSelectedTab;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onActivityCreated.
        EventBusInstance.getInstance().unRegisterEvent(this);
    }
}

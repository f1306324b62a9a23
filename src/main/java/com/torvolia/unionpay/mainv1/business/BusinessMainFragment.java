/*
 * Builds the business screen's grouped report menu, filters its tabs by the shop's employee type,
 * and swaps child fragments into fl_content as tabs change. onActivityCreated runs initData before
 * setTabs. initData fills typeMap (tab name to fragment from TabConstants) and the ordered
 * typeInfos list, creates the presenter and picks defaultSelectedTab. setTabs shows the default
 * tab, blocks two tabs when authorization info is absent, and sends tab changes to
 * startFragmentAdd2, which keeps one fragment per tag and hides the previous one. TabChangeEvents
 * from the event bus switch tabs by name when typeMap knows that name.
 */
package com.torvolia.unionpay.mainv1.business;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torvolia.unionpay.coremodel.Injection;
import com.torvolia.unionpay.coremodel.contract.ReportsNewContract;
import com.torvolia.unionpay.coremodel.presenter.ReportsNewPresenter;
import com.torvolia.unionpay.databinding.DataBindingFragment;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.fragments.FundReconciliationFragment;
import com.torvolia.unionpay.fragments.InventoryAnalysisNewFragment;
import com.torvolia.unionpay.mainv1.TabConstants;
import com.torvolia.unionpay.mainv1.event.TabChangeEvent;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.model.data.TypeInfo;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.util.videocache.Preconditions;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentBusinessBinding;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessMainFragment extends DataBindingFragment<FragmentBusinessBinding> implements ReportsNewContract.RootView {
    /**
     * Insertion-ordered map from tab name to fragment; it is the first source when a tab's
     * fragment is not yet attached, and it decides which TabChangeEvent names are accepted.
     */
    private Map<String, Fragment> typeMap;
    /**
     * Menu entries handed to secondMenuView in display order: group headers carry groupName, and
     * tab entries carry a type name.
     */
    private List<TypeInfo> typeInfos;
    private String selectedType;

    private ReportsNewContract.Presenter mPresenter;
    /**
     * Fragment currently shown in fl_content, so the next tab switch knows what to hide.
     */
    private Fragment current_fragment;
    private ShopsInfo info;
    /**
     * Tab loaded first and checked in the menu; initData changes it when authorization info
     * exists, and accepted TabChangeEvents overwrite it.
     */
    private String defaultSelectedTab = "今日汇总";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_business, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must run first because setTabs reads typeInfos, typeMap and defaultSelectedTab.
        initData();
        setTabs();

        // Registration comes after the tabs exist, so an incoming TabChangeEvent finds typeMap and
        // the menu ready.
        EventBusInstance.getInstance().registerEvent(this);
    }

    private void initData() {

        //已授权时默认选中我的评分，否则默认选中今日汇总
        if (AppManager.getCgtCustInfo() != null) {
            defaultSelectedTab = "我的评分";
        }
        com.torvolia.unionpay.fragments.SalesFlowFragment SalesFlowFragment = com.torvolia.unionpay.fragments.SalesFlowFragment.newInstance();
        FundReconciliationFragment FundReconciliationFragment = com.torvolia.unionpay.fragments.FundReconciliationFragment.newInstance();
        InventoryAnalysisNewFragment InventoryAnalysisNewFragment = com.torvolia.unionpay.fragments.InventoryAnalysisNewFragment.newInstance();
        // The employee type of this shop record, looked up by login account and shop id, drives
        // the tab filtering below.
        ShopsInfo shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(), AppManager.getUserInfo().getShopId());
        // The three fragments from newInstance above go to the presenter, not into this map; every
        // value here comes from TabConstants.get.
        typeMap = new LinkedHashMap<String, Fragment>() {
            {
                put("我的评分", TabConstants.get("我的评分"));
                put("今日汇总", TabConstants.get("今日汇总"));
                put("销售流水", TabConstants.get("销售流水"));
                put("经营信息分析", TabConstants.get("经营信息分析"));
                put("资金对账表", TabConstants.get("资金对账表"));
                put("库存分析表", TabConstants.get("库存分析表"));
                put("卷烟订货表", TabConstants.get("卷烟订货表"));
                put("销售统计表", TabConstants.get("销售统计表"));
                put("商品月台账", TabConstants.get("商品月台账"));
                put("销售清单", TabConstants.get("销售清单"));
                put("商品汇总", TabConstants.get("商品汇总"));
            }
        };
        mPresenter = new ReportsNewPresenter(getActivity(), Injection.provideTasksRepository(getContext()), this, SalesFlowFragment,
                FundReconciliationFragment, InventoryAnalysisNewFragment);

        typeInfos = new ArrayList<>();

        // Group headers are entries with groupName set, added before the tabs of their group; the
        // removals below target tab names only.
        TypeInfo typeInfo0 = new TypeInfo();
        typeInfo0.groupName = "经营分析";
        typeInfos.add(typeInfo0);
        typeInfos.add(new TypeInfo("我的评分"));
        typeInfos.add(new TypeInfo("今日汇总"));
        typeInfos.add(new TypeInfo("经营信息分析"));
        typeInfos.add(new TypeInfo("资金对账表"));

        TypeInfo typeInfo1 = new TypeInfo();
        typeInfo1.groupName = "商品分析";
        typeInfos.add(typeInfo1);
        typeInfos.add(new TypeInfo("卷烟订货表"));
        typeInfos.add(new TypeInfo("库存分析表"));
        typeInfos.add(new TypeInfo("商品汇总"));
        typeInfos.add(new TypeInfo("商品月台账"));

        TypeInfo typeInfo2 = new TypeInfo();
        typeInfo2.groupName = "销售分析";
        typeInfos.add(typeInfo2);
        typeInfos.add(new TypeInfo("销售流水"));
        typeInfos.add(new TypeInfo("销售统计表"));
        typeInfos.add(new TypeInfo("销售清单"));

        //根据用户以及销售点权限做数据过滤
        //经营信息分析、卷烟订货表 仅对 003、003001 类型显示
        if (!("003".equals(shopInfo.getEmpType())) && !("003001".equals(shopInfo.getEmpType()))) {
            removeByType("经营信息分析");
            removeByType("卷烟订货表");
        }
        //003002 类型不显示销售统计表、商品月台账、销售清单及商品汇总
        if ("003002".equals(shopInfo.getEmpType())) {
            removeByType("销售统计表");
            removeByType("商品月台账");
            removeByType("销售清单");
            removeByType("商品汇总");
        }

        // The isEmpty test skips entries without a type before equals is called; only the first
        // match is checked.
        for (TypeInfo typeInfo : typeInfos) {
            if (!TextUtils.isEmpty(typeInfo.type) && typeInfo.type.equals(defaultSelectedTab)) {
                typeInfo.setChecked(true);
                break;
            }
        }
    }

    /**
     * Removes every entry whose type equals s, going through the iterator so that removing during
     * traversal does not throw ConcurrentModificationException; s must be non-null.
     */
    private void removeByType(String s) {
        Iterator<TypeInfo> iterator = typeInfos.iterator();
        while (iterator.hasNext()) {
            TypeInfo typeInfo = iterator.next();
            if (s.equals(typeInfo.type)) {
                iterator.remove();
            }
        }
    }

    private void setTabs() {
        //初始化Tab
        startFragmentAdd(defaultSelectedTab);
        binding.secondMenuView.setMenuData(typeInfos);
        // A true return is the intercept signal: 卷烟订货表 and 我的评分 need AppManager.getCgtCustInfo()
        // to be present, otherwise a toast is shown instead.
        binding.secondMenuView.setOnInterceptListener(tab -> {
            //判断是否授权 如否
            if ((tab.equals("卷烟订货表") || tab.equals("我的评分")) && AppManager.getCgtCustInfo() == null) {
                ToastUtil.TextToast(getActivity(), "请授权卷烟证号后，再使用该功能！");
                return true;
            }
            return false;
        });
        binding.secondMenuView.setOnTabChangeListener(tab -> startFragmentAdd(tab));
    }

    private void startFragmentAdd(String type) {
        startFragmentAdd2(type);
    }

    //fragment的加载过程
    private void startFragmentAdd2(String type) {
        selectedType = type;
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The tag is the tab name, so each tab has at most one fragment in the child manager, and
        // selecting it again reuses that fragment with its state.
        Fragment mContent = fragmentManager.findFragmentByTag(type);
        if (mContent == null) {
            // typeMap is tried first, and TabConstants.get is the fallback for names missing from
            // the map.
            mContent = typeMap.get(type);
            if (mContent == null) {
                mContent = TabConstants.get(type);
            }
            fragmentTransaction.add(R.id.fl_content, mContent, type);
        } else {
            if (mContent.isHidden()) {
                fragmentTransaction.show(mContent);
            }
        }
        // Hide and show go into one transaction so the swap is committed together; choosing the
        // tab already shown makes mContent equal current_fragment, so nothing is hidden.
        if ((current_fragment != null) && (mContent != current_fragment)) {
            fragmentTransaction.hide(current_fragment).commit();
        } else {
            fragmentTransaction.commit();
        }
        current_fragment = mContent;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThead(TabChangeEvent event) {
        // Null events and blank tab names are ignored.
        if (event == null || TextUtils.isEmpty(event.getTab())) {
            return;
        }
        // Unknown names are dropped; a known name becomes the new default and is passed to the
        // menu's handleChange.
        if (typeMap.containsKey(event.getTab())) {
            defaultSelectedTab = event.getTab();
            binding.secondMenuView.handleChange(event.getTab());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the bus subscription made in onActivityCreated.
        EventBusInstance.getInstance().unRegisterEvent(this);
    }

    @Override
    public void setPresenter(ReportsNewContract.Presenter presenter) {
        // Replaces the presenter built in initData, after passing it through checkNotNull.
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    /**
     * Empty presenter callbacks: loading state and missing-task messages have no effect on this
     * screen.
     */
    @Override
    public void setLoadingIndicator(boolean active) {

    }

    @Override
    public void showMissingTask(String message, int type) {

    }


}

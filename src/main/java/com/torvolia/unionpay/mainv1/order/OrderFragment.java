/*
 * Hosts the QC ordering pages under a secondary tab menu and swaps child fragments in a single
 * container, fl_content. initData builds three menu entries and a map from tab name to fragment,
 * and setTabs shows the default tab and sends menu clicks through startFragmentAdd. startFragment
 * keeps one page visible by hiding the current child and adding or showing the target. EventBus
 * drives the rest: a customer change triggers a refresh event, CgtViewChangeEvent picks the page
 * by a type code from "1" to "7", and TabChangeEvent selects a tab. current_fragment, typeInfos
 * and typeMap are shared by all these paths.
 */
package com.torvolia.unionpay.mainv1.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.torvolia.unionpay.bean.CgtCustInfo;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.mainv1.TabConstants;
import com.torvolia.unionpay.mainv1.event.TabChangeEvent;
import com.torvolia.unionpay.mainv1.order.event.CgtAuthChangeEvent;
import com.torvolia.unionpay.mainv1.order.event.CgtViewChangeEvent;
import com.torvolia.unionpay.mainv1.order.mall.CgtListFragment;
import com.torvolia.unionpay.mainv1.order.mall.ShoppingCarFragment;
import com.torvolia.unionpay.mainv1.order.order.OrderDetailsFragment;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.model.data.TypeInfo;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentOrderBinding;
import com.greendao.dblib.bean.ShopsInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * QC 订单
 */
public class OrderFragment extends DataBindingQCMallFragment<FragmentOrderBinding> {

    //默认选中标签
    private String defaultSelectedTab ="卷烟订货";

    /**
     * Menu entries in a fixed order: index 0 is the group header, 1 is ordering and 2 is orders;
     * the view-change handler relies on these indexes and on a size of 3.
     */
    private List<TypeInfo> typeInfos = new ArrayList<>();
    private Map<String, Fragment> typeMap;
    private CgtCustInfo cgtCustInfo;
    private String selectedType;


    /**
     * Child fragment currently visible in fl_content; it stays null until the first page is added.
     */
    private Fragment current_fragment ;
    private ShopsInfo info;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        setTabs();
        // Registration comes after initData and setTabs, so event handlers find typeMap and the
        // menu data already set up.
        EventBusInstance.getInstance().registerEvent(this);
    }



    private void initData() {
        // This entry sets only a group name and acts as the menu header; the default-tab loop
        // skips it through the empty-type check.
        TypeInfo typeInfo = new TypeInfo();
        typeInfo.groupName = "卷烟商城";
        typeInfos.add(typeInfo);

        typeInfos.add(new TypeInfo("卷烟订货"));
        typeInfos.add(new TypeInfo("卷烟订单"));

        //选中默认标签
        for (TypeInfo info : typeInfos) {
            if (!TextUtils.isEmpty(info.type)
              && info.type.equals(defaultSelectedTab)) {
                info.setChecked(true);
                break;
            }
        }

        // LinkedHashMap keeps the insertion order. A tab name missing from this map yields null,
        // which startFragment ignores.
        typeMap = new LinkedHashMap<String, Fragment>() {
            {
                put("卷烟订货",  (TabConstants.get("卷烟订货")));
                put("卷烟订单", (TabConstants.get("卷烟订单")));
            }
        };
        // Snapshot of the customer, later compared by the CgtAuthChangeEvent handler to detect a
        // customer switch.
        cgtCustInfo = AppManager.getCgtCustInfo();
    }

    private void setTabs() {
        // Shows the default tab's page before the menu is wired, so the container has content once
        // setup ends.
        startFragmentAdd(defaultSelectedTab);

        binding.secondMenuView.setMenuData(typeInfos);

        binding.secondMenuView.setOnTabChangeListener(
            this::startFragmentAdd);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            getChildFragmentManager().beginTransaction().hide(current_fragment).commit();
        } else {
            // If no page was ever shown, this asks the menu view to change to the ordering tab
            // instead of showing a fragment.
            if(current_fragment == null){
                binding.secondMenuView.handleChange("卷烟订货");
                return;
            }
            getChildFragmentManager().beginTransaction().show(current_fragment).commit();
        }
    }


    private void startFragmentAdd(String selectedType) {
        this.selectedType = selectedType;
        startFragment(typeMap.get(selectedType));
    }

    private void startFragment(Fragment target) {
        if (target == null) { //未配置的页面不处理，避免 NullPointerException
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // On the first call the target is added and becomes current, so the following check sees
        // it as current and the transaction is committed only once.
        if (current_fragment == null) {
            //首个页面直接添加
            transaction.add(R.id.fl_content, target).commit();
            current_fragment = target;
        }
        if (current_fragment != target) {

            // A target that was never added is added next to the hidden current page; one already
            // added is only shown again and keeps its state.
            if(!target.isAdded()){
                transaction.hide(current_fragment)
                    .add(R.id.fl_content,target)
                    .commit();
            }
            else{
                transaction.hide(current_fragment).show(target).commit();
            }
            current_fragment = target;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThead(CgtAuthChangeEvent event) {
        CgtCustInfo custInfo = AppManager.getCgtCustInfo();
        // Compares the saved customer with the one now in AppManager; when both are null nothing
        // has changed.
        if (cgtCustInfo == null && custInfo == null) {
            //为空不处理
            return;
        }
        // A customer appeared or disappeared: the new value is stored and a type "1" event is
        // posted so the ordering page is shown again.
        if (cgtCustInfo == null || custInfo == null) {
            //有一个为空，重新刷新页面
            cgtCustInfo = custInfo;
            EventBusInstance.getInstance().post(new CgtViewChangeEvent("1"));
            return;
        }

        String oldCode = cgtCustInfo.getCustCode();
        String newCode = custInfo.getCustCode();
        cgtCustInfo = custInfo;
        // There is no earlier code to compare against, so the new info is stored without a
        // refresh.
        if (TextUtils.isEmpty(oldCode)) {
            //之前为空
            return;
        }

        if (!oldCode.equals(newCode)) {
            //客户已切换，刷新页面；相同则不处理
            EventBusInstance.getInstance().post(new CgtViewChangeEvent("1"));
        }
    }

    /**
     * 按事件类型切换订货、购物车、订单和支付页面
     * @param event
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN)
    public void onEventMainThead(CgtViewChangeEvent event) {
        if (event == null || TextUtils.isEmpty(event.getType())) {
            return;
        }
        String type = event.getType();
        // Reset on every event, so case "6" always opens order details with the ordering tab name.
        selectedType = "卷烟订货";
        switch (type) {
            case "1": //卷烟订货
                List<TypeInfo> typeInfos = this.typeInfos;
                // Checks for exactly three entries before indexing 1 and 2, then marks ordering as
                // checked and orders as unchecked and gives the list back to the menu.
                if(typeInfos != null && typeInfos.size() ==3){
                    typeInfos.get(1).setChecked(true);
                    typeInfos.get(2).setChecked(false);
                    binding.secondMenuView.setMenuData(typeInfos);
                }
                // When the event flag is set, a newly built CgtListFragment (created with true) is
                // shown instead of the shared instance from TabConstants.
                if (event.isCurrentOrderDialogIgnore()) {
                    startFragment(CgtListFragment.newInstance(true));

                } else {
                    startFragment( (CgtListFragment)TabConstants.get("卷烟订货"));
                }

                break;

            case "2":
                //购物车
                startFragment(  (TabConstants.get("卷烟订货-购物车")));
                break;

            case "3":
                //购物车 卷烟订货
                startFragment(ShoppingCarFragment.newInstance(true));
                break;

            case "4":
                //带订单明细进入购物车
                List<TypeInfo> typeInfos1 = this.typeInfos;
                if(typeInfos1 != null && typeInfos1.size() ==3){
                    typeInfos1.get(1).setChecked(true);
                    typeInfos1.get(2).setChecked(false);
                    binding.secondMenuView.setMenuData(typeInfos1);
                }

                startFragment(ShoppingCarFragment.newInstance(event.getOrderDetails()));
                break;
            case "5":
                //卷烟订单
                List<TypeInfo> typeInfos2 = this.typeInfos;
                if(typeInfos2 != null && typeInfos2.size() ==3){
                    typeInfos2.get(1).setChecked(false);
                    typeInfos2.get(2).setChecked(true);
                    binding.secondMenuView.setMenuData(typeInfos2);
                }

                selectedType = "卷烟订单";
                // Goes through startFragmentAdd, so the orders tab's mapped fragment is reused and
                // selectedType is updated.
                startFragmentAdd(selectedType);
                break;

            case "6":
                //订单详情
                startFragment(OrderDetailsFragment.newInstance(selectedType, event.getOrderId()));
                break;
            case "7":
                //展示QCPAY 支付
                String payUrl = event.getPayUrl();
                // A missing payment address shows an error dialog and leaves the current page in
                // place.
                if(TextUtils.isEmpty(payUrl)){
                    showErrorDialog("获取支付失败");
                }
               else{
                    startFragment(QCPayFragment.newInstance(payUrl));
                }
                break;
        }
    }

    /**
     * 切换到指定标签
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN)
    public void onEventMainThead(TabChangeEvent event) {
        if (event == null || TextUtils.isEmpty(event.getTab())) {
            return;
        }

        // Only tabs present in typeMap are accepted; the accepted tab also becomes the default
        // before the menu is asked to switch to it.
        if (typeMap.containsKey(event.getTab())) {

            defaultSelectedTab = event.getTab();
            binding.secondMenuView.handleChange(event.getTab());
        }
    }

    public void setDefaultSelectedTab(String defaultSelectedTab) {
        this.defaultSelectedTab = defaultSelectedTab;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated, so the bus keeps no reference after
        // destruction.
        EventBusInstance.getInstance().unRegisterEvent(this);
    }

}

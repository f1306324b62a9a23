/*
 * Runs the goods and stock screen: a SecondMenuView tab bar fed by MenuFuncHelper, plus an
 * fl_content container with one child fragment per tab label. initData registers with EventBus,
 * builds the label-to-fragment map and the tabs, and subscribes to menu updates; onDestroy undoes
 * both registrations. Every tab switch goes through startFragmentAdd2, which adds a child once
 * under its label as tag, afterwards only hides and shows it, and tracks the visible one in
 * current_fragment. A stock-take event or a toInStock call switches tabs from outside through the
 * menu view.
 */
package com.torvolia.unionpay.mainv1.goods;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torvolia.unionpay.databinding.DataBindingFragment;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.mainv1.TabConstants;
import com.torvolia.unionpay.mainv1.activity.ProductTakeActivity;
import com.torvolia.unionpay.mainv1.event.TakeStockSuccessEvent;
import com.torvolia.unionpay.mainv1.goods.stockroom.StockWithCodeFragment;
import com.torvolia.unionpay.mainv1.goods.stockroom.event.StockBarCodeEvent;
import com.torvolia.unionpay.mainv1.view.SecondMenuView;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.MenuFuncHelper;
import com.torvolia.unionpay.model.data.TypeInfo;
import com.torvolia.unionpay.util.ToastUtil;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentFramelayoutGoodsMainBinding;
import com.greendao.dblib.bean.ShopsInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsMainFragment extends DataBindingFragment<FragmentFramelayoutGoodsMainBinding> {
    private String selectedType;
    //当前显示的fragment
    private Fragment current_fragment;
    /**
     * This tab opens on the first build and on every menu update. It changes only when the menu
     * list lacks it, never on a user tab switch.
     */
    private String defaultSelectedTab = "手动入库";
    //存储所有的点单
    private Map<String, Fragment> typeMap;

    private Map<String, Fragment> typeWiseMap;
    private List<TypeInfo> typeInfos;
    private ShopsInfo info;
    /**
     * Kept in a final field because each evaluation of this::updateTabs creates a new object, and
     * removeUpdateListener needs the same instance that was added.
     */
    private final MenuFuncHelper.OnMenuFuncUpdateListener menuUpdateListener = this::updateTabs;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_framelayout_goods_main, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        EventBusInstance.getInstance().registerEvent(this);
        // Creates all nine fragments up front through TabConstants, in insertion order, but none
        // is attached until its tab is first selected.
        typeMap = new LinkedHashMap<String, Fragment>() {{
            put("订单入库", TabConstants.get("订单入库"));
            put("手动入库", TabConstants.get("手动入库"));
            put("入库清单", TabConstants.get("入库清单"));
            put("商品盘点", TabConstants.get("商品盘点"));
            put("盘库清单", TabConstants.get("盘库清单"));
            put("卷烟商品管理", TabConstants.get("卷烟商品管理"));
            put("非烟商品管理", TabConstants.get("非烟商品管理"));
            put("扫码退货", TabConstants.get("扫码退货"));
            put("退货清单", TabConstants.get("退货清单"));
        }};
        typeInfos = new ArrayList<>();
        updateTabs();
        MenuFuncHelper.getInstance().addUpdateListener(menuUpdateListener);
    }

    /**
     * Marks only the entry equal to defaultSelectedTab as checked. Example: for a list holding
     * 订单入库 and 入库清单, nothing matches 手动入库, so the default becomes 订单入库. With an empty list, the
     * default stays 手动入库 and setTabs still opens it.
     */
    private void updateTabs() {
        typeInfos = MenuFuncHelper.getInstance().getGoodTypeList();
        boolean isContain = false;
        for (TypeInfo typeInfo : typeInfos) {
            if (!TextUtils.isEmpty(typeInfo.type) && typeInfo.type.equals(defaultSelectedTab)) {
                typeInfo.setChecked(true);
                isContain = true;
            } else {
                typeInfo.setChecked(false);
            }
        }
        if (!isContain && !typeInfos.isEmpty()) defaultSelectedTab = typeInfos.get(0).type;
        setTabs();
    }

    /**
     * Because updateTabs calls this on every menu update, an update also switches the content back
     * to the default tab.
     */
    private void setTabs() {
        startFragmentAdd(defaultSelectedTab);

        binding.typeMenuView.setMenuData(typeInfos);
        binding.typeMenuView.setOnInterceptListener(new SecondMenuView.onInterceptListener() {
            @Override
            public boolean onIntercept(String pos) {
                if (pos.equals("订单入库")) {
                    if (AppManager.getCgtCustInfo() == null) {
                        ToastUtil.TextToast(getActivity(), "请授权卷烟证号后，再使用该功能！");
                        return true;
                    }
                } else if (pos.equals("商品盘点")) {
                    ProductTakeActivity.startActivity(getContext(), "");
                    return true;
                }
                return false;
            }
        });

        binding.typeMenuView.setOnTabChangeListener(type -> startFragmentAdd(type));
    }

    /**
     * The barcode reaches the tab only if current_fragment is a StockWithCodeFragment right after
     * handleChange returns; otherwise it is dropped. The call is posted to run 500 ms later on the
     * menu view's handler.
     */
    public void toInStock(String barCode){
        binding.typeMenuView.handleChange("手动入库");
        if (current_fragment instanceof StockWithCodeFragment) {
            final StockWithCodeFragment stockFragment = (StockWithCodeFragment) current_fragment;
            binding.typeMenuView.postDelayed(()->stockFragment.onBarCodeEvent(new StockBarCodeEvent(barCode)), 500);
        }
    }

    private void startFragmentAdd(String type) {

        startFragmentAdd2(type);
    }

    /**
     * Looks up the fragment by tag first, so an attached or restored one is reused; only then does
     * it fall back to typeMap or TabConstants.get. Example: with 订单入库 current, the first choice of
     * 手动入库 adds it and hides 订单入库. Choosing 订单入库 again finds it by tag, shows it and hides 手动入库.
     */
    private void startFragmentAdd2(String type) {
        selectedType = type;
        FragmentManager fm = getChildFragmentManager();

        FragmentTransaction transaction = fm.beginTransaction();
        Fragment requestFragment = fm.findFragmentByTag(type);
        if (requestFragment == null) {
            requestFragment = typeMap.get(type);
            if (requestFragment == null) {
                requestFragment = TabConstants.get(type);
            }
            transaction.add(R.id.fl_content, requestFragment, type);
        } else {
            if (requestFragment.isHidden()) {
                transaction.show(requestFragment);
            }
        }

        // Reselecting the current tab commits without hiding anything, so that fragment stays
        // visible.
        if (current_fragment != null && requestFragment != current_fragment) {
            transaction.hide(current_fragment).commitAllowingStateLoss();
        } else {
            transaction.commitAllowingStateLoss();
        }
        current_fragment = requestFragment;
    }

    /**
     * 在onHiddenChanged中同步隐藏/显示当前子fragment，
     * 防止出现多个Fragment叠加
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            getChildFragmentManager().beginTransaction()
                    .hide(current_fragment)
                    .commit();
        } else {
            // If no child has been shown yet, the code asks the menu view to change tab instead of
            // adding a fragment directly.
            if (current_fragment == null) {
                binding.typeMenuView.handleChange(" 手动入库 ");
            } else {
                getChildFragmentManager().beginTransaction()
                        .show(current_fragment)
                        .commit();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters here to match the registrations in initData.
        EventBusInstance.getInstance().unRegisterEvent(this);
        MenuFuncHelper.getInstance().removeUpdateListener(menuUpdateListener);
        super.onDestroy();
    }

    /**
     * 盘库成功后，按需跳转盘库清单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTakeStockSuccessEvent(TakeStockSuccessEvent event) {
        // An event with isJump false leaves the current tab unchanged.
        if (event.isJump) binding.typeMenuView.handleChange("盘库清单");
    }
}

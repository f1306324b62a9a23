/*
 * Hosts two child tabs, stock-in and the stock-in list, taken from TabConstants by title and
 * switched with hide/show so a child that was added once stays alive. Switching starts on the
 * stock-in tab and afterwards is driven by EventBus events, which it receives only between
 * onResume and onPause. When this fragment is hidden or shown, it hides or shows its current child
 * as well.
 */
package com.torvolia.unionpay.mainv1.goods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.torvolia.unionpay.databinding.DataBindingFragment;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.mainv1.TabConstants;
import com.torvolia.unionpay.mainv1.goods.stockroom.event.Stock2CodeEvent;
import com.torvolia.unionpay.mainv1.goods.stockroom.event.StockGoodsAddEvent;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentStockMainBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockroomFragment extends DataBindingFragment<FragmentStockMainBinding> {


    /**
     * Child currently shown; null until the first startFragmentAdd.
     */
    private Fragment current_fragment;

    /**
     * Titles mapped to the child fragments; the same strings must be passed to startFragmentAdd.
     */
    private Map<String, Fragment> typeMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stock_main, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        startFragmentAdd("商品入库");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Events posted while the fragment is paused are not received.
        EventBusInstance.getInstance().registerEvent(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBusInstance.getInstance().unRegisterEvent(this);
    }

    /**
     * A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThead(Stock2CodeEvent event) {
        if (event != null) {
            // JUMP_2_STOCK_LIST_OPERATE opens the list tab; any other type goes back to the stock-in
            // tab.
            if (event.getType() == Stock2CodeEvent.JUMP_2_STOCK_LIST_OPERATE) {
                startFragmentAdd("入库列表");
            } else {
                startFragmentAdd("商品入库");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThead(StockGoodsAddEvent event) {
        // The event only switches to the list tab when it carries an object; an empty event
        // changes nothing.
        if (event == null) {
            return;
        }
        if (event.getObject() != null) {
            startFragmentAdd("入库列表");
        }
    }

    private void initData() {
        typeMap = new LinkedHashMap<String, Fragment>() {
            {
                put("商品入库", TabConstants.get("商品入库"));
                put("入库列表", TabConstants.get("入库列表"));
            }

        };
    }

    /**
     * On the first call, the child is added and becomes current, so the second check sees the same
     * fragment and only one commit happens. Later calls hide the current child and then add or
     * show the target. Asking for the tab already shown does nothing.
     */
    private void startFragmentAdd(String title) {
        Fragment fragment = typeMap.get(title);

        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        if (current_fragment == null) {
            transaction.add(R.id.fl_content, fragment).commit();
            current_fragment = fragment;
        }
        if (current_fragment != fragment) {
            if (!fragment.isAdded()) {
                transaction.hide(current_fragment).add(R.id.fl_content, fragment).commit();
            } else {
                transaction.hide(current_fragment).show(fragment).commit();
            }
            current_fragment = fragment;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Hiding the parent also hides its visible child.
            this.getChildFragmentManager().beginTransaction().hide(current_fragment).commit();
        } else {
            // Showing before any child was added has nothing to show.
            if (current_fragment == null) {
                return;
            }
            this.getChildFragmentManager().beginTransaction().show(current_fragment).commit();
        }
    }
}

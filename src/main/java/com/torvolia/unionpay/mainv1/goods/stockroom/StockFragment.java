/*
 * Hosts a stock-in screen where three radio buttons and two text buttons each swap a child
 * fragment into the fl_type container. It also keeps a running list of products received over the
 * event bus. Radio changes and clicks all go through startFragmentAdd, which looks up the target
 * in typeMap and hides the previous child rather than removing it, so each child stays added once
 * shown. checkedRadioId holds the last id passed there; the radio listener compares against it and
 * onHiddenChanged uses it to restore the radio state. Event subscriptions are registered only
 * between onResume and onPause, so events posted while paused are not received here.
 */
package com.torvolia.unionpay.mainv1.goods.stockroom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.torvolia.unionpay.bean.vo.StockProductInfo;
import com.torvolia.unionpay.databinding.DataBindingFragment;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.TabConstants;
import com.torvolia.unionpay.mainv1.goods.stockroom.event.Stock2CodeEvent;
import com.torvolia.unionpay.mainv1.goods.stockroom.event.StockGoodsAddEvent;
import com.torvolia.unionpay.mainv1.goods.stockroom.event.StockGoodsListEvent;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentStockroomBinding;
import com.greendao.dblib.bean.ShopsInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockFragment extends DataBindingFragment<FragmentStockroomBinding> {


    /**
     * Child currently shown in fl_type; null until the first startFragmentAdd call, which adds
     * without hiding anything.
     */
    private Fragment current_fragment;
    /**
     * Keys are the view ids passed to startFragmentAdd; an id with no entry makes typeMap.get
     * return null there.
     */
    private Map<Integer, Fragment> typeMap;
    /**
     * Starts at rb_code, matching the tab shown first by setTabs.
     */
    private int checkedRadioId = R.id.rb_code;
    private ShopsInfo info;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stockroom, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must run before setTabs, because setTabs calls startFragmentAdd, which reads
        // typeMap.
        initData();
        setTabs();
        binding.tv2StockList.setOnClickListener(onViewClick);
        binding.tv2GoodsImport.setOnClickListener(onViewClick);
    }


    private void initData() {
        // Each fragment is fetched once here and later compared by reference against
        // current_fragment in startFragmentAdd.
        typeMap = new LinkedHashMap<Integer, Fragment>() {{
            put(R.id.rb_code, TabConstants.get("手动入库"));
            put(R.id.rb_no_code, TabConstants.get("无码商品"));
            put(R.id.rb_marketing, TabConstants.get("营销商品"));
            put(R.id.tv_2_stock_list, TabConstants.get("入库清单"));
            put(R.id.tv_2_goods_import, TabConstants.get("导入入库单"));
        }};

    }

    private void setTabs() {
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Skips a change to the id already recorded, so re-selecting the shown tab starts no
            // transaction.
            if (checkedRadioId == checkedId) {
                return;
            }
            startFragmentAdd(checkedId);

        });
        // startFragmentAdd stores rb_code in checkedRadioId before setChecked(true) fires the
        // listener, so the listener sees equal ids and returns without a second transaction.
        startFragmentAdd(R.id.rb_code);
        binding.rbCode.setChecked(true);

        binding.rbCode.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Acts only while checkedRadioId is -1, the id RadioGroup uses for no selection,
                // so a click can reopen this tab when the change listener would not fire.
                if (checkedRadioId == -1) {
                    startFragmentAdd(R.id.rb_code);
                }
            }
        });
        binding.rbNoCode.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (checkedRadioId == -1) {
                    startFragmentAdd(R.id.rb_no_code);
                }
            }
        });
    }

    /**
     * Builds one transaction per call: add on first display, otherwise hide the old child and add
     * or show the new one.
     */
    private void startFragmentAdd(Integer checkedId) {
        checkedRadioId = checkedId;
        Fragment current = typeMap.get(checkedId);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // On first use this branch commits and sets current_fragment to current, so the check
        // below sees them equal and the same transaction is not committed again.
        if (current_fragment == null) {
            transaction.add(R.id.fl_type, current).commit();
            current_fragment = current;
        }
        if (current_fragment != current) {
            // isAdded separates a fragment never shown, which must be added, from one hidden
            // earlier, which only needs show.
            if (!current.isAdded()) {
                transaction.hide(current_fragment).add(R.id.fl_type, current).commit();
            } else {
                transaction.hide(current_fragment).show(current).commit();
            }
            current_fragment = current;
        }

    }

    private View.OnClickListener onViewClick = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                // Switches no page here; the posted event reaches this fragment's own
                // Stock2CodeEvent subscriber, among any others, and since its type is not
                // JUMP_2_NONE_CODE that subscriber checks rbCode.
                case R.id.tv_2_stock_list:

                    EventBusInstance.getInstance().post(new Stock2CodeEvent(Stock2CodeEvent.JUMP_2_STOCK_LIST_OPERATE));

                    break;
                case R.id.tv_2_goods_import:
                    // Clears all three radio buttons so none looks selected while the import page
                    // is shown.
                    binding.rbCode.setChecked(false);
                    binding.rbMarketing.setChecked(false);
                    binding.rbNoCode.setChecked(false);
                    startFragmentAdd(R.id.tv_2_goods_import);
                    break;
            }
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Hides the shown child along with this fragment, and shows it again on the way back.
            getChildFragmentManager().beginTransaction().hide(current_fragment).commit();
        } else {
            if (current_fragment == null) {
                // No child was ever shown, so setTabs runs again and opens the rb_code page.
                setTabs();
            } else {
                // Restores the radio button for the recorded id; for the two text-button ids no
                // case matches and no radio is checked.
                switch (checkedRadioId) {
                    case R.id.rb_code:
                        binding.rbCode.setChecked(true);
                        break;
                    case R.id.rb_marketing:
                        binding.rbMarketing.setChecked(true);
                        break;
                    case R.id.rb_no_code:
                        binding.rbNoCode.setChecked(true);
                        break;
                }
                getChildFragmentManager().beginTransaction().show(current_fragment).commit();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so each resume registers once.
        EventBusInstance.getInstance().registerEvent(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBusInstance.getInstance().unRegisterEvent(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThead(Stock2CodeEvent event) {
        if (event != null) {
            // JUMP_2_NONE_CODE selects the no-code page. Every other type selects the manual page.
            if (event.getType() == Stock2CodeEvent.JUMP_2_NONE_CODE) {
                binding.rbNoCode.setChecked(true);
            } else {
                binding.rbCode.setChecked(true);
            }
        }
    }
    /**
     * Collects products from add events while registered. Only a STOCK_2_RESET list event clears it.
     */
    private List<StockProductInfo> stockGoodsList = new ArrayList<>();
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThead(StockGoodsAddEvent event) {
        if (event == null) {
            return;
        }
        StockProductInfo info = event.getObject();
        if (info != null) {
            stockGoodsList.add(info);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThead(StockGoodsListEvent event) {
        if (event == null) {
            return;
        }
        // STOCK_2_GET is a request, answered by posting a new list event. That reply also reaches
        // this method, so its type must not be STOCK_2_GET, or it would post again.
        switch (event.getType()){
            case StockGoodsListEvent.STOCK_2_GET:
                EventBusInstance.getInstance().post(new StockGoodsListEvent(stockGoodsList));
                break;
            case StockGoodsListEvent.STOCK_2_RESET:
                // Any other type is ignored.
                stockGoodsList.clear();
                break;
        }

    }
}

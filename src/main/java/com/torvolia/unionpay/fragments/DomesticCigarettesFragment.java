/*
 * Shows a two-column grid of cigarette products read from the local ProductInfo database and lets
 * the user narrow it by packaging type, retail price band, category and search text. The packaging
 * row, the price row, DomesticCigarettesEvent and DomesticCigaretteSearchEvent all feed the same
 * query. Each of these paths clears the grid adapter, replaces listGoods and adds the new rows,
 * which keeps listGoods in step with what the grid shows. Tapping a product returns it to the host
 * ScanBarCodeRecomAddActivity as a result and closes that activity. EventBus registration starts
 * in onActivityCreated and ends in onDestroy.
 */
package com.torvolia.unionpay.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeRecomAddActivity;
import com.torvolia.unionpay.adapter.DomesticCigarettesAdapter;
import com.torvolia.unionpay.adapter.MessageTypeHoriAdapter;
import com.torvolia.unionpay.adapter.RtlPriceAdapter;
import com.torvolia.unionpay.base.BaseFragment;
import com.torvolia.unionpay.eventbus.DomesticCigaretteSearchEvent;
import com.torvolia.unionpay.eventbus.DomesticCigarettesEvent;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.util.ToastUtil;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.logic.ProductInfoDaoInstance;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DomesticCigarettesFragment extends BaseFragment {
    /**
     * One shared instance is cached here, so newInstance calls return the same fragment
     * together with its filter state until that fragment is destroyed.
     */
    private static DomesticCigarettesFragment fragment;
    private ScanBarCodeRecomAddActivity mActivity;
    private DomesticCigarettesAdapter swipeAdapter;

    @Bind(R.id.rv_stock_type)
    RecyclerView rvStockType;
    @Bind(R.id.rv_rtlPrice)
    RecyclerView rvRtlPrice;
    @Bind(R.id.prodstorage_lv_item)
    GridView prodstorageLvItem;
    private MessageTypeHoriAdapter messageTypeAdapter;
    private RtlPriceAdapter rtlPriceAdapter;
    /**
     * Index of the chosen price band: band n covers n*10 to (n+1)*10, and any index of 10 or more
     * uses 100 to 1000 as the bounds.
     */
    private int rtlPricePos = 0;

    /**
     * Category id passed to every query; the category event maps the messages "0", "1" and "2" to
     * 1, 2 and 3.
     */
    private int productTypeId1 = 1;
    /**
     * Packaging filter, equal to the index picked in the packaging row, so 0 is its first entry.
     */
    private int reserve02 = 0;


    /**
     * Field initializers run in textual order, so productTypeId1 and reserve02 already hold 1 and
     * 0 here; the first load therefore uses the 0 to 10 band, matching the chips initView selects,
     * and it runs when the instance is constructed, before any view exists.
     */
    private List<ProductInfo> listGoods = ProductInfoDaoInstance.getInstance().
            getProductInfoList(productTypeId1, reserve02, 0d, 10d);

    private boolean isVisible = true;

    public DomesticCigarettesFragment() {

    }

    /**
     * Returns the cached instance if one exists, so later calls reuse the fragment with its
     * current filters until onDestroy clears the cache.
     */
    public static DomesticCigarettesFragment newInstance(){
        if (null == fragment){
            fragment = new DomesticCigarettesFragment();
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_domestic_cigarettes, container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be ScanBarCodeRecomAddActivity; any other host throws
        // ClassCastException here.
        mActivity = (ScanBarCodeRecomAddActivity) getActivity();
        // The subscriber methods use swipeAdapter and rtlPriceAdapter, which initView creates just
        // below.
        EventBusInstance.getInstance().registerEvent(this);
        initView();
    }

    private void initView() {
        swipeAdapter = new DomesticCigarettesAdapter(mActivity, listGoods);
        prodstorageLvItem.setNumColumns(2);
        prodstorageLvItem.setAdapter(swipeAdapter);
        prodstorageLvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // position indexes listGoods, which every reload replaces together with the
                // adapter data, so the tapped cell and the returned ProductInfo match; the cast
                // succeeds only if ProductInfo implements Serializable.
                data.putExtra("prodmanage_data", (Serializable) listGoods.get(position));
                // The product reaches the caller under the extra key prodmanage_data, paired with
                // RESULT_OK.
                mActivity.setResult(Activity.RESULT_OK, data);
                mActivity.finish();
            }
        });

        // Packaging labels; the index of the selected label, 0 to 2, becomes reserve02.
        List<String> stockTypes = new ArrayList<>();
        stockTypes.add("全部");
        stockTypes.add("正常包装");
        stockTypes.add("特型卷烟");
        messageTypeAdapter = new MessageTypeHoriAdapter(getContext(), stockTypes, new MessageTypeHoriAdapter.OnMessageTypeSelected() {
            @Override
            public void select(View v, int position) {
                // Keeps the current price band and category, so only the packaging part of the
                // query changes.
                reserve02 = position;
                swipeAdapter.clearData();
                // Example: with rtlPricePos 2 the query runs from 20 to 30; with rtlPricePos 10 it
                // runs from 100 to 1000.
                List<ProductInfo> gylabesbList = ProductInfoDaoInstance.getInstance().
                        getProductInfoList(productTypeId1, reserve02, rtlPricePos * 10d, rtlPricePos >= 10 ? 1000d : (rtlPricePos + 1) * 10d);
                listGoods = gylabesbList;
                swipeAdapter.addData(gylabesbList);
            }
        });
        // Marks the first label, matching the reserve02 default of 0.
        messageTypeAdapter.setStatus(0);
        rvStockType.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvStockType.setAdapter(messageTypeAdapter);

        // Eleven bands in steps of 10; a band's index becomes rtlPricePos and sets the query
        // bounds.
        List<String> rtlPriceTypes = new ArrayList<>();
        rtlPriceTypes.add("0元 (含)-10元");
        rtlPriceTypes.add("10元 (含)-20元");
        rtlPriceTypes.add("20元 (含)-30元");
        rtlPriceTypes.add("30元 (含)-40元");
        rtlPriceTypes.add("40元 (含)-50元");
        rtlPriceTypes.add("50元 (含)-60元");
        rtlPriceTypes.add("60元 (含)-70元");
        rtlPriceTypes.add("70元 (含)-80元");
        rtlPriceTypes.add("80元 (含)-90元");
        rtlPriceTypes.add("90元 (含)-100元");
        rtlPriceTypes.add("100元以上");
        rtlPriceAdapter = new RtlPriceAdapter(getContext(), rtlPriceTypes, new RtlPriceAdapter.OnRtlPriceTypeSelected() {
            @Override
            public void select(View v, int position) {
                rtlPricePos = position;
                swipeAdapter.clearData();
                // Builds the same bounds as the packaging handler, but from the position just
                // picked, which rtlPricePos now also holds.
                List<ProductInfo> gylabesbList = ProductInfoDaoInstance.getInstance().
                        getProductInfoList(productTypeId1, reserve02, position * 10d, position >= 10 ? 1000d : (position + 1) * 10d);
                listGoods = gylabesbList;
                swipeAdapter.addData(gylabesbList);
            }
        });
        // Marks the first band, matching rtlPricePos 0.
        rtlPriceAdapter.setStatus(0);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRtlPrice.setLayoutManager(manager);
        rvRtlPrice.setAdapter(rtlPriceAdapter);
    }

    public void setVisibleState(boolean visibleState) {
        this.isVisible = visibleState;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the binder once the view hierarchy is gone.
        ButterKnife.unbind(this);
    }

    /**
     * EventBus 事件总线 接收卷烟类别切换，按类别重新加载列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DomesticCigarettesEvent mEvent) {
        // A null event or an empty message is ignored, and the grid keeps its contents.
        if (mEvent != null && !TextUtils.isEmpty(mEvent.getMsg())) {
            swipeAdapter.clearData();
            // Each known category resets the price band to the first one but keeps reserve02; any
            // other non-empty message skips these branches and reloads with the current filters.
            if ("0".equals(mEvent.getMsg())) {
                rtlPriceAdapter.setStatus(0);
                rtlPricePos = 0;
                productTypeId1 = 1;
            } else if ("1".equals(mEvent.getMsg())) {
                rtlPriceAdapter.setStatus(0);
                rtlPricePos = 0;
                productTypeId1 = 2;
            } else if ("2".equals(mEvent.getMsg())) {
                rtlPriceAdapter.setStatus(0);
                rtlPricePos = 0;
                productTypeId1 = 3;
            }
            // After a known category rtlPricePos is 0, so this query covers 0 to 10.
            listGoods = ProductInfoDaoInstance.getInstance().
                    getProductInfoList(productTypeId1, reserve02, rtlPricePos * 10d, rtlPricePos >= 10 ? 1000d : (rtlPricePos + 1) * 10d);
            swipeAdapter.addData(listGoods);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStockSearch(DomesticCigaretteSearchEvent mEvent) {
        if (null == mEvent) {
            return;
        }
        // Only the "domestic_search" message triggers a search; any other message is ignored.
        if (mEvent.getMsg().equals("domestic_search")) {
            showSearchProducts(mEvent.getSearch());
        }
    }

    private void showSearchProducts(String search) {
        swipeAdapter.clearData();
        // Emptied first, so on blank text or no match the grid and listGoods both stay empty.
        listGoods = new ArrayList<>();
        if (TextUtils.isEmpty(search)) {
            // Marks the current price band again and shows a toast saying the product is not in
            // the current list.
            rtlPriceAdapter.setStatus(rtlPricePos);
            ToastUtil.TextToast(mActivity, "商品在当前列表中不存在");
            return;
        }
        // The text is combined with the current category, packaging and price band, so a product
        // outside these filters is not found.
        List<ProductInfo> gylabesbList = ProductInfoDaoInstance.getInstance().
                getProductInfoList(search, productTypeId1, reserve02, rtlPricePos * 10d, rtlPricePos >= 10 ? 1000d : (rtlPricePos + 1) * 10d);
        if (gylabesbList == null || gylabesbList.size() <= 0) {
            rtlPriceAdapter.setStatus(rtlPricePos);
            ToastUtil.TextToast(mActivity, "商品在当前列表中不存在");
            return;
        }
        listGoods = gylabesbList;
        swipeAdapter.addData(gylabesbList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view fields again, then stops event delivery to this instance.
        ButterKnife.unbind(this);
        EventBusInstance.getInstance().unRegisterEvent(this);
        // Clears the cache only when this is the cached instance, so destroying another instance
        // leaves the shared one in place.
        if (fragment == this) {
            fragment = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}

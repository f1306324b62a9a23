/*
 * Lists the promotions stored in the local database in a vertical list. onCreateView inflates the
 * layout and binds the views. onActivityCreated then reads the promotion list and attaches the
 * adapter, which needs the host to be a TaskListActivity. The views are unbound in onDestroyView.
 */
package com.torvolia.unionpay.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.activity.TaskListActivity;
import com.torvolia.unionpay.adapter.SalesPromotionAdapter;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductPromotionInfo;
import com.greendao.dblib.logic.ProductPromotionInfoDaoInstance;

import java.util.List;

/**
 * desc 销售促销
 */

public class SalesPromotionFragment extends Fragment {
    /**
     * Shared single instance: once it exists, both newInstance overloads return it, and any later
     * bundle is not applied.
     */
    private static SalesPromotionFragment fragment = null;
    @Bind(R.id.rv_sales_promotion)
    RecyclerView rvSalesPromotion;
    @Bind(R.id.v_no_data)
    RelativeLayout vNoData;
    private TaskListActivity mActivity;
    private SalesPromotionAdapter salesPromotionAdapter;

    public static SalesPromotionFragment newInstance(Bundle bundle) {
        if (fragment == null) {
            fragment = new SalesPromotionFragment();
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    public static SalesPromotionFragment newInstance() {
        if (fragment == null) {
            fragment = new SalesPromotionFragment();
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sales_promotion_info, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        // The cast throws a ClassCastException if any other activity hosts this fragment.
        mActivity = (TaskListActivity) getActivity();
        List<ProductPromotionInfo> promotionInfoList = ProductPromotionInfoDaoInstance.getInstance().getPromotionList();
        salesPromotionAdapter = new SalesPromotionAdapter(mActivity, promotionInfoList);
        rvSalesPromotion.setAdapter(salesPromotionAdapter);
        rvSalesPromotion.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, both view fields are null until onCreateView binds them again.
        ButterKnife.unbind(this);
    }
}

/*
 * Inflates the marketing-goods layout and does nothing further; no listeners or data are attached,
 * so the screen is defined by the layout alone.
 */
package com.torvolia.unionpay.mainv1.goods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.torvolia.unionpay.databinding.DataBindingFragment;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentManageMarketingBinding;

/**
 * 营销商品
 */
public class MarketingManageFragment extends DataBindingFragment<FragmentManageMarketingBinding> {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view comes straight from the layout with no extra setup afterwards.
        return inflater.inflate(R.layout.fragment_manage_marketing,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}

/*
 * Declares an empty fragment tied to the FragmentWiseStockWarmingBinding type that inflates the
 * fragment_wise_stock_warming layout and only forwards the activity-created callback to its
 * superclass.
 */
package com.torvolia.unionpay.mainv1.goods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.torvolia.unionpay.databinding.DataBindingFragment;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentWiseStockWarmingBinding;

public class WiseStockWarmingFragment extends DataBindingFragment<FragmentWiseStockWarmingBinding> {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment host, which adds it to the
        // container itself.
        return inflater.inflate(R.layout.fragment_wise_stock_warming, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}

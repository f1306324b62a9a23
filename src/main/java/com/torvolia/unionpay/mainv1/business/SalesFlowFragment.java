/*
 * Minimal fragment that inflates fragment_sales_flow and adds no behavior of its own beyond the
 * superclass.
 */
package com.torvolia.unionpay.mainv1.business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.torvolia.unionpay.databinding.DataBindingFragment;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentSalelistBinding;

/**
 * BusinessMainFragment does not use this class. It builds
 * com.torvolia.unionpay.fragments.SalesFlowFragment instead. This one only inflates
 * fragment_sales_flow.
 */
public class SalesFlowFragment extends DataBindingFragment<FragmentSalelistBinding> {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, as fragment views must be; the host attaches the
        // returned view.
        return inflater.inflate(R.layout.fragment_sales_flow, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Only delegates to the superclass; no data is loaded here.
        super.onActivityCreated(savedInstanceState);
    }
}

/*
 * Inflates its layout and adds nothing else: no listeners, data or state, so the screen shows only
 * what the layout declares.
 */
package com.torvolia.unionpay.mainv1.goods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.torvolia.unionpay.databinding.DataBindingFragment;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentManageCgtNoBinding;

public class ManageNoCgtFragment extends DataBindingFragment<FragmentManageCgtNoBinding> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manage_cgt_no,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Only defers to the base class; no views are bound to data here.
        super.onActivityCreated(savedInstanceState);
    }


}

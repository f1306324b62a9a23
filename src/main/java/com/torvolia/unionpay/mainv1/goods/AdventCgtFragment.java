/*
 * Inflates the fragment_manage_advent layout without attaching it to the container. After the
 * activity is created, it only defers to the DataBindingFragment base and adds no behaviour of its
 * own.
 */
package com.torvolia.unionpay.mainv1.goods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.torvolia.unionpay.databinding.DataBindingFragment;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentManageAdventBinding;

public class AdventCgtFragment extends DataBindingFragment<FragmentManageAdventBinding> {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manage_advent, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}

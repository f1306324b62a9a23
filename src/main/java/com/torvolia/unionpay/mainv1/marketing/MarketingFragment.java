/*
 * Fragment for the marketing tab that only inflates fragment_marketing and adds no logic of its
 * own, even in onActivityCreated.
 */
package com.torvolia.unionpay.mainv1.marketing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.torvolia.unionpay.databinding.DataBindingFragment;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentMarketingBinding;

/**
 * A simple {@link androidx.fragment.app.Fragment} subclass.
 */
public class MarketingFragment extends DataBindingFragment<FragmentMarketingBinding> {

    public MarketingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_marketing, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}

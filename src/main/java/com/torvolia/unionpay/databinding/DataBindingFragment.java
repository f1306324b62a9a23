/*
 * Fragment base class that binds the view it has already created and gives a toast helper.
 */
package com.torvolia.unionpay.databinding;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolia.unionpay.base.AppFragment;
import com.torvolia.unionpay.util.ToastUtil;

public class DataBindingFragment<Binding extends ViewDataBinding> extends AppFragment {
    protected Binding binding;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the view that is already inflated, so the fragment's layout must be a data binding
        // layout, otherwise binding stays null.
        binding = DataBindingUtil.bind(view);
        if(binding!=null)binding.setLifecycleOwner(this);
    }

    public void getToastInfo(String msg){
        ToastUtil.TextToast(getContext(),msg);
    }
}

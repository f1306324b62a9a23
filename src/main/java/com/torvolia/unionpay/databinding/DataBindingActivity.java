/*
 * Activity base class that inflates its layout through data binding and keeps the binding for
 * subclasses.
 */
package com.torvolia.unionpay.databinding;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolia.unionpay.base.AppActivity;

public class DataBindingActivity<Binding extends ViewDataBinding> extends AppActivity {
    protected Binding binding;
    protected void setBindLayout(@LayoutRes int layout){
        binding = DataBindingUtil.setContentView(this,layout);
        // The binding takes this activity as lifecycle owner, so LiveData in the layout updates
        // it.
        if(binding!=null)binding.setLifecycleOwner(this);
    }
}

/*
 * Base fragment for the QC mall pages. Once the view exists, it binds that view with DataBinding,
 * makes the fragment the binding's lifecycle owner, and registers itself with MainV1Activity as
 * the receiver of dispatched key events.
 */
package com.torvolia.unionpay.mainv1.order;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolia.unionpay.base.AppFragment;
import com.torvolia.unionpay.listener.FragmentKeyeventListener;
import com.torvolia.unionpay.mainv1.MainV1Activity;
import com.torvolia.unionpay.util.ToastUtil;

public class DataBindingQCMallFragment<Binding extends ViewDataBinding>
    extends AppFragment implements FragmentKeyeventListener {

    protected Binding binding;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DataBindingUtil.bind(view);
        // bind returns null when the view has no data-binding layout, so subclasses must check
        // binding before use.
        if (binding != null) {
            binding.setLifecycleOwner(this);
        }
        ((MainV1Activity)getActivity()).setFragmentDispatchEvent(this);
    }

    public void getToastInfo(String info) {
        ToastUtil.TextToast(getContext(), info);
    }

    @Override
    public boolean onFragmentKeyEvent(KeyEvent event) {
        // Returns false, so key events are not consumed unless a subclass overrides this.
        return false;
    }

}

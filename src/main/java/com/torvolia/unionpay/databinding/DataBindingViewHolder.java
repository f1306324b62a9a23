/*
 * RecyclerView holder that creates the data binding for its item view once and keeps it.
 */
package com.torvolia.unionpay.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class DataBindingViewHolder<Binding extends ViewDataBinding> extends RecyclerView.ViewHolder{
    private Binding binding;

    public DataBindingViewHolder(View itemView) {
        super(itemView);
        // Binding once here lets each later bind reuse it without looking the views up again.
        binding = DataBindingUtil.bind(itemView);
    }

    public Binding getBinding() {
        return binding;
    }
}

/*
 * Generic base for cash-register fragments that declares empty callback hooks for stock saving,
 * product and type lists, price totals and bleConnState, for subclasses to override.
 */
package com.torvolia.unionpay.mainv1.cashregister;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvolia.unionpay.databinding.DataBindingFragment;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ProductTypeInfo;

import java.util.List;
import java.util.Map;

public class CashRegisterBaseFragment<Binding extends ViewDataBinding> extends DataBindingFragment<Binding> {

    /**
     * Field of the generic binding type declared in this class, so code here and in subclasses
     * resolves binding to this field.
     */
    protected Binding binding;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Default no-op hooks: callers can invoke them on any subclass without checking which ones it
     * overrides.
     */
    public void getProdSaveInSrockResult( ) {

    }
    public void getProdInfoList(List<ProductInfo> productListItems, List<ProductTypeInfo> productTypeListItems) {

    }

    public void getProdTotalPrice(int tCnt, int tSid, double tPrice, Map<String, String> prodSid) {

    }

    public void bleConnState(String state){

    }
}

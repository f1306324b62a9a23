/*
 * Base fragment that attaches a data-binding object to its root view. It also declares callbacks
 * for scan, Bluetooth, product lookup and order results, which subclasses override. After
 * super.onViewCreated, subclasses reach the layout through the shared binding field. The only hook
 * with default behavior is getToastInfo; the rest do nothing unless a subclass overrides them.
 */
package com.torvolia.unionpay.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolia.unionpay.base.AppFragment;
import com.torvolia.unionpay.bean.ReservationOrderInfo;
import com.torvolia.unionpay.util.ToastUtil;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ProductTypeInfo;

import java.util.List;
import java.util.Map;

public class ScanBaseDataBindingFragment<Binding extends ViewDataBinding> extends AppFragment {

    protected Binding binding;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses must call super.onViewCreated before touching binding. The field may still be
        // null afterwards if bind returns null.
        binding = DataBindingUtil.bind(view);
        if (binding != null) {
            // Makes LiveData used in layout expressions follow this fragment's lifecycle, so bound
            // views update while it is active.
            binding.setLifecycleOwner(this);
        }
    }

    /**
     * 蓝牙连接状态
     */
    public void bleConnState(String connState) {
    }

    /**
     * @param code 二维码或条形码
     */
    public void onScanSuccess(String code) {
    }


    /**
     * 不同客户端具体业务处理的方法
     */
    public void onDealwithData(String data){
    }

    /**
     * 蓝牙返回的信息
     */
    public void bleCode(String code) {
    }

    /**
     * 本地固定码 不存在本地
     *
     * @param code 条形码
     */
    public void getProductInfoNotFound(String code, String type) {
    }

    public void getProdInfoList(List<ProductInfo> productInfos,List<ProductTypeInfo> productTypeInfos) {}

    /**
     * Overload of the string version; it receives a resolved ProductInfo instead of the raw code.
     */
    public void onScanSuccess(ProductInfo productInfo) {
    }

    /**
     * 预约单
     * @param code 条形码
     */
    public void showReservationOrder(String code, ReservationOrderInfo reservationOrderInfo) {
    }

    /**
     * 保存单
     */
    public void getSaveOrderResult(final String sa_id, final String dbPrice, String saveName){

    }

    /**
     * 保存商品
     */
    public void getProdSaveInSrockResult() {}

    /**
     * 吐司信息
     */
    public void getToastInfo(String info){
        // Default behavior shows the text as a toast using this fragment's context.
        ToastUtil.TextToast(getContext(),info);
    }

    /**
     * 获取扫码商品的总价格
     */
    public void getProdTotalPrice(final int buyTotal, final int currentPos, double dbPrice, Map<String, String> mapVipInfo) {

    }
}

/*
 * Binds inventory rows through BaseQuickAdapter, using a layout id supplied by the caller. In the
 * constructor it looks up the current user's shop once and writes that shop's name on every row.
 * The product fields and a ¥-prefixed stock amount fill the other views of each row.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;

import com.torvolia.unionpay.coremodel.data.entities.InventoryEntity;
import com.torvolia.unionpay.manager.AppManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;

public class InventoryAnalysisAdapter extends BaseQuickAdapter<InventoryEntity, BaseViewHolder> {

    private Context context;
    private ShopsInfo shopsInfo;
    private String shopName;

    /**
     * The lookup needs a logged-in user with a stored shop record, because getShopName is called
     * on the result.
     */
    public InventoryAnalysisAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
        String shopId = AppManager.getUserInfo().getShopId();
        shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(), shopId);
        shopName = shopsInfo.getShopName();
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryEntity item) {
        helper.setText(R.id.shop_name,shopName);
        helper.setText(R.id.pro_name,item.getProduct_name());
        helper.setText(R.id.pro_type,item.getProd_type_name());
        helper.setText(R.id.pro_sn,item.getBar_code());
        helper.setText(R.id.pro_unit,item.getSpec());
        helper.setText(R.id.stock_num,item.getStock());
        // The amount is shown as returned, with no rounding.
        helper.setText(R.id.stock_am,"¥"+item.getStockamt());
    }


}

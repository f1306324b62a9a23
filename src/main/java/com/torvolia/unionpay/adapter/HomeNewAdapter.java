/*
 * Binds a multi-type home list, mapping item type 1 and item type 4 to their layouts. While
 * binding a type 1 row it keeps that row's amount and offline-count TextViews. setTodayAmt and
 * refreshOfflineNum then update those views directly, without a rebind. quantity and saleAmt are
 * cached, starting at "0", so values set before the row exists are applied when it is first bound.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torvolia.unionpay.coremodel.data.entities.MultipleItem;
import com.torvolia.unionpay.util.TextContentStyleUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;

import java.util.List;

public class HomeNewAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    /**
     * Stays null until a type 1 row is bound, and points at the view from the latest such bind.
     */
    private TextView tvAmt;
    private String quantity ="0";
    private String saleAmt ="0";

    private Context context;
    private TextView tvScheduleNum;

    public HomeNewAdapter(Context mContext, List<MultipleItem> data) {
        super(data);
        this.context = mContext;
        addItemType(1, R.layout.item_home_sale);
        addItemType(4, R.layout.item_home_other);
    }

    /**
     * The values are stored before the null check, so a call made before the row is bound still
     * takes effect on the next bind.
     */
    public void setTodayAmt( String quantity,String saleAmt) {
        this.quantity = quantity;
        this.saleAmt = saleAmt;

        if (tvAmt == null) {
            return;
        }

        tvAmt.setText(TextContentStyleUtils.getMainTabStyle(this.quantity, this.saleAmt));
    }

    /**
     * Shows the number of entries returned by ProdOffLineSaleDaoInstance in the badge; three
     * entries show "3". INVISIBLE hides the badge but keeps its layout space.
     */
    public void refreshOfflineNum(){
        if (tvScheduleNum == null) {
            return;
        }
        //离线订单数
        List<com.greendao.dblib.bean.ProdOffLineSale> saleMain = ProdOffLineSaleDaoInstance.getInstance().getRealProductInfoList();
        if(saleMain == null|| saleMain.size() ==0){
            tvScheduleNum.setVisibility(View.INVISIBLE);
        }else {
            tvScheduleNum.setVisibility(View.VISIBLE);
            tvScheduleNum.setText(saleMain.size()+"");
        }
    }



    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {

        // Every row registers all twelve ids for child clicks, whatever its type, so the adapter's
        // item-child click listener receives taps on any of them.
        helper.addOnClickListener(R.id.ll_tab1);
        helper.addOnClickListener(R.id.ll_tab2);
        helper.addOnClickListener(R.id.ll_tab3);
        helper.addOnClickListener(R.id.ll_tab4);
        helper.addOnClickListener(R.id.ll_tab5);
        helper.addOnClickListener(R.id.ll_tab6);
        helper.addOnClickListener(R.id.ll_tab7);

        helper.addOnClickListener(R.id.ll_el_bill);
        helper.addOnClickListener(R.id.ll_water_bill);
        helper.addOnClickListener(R.id.ll_kuaidai);
        helper.addOnClickListener(R.id.ll_Insurance);
        helper.addOnClickListener(R.id.ll_kd);


        switch (helper.getItemViewType()) {
            case 1:
                //今日交易额/数
                tvAmt = helper.getView(R.id.tv_today_amt);
                tvScheduleNum = helper.getView(R.id.tv_schedule_num);

                // The item's own text is replaced at once by setTodayAmt below, because tvAmt is
                // non-null by then, so the cached quantity and amount are what the row finally
                // shows.
                helper.setText(R.id.tv_today_amt,item.getMainTabStyle());

                setTodayAmt(quantity, saleAmt);

                // Reloads the offline count from the DAO on every bind of this row.
                refreshOfflineNum();
                break;
            default:
                break;

        }

    }
}

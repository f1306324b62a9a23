/*
 * Shows a list of CommodityInfo sales records as swipeable rows, each with a payment icon picked
 * from the transaction type, a status label and colour, the net amount, the cashier and a weekday
 * or full date. setDatas swaps in the list and repaints. Each bound row stores its position as the
 * view tag, which onClick reads back to report the tapped row to the registered
 * OnItemClickListener. curPos, changed through selectPos, gives one row the highlight colour. The
 * status also decides whether the first button of the row's swipe menu is visible.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.listener.OnItemClickListener;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.widget.swipe.SwipeMenuLayout;
import com.torvolia.unionpay.widget.swipe.SwipeMenuView;
import com.cloud.shop.R;
import com.greendao.dblib.bean.CommodityInfo;

import java.text.DecimalFormat;
import java.util.List;

public class SaleSummaryAdapter extends com.torvolia.unionpay.widget.swipe.SwipeMenuAdapter<SaleSummaryAdapter.ViewHolder> implements View.OnClickListener{

    private Context mContext;
    private LayoutInflater mInflater;
    private List<CommodityInfo> mDatas;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Starts at 0, so the first row is highlighted until selectPos picks another.
     */
    private int curPos=0;


    public SaleSummaryAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list object itself, so getItem and deleteItem read and change that same
     * list.
     */
    public void setDatas(List<CommodityInfo> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public CommodityInfo getItem(int pos) {
        return mDatas.get(pos);
    }

    /**
     * Refreshing every row after the removal also renews the position tags that onClick reads, so
     * later rows report their new indexes.
     */
    public void deleteItem(int pos) {
        mDatas.remove(pos);
        notifyDataSetChanged();
    }


    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_summary_sale, parent, false);
        return view;
    }

    @Override
    public ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        ViewHolder holder = new ViewHolder(realContentView);
        // All content views send their clicks to this adapter's onClick. The row index comes from
        // the tag set in onBindViewHolder, not from the holder.
        realContentView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
       if (position >= 0 && position<mDatas.size()){
            viewHolder.setIsRecyclable(true);
        }
        // onClick casts this tag to int, so every bound row must carry its current position here.
        viewHolder.itemView.setTag(position);
        CommodityInfo info = mDatas.get(position);

        // A null type becomes empty, matches no code and falls to the final branch with the
        // ic_wait_2_pay icon.
        String type = info.getTranType()!=null?info.getTranType():"";

        // Type codes are compared as strings. Each group of codes selects one drawable, and any
        // other value gets the waiting icon.
        if (type.equals("7")){
            viewHolder.head_iv.setBackgroundDrawable(mContext.getDrawable(R.mipmap.ic_pay_cash));
            viewHolder.sale_tv_status.setText("");
        }else if (type.equals("1")||type.equals("2")||type.equals("9")||type.equals("11")){
            viewHolder.head_iv.setBackgroundDrawable(mContext.getDrawable(R.mipmap.ic_wx_pay));
        }else if (type.equals("10")||type.equals("12")){
            viewHolder.head_iv.setBackgroundDrawable(mContext.getDrawable(R.mipmap.ic_ali_pay));
        }else if (type.equals("5")||type.equals("6")||type.equals("8")){
            viewHolder.head_iv.setBackgroundDrawable(mContext.getDrawable(R.mipmap.ic_bank_pay));
        }else {
            viewHolder.head_iv.setBackgroundDrawable(mContext.getDrawable(R.mipmap.ic_wait_2_pay));
        }

        String status = info.getStatus();
        String remark = info.getRemark();
        // Statuses "0", "2", "3", "4" and "-1" hide the first swipe-menu button and set their own
        // label and colour. Status "1" and any unmatched status show that button.
        if (status.equals("0")){
            delSwipeMenuByStatu(viewHolder.itemView);
            viewHolder.sale_tv_status.setText("待支付");
            viewHolder.sale_tv_status.setTextColor(Color.parseColor("#FF9000"));
        }else if (status.equals("1")){
            addSwipeMenuByStatu(viewHolder.itemView);
            viewHolder.sale_tv_status.setText("");
            viewHolder.sale_tv_status.setTextColor(Color.parseColor("#46B388"));
        }else if (status.equals("2")){
            delSwipeMenuByStatu(viewHolder.itemView);
            viewHolder.sale_tv_status.setText("发起退款");
            viewHolder.sale_tv_status.setTextColor(Color.parseColor("#3EC0D5"));
        }else if (status.equals("3")){
            delSwipeMenuByStatu(viewHolder.itemView);
            viewHolder.sale_tv_status.setText("确认发货");
            viewHolder.sale_tv_status.setTextColor(Color.parseColor("#4BA4EF"));
        }else if (status.equals("4")){
            delSwipeMenuByStatu(viewHolder.itemView);
            viewHolder.sale_tv_status.setText("确认收货");
            viewHolder.sale_tv_status.setTextColor(Color.parseColor("#4BA4EF"));
        }else if (status.equals("-1")){
            delSwipeMenuByStatu(viewHolder.itemView);
            viewHolder.sale_tv_status.setText("退款成功");
            viewHolder.sale_tv_status.setTextColor(Color.parseColor("#46B388"));
        }else {
            // For an unmatched status only the colour changes, and the label keeps whatever text
            // the view already holds.
            addSwipeMenuByStatu(viewHolder.itemView);
            viewHolder.sale_tv_status.setTextColor(Color.parseColor("#FF9000"));
        }

        // Missing amounts count as zero. The net shown is total minus benefit minus refund, so
        // "100", "5.5" and "20" give 74.5, printed as "¥74.50".
        Double total = Double.valueOf(info.getTotalPrice()!=null?info.getTotalPrice():"0");
        Double coupon = Double.valueOf(info.getBenefitPrice()!=null?info.getBenefitPrice():"0");
        Double refund = Double.valueOf(info.getRefundAmt()!=null?info.getRefundAmt():"0");
        Double realPrice = total-coupon-refund;
        // The pattern always prints two decimals, so 3 becomes "3.00".
        DecimalFormat df = new DecimalFormat("0.00");
        viewHolder.monely.setText("¥"+df.format(realPrice));
        // Shows the user name, or the mobile number when the name is null.
        String phone = info.getUserName()!=null?info.getUserName():info.getMobile();
        viewHolder.sale_per.setText("收银员："+phone);
        String time = info.getOperatorTimeHms();
        String operatorTimeYmd = info.getOperatorTimeYmd();
        // If the value from getSelectTimeType is 7 or less, the weekday from getWeekFromDate is
        // shown before the time. Otherwise the stored date string is shown.
        long daysByTypeToNow = DateUtil.getSelectTimeType(operatorTimeYmd);
        if (daysByTypeToNow <= 7){
            String weekFromDate = DateUtil.getWeekFromDate(operatorTimeYmd);
            viewHolder.sale_time.setText(weekFromDate+" "+time);
        }else {
            viewHolder.sale_time.setText(operatorTimeYmd+" "+time);
        }



        // The background is set on every bind so that a recycled view does not keep the highlight
        // of the row it showed before.
        viewHolder.itemView.setBackgroundColor(curPos == position?mContext.getResources().getColor(R.color.color_ll_chose):mContext.getResources().getColor(R.color.white));

    }

    /**
     * Repaints all rows so the old row loses the highlight and the new one gets it.
     */
    public void selectPos(int curPos){
        this.curPos=curPos;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list, before setDatas is called, counts as zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is set.
        if (mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView head_iv;
        private TextView sale_per,sale_time,monely,sale_tv_status;
        private ImageView groupchat_next;

        public ViewHolder(View itemView) {
            super(itemView);
            head_iv = (ImageView)itemView.findViewById(R.id.head_iv);
            sale_time = (TextView)itemView.findViewById(R.id.sale_time);
            sale_per = (TextView)itemView.findViewById(R.id.sale_per);
            monely = (TextView)itemView.findViewById(R.id.sale_monely_);
            sale_tv_status = (TextView)itemView.findViewById(R.id.sale_tv_status);
        }
    }

    /**
     * 根据金额状态，隐藏退款按钮
     * @param rootView
     */
    private void delSwipeMenuByStatu(View rootView){
        // Expects the row view to be a SwipeMenuLayout whose child at index 2 is the
        // SwipeMenuView. With any other structure the method leaves the views as they are.
        if (rootView instanceof com.torvolia.unionpay.widget.swipe.SwipeMenuLayout) {
            com.torvolia.unionpay.widget.swipe.SwipeMenuLayout swipeMenuLayout =
                    (com.torvolia.unionpay.widget.swipe.SwipeMenuLayout) rootView;
            if (swipeMenuLayout.getChildCount() > 2) {
                if (swipeMenuLayout.getChildAt(2) instanceof SwipeMenuView) {
                    SwipeMenuView swipeMenuView =
                            (SwipeMenuView) swipeMenuLayout.getChildAt(2);
                    // The first child of the menu view is the button this method hides.
                    if (swipeMenuView.getChildCount() > 0) {
                        swipeMenuView.getChildAt(0).setVisibility(View.GONE);
                    }
                }
            }
        }
    }
    /**
     * 根据金额状态，显示退款按钮
     * @param rootView
     */
    private void addSwipeMenuByStatu(View rootView){
        // Mirror of delSwipeMenuByStatu with the same structure checks, but makes the first menu
        // button visible again. Because rows are recycled, every bind must call one of the two.
        if (rootView instanceof com.torvolia.unionpay.widget.swipe.SwipeMenuLayout) {
            com.torvolia.unionpay.widget.swipe.SwipeMenuLayout swipeMenuLayout =
                    (com.torvolia.unionpay.widget.swipe.SwipeMenuLayout) rootView;
            if (swipeMenuLayout.getChildCount() > 2) {
                if (swipeMenuLayout.getChildAt(2) instanceof SwipeMenuView) {
                    SwipeMenuView swipeMenuView =
                            (SwipeMenuView) swipeMenuLayout.getChildAt(2);
                    if (swipeMenuView.getChildCount() > 0) {
                        swipeMenuView.getChildAt(0).setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}

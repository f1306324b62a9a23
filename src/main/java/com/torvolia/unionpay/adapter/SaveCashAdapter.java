/*
 * Shows daily cash-hand-in records as swipeable rows: amounts per payment channel with a "元"
 * suffix, totals, hand-in cash, surplus and a remark. Long remarks are cut to a set number of
 * lines and can be tapped to expand or collapse. addData appends to the internal list and clear
 * empties it, and each call repaints. Clicks on a row return its position, stored as the view tag,
 * to the OnItemClickListener.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.bean.CashSaveInfo;
import com.torvolia.unionpay.listener.OnItemClickListener;
import com.torvolia.unionpay.util.ScreenUtils;
import com.cloud.shop.R;

import java.util.ArrayList;
import java.util.List;

public class SaveCashAdapter extends com.torvolia.unionpay.widget.swipe.SwipeMenuAdapter<SaveCashAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Starts as an empty list, so getItemCount and addData work before any data arrives.
     */
    private List<CashSaveInfo> mDatas = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Remarks that lay out to more than this many lines get the collapsed form.
     */
    private int maxLine = 3; //最大多少行
    /**
     * Both fields are overwritten on every bind of a long remark. The click listener therefore
     * uses its own final copies of them.
     */
    private SpannableString notElipseString;
    private SpannableString elipseString;

    public SaveCashAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Appends instead of replacing, so paging calls add up until clear is called.
     */
    public void addData(List<CashSaveInfo> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_save_cash, parent, false);
        return view;
    }

    @Override
    public ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        ViewHolder holder = new ViewHolder(realContentView);
        // As in the other swipe adapters, the click index comes from the tag that onBindViewHolder
        // sets.
        realContentView.setOnClickListener(this);
        return holder;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        if (position >= 0 && position < mDatas.size()) {
            viewHolder.setIsRecyclable(true);
        }
        // onClick casts this tag back to int to report the row.
        viewHolder.itemView.setTag(position);
        viewHolder.tv_time.setText(mDatas.get(position).getStateDate());
        viewHolder.tv_wx.setText(mDatas.get(position).getWxAmt() + "元");
        viewHolder.tv_cash.setText(mDatas.get(position).getCashAmt() + "元");
        viewHolder.tv_ali.setText(mDatas.get(position).getAlipayAmt() + "元");
        viewHolder.tv_unipay.setText(mDatas.get(position).getUnionpayAmt() + "元");
        viewHolder.tv_pos.setText(mDatas.get(position).getPosAmt() + "元");
        viewHolder.tv_total.setText("￥" + mDatas.get(position).getTotalAmt());
        viewHolder.tvSavecash.setText("￥" + mDatas.get(position).getHandInCash());
        viewHolder.tvToday.setText("￥" + mDatas.get(position).getSurplus());
        // The remark is given a "备注：" prefix before it is measured, so the prefix counts toward
        // the line limit.
        getLastIndexForLimit(viewHolder.tvRemark, maxLine, "备注：" + mDatas.get(position).getRemark());
    }


    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_time, tv_wx, tv_cash, tv_ali, tv_unipay, tv_pos, tv_total;
        private TextView tvRemark, tvSavecash;
        private final TextView tvToday;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_wx = itemView.findViewById(R.id.tv_wx);
            tv_cash = itemView.findViewById(R.id.tv_cash);
            tv_ali = itemView.findViewById(R.id.tv_ali);
            tv_unipay = itemView.findViewById(R.id.tv_unipay);
            tv_pos = itemView.findViewById(R.id.tv_pos);
            tv_total = itemView.findViewById(R.id.tv_total);
            tvToday = itemView.findViewById(R.id.tv_total_today);
            tvRemark = itemView.findViewById(R.id.tv_remark);
            tvSavecash = itemView.findViewById(R.id.tv_savecash);
        }
    }


    /**
     * 在指定宽度和限制行数情况下返回指定行数字符串，大于指定行数添加...和查看全部和收起，否则直接显示
     */
    private void getLastIndexForLimit(final TextView tv, int maxLines, final String mStrings) {
        TextPaint paint = tv.getPaint();
        // The layout width is taken as the screen width minus 40dp. The line count depends on this
        // and not on the TextView's real width.
        int width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 40);
        StaticLayout staticLayout = new StaticLayout(mStrings, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        //获取字符串行数
        int currentLine = staticLayout.getLineCount();
        // Above the limit, a collapsed text and an expanded text are built, and a tap swaps
        // between them. At or below the limit the full text is shown as it is.
        if (currentLine > maxLines) {
            String exp = "..." + "查看全部";
            // The expanded text ends in a spaced "收起" label, and the span on its last two
            // characters colours that label.
            String full = mStrings + "    收起";
            notElipseString = new SpannableString(full);
            notElipseString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), full.length() - 2, full.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //截取到第maxLines行开头前五个字符处
            int index = staticLayout.getLineStart(maxLines) - 1 - 4;
            String text = mStrings.substring(0, index);
            text = text + exp;
            //添加指定颜色显示
            elipseString = new SpannableString(text);
            // Colours the last four characters, the "查看全部" label, after the dots.
            elipseString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), text.length() - 4, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(elipseString);
            // Final locals keep this row's strings for the listener, because the fields are reused
            // by the next bind.
            final SpannableString rowNotElipse = notElipseString;
            final SpannableString rowElipse = elipseString;
            //给查看全部和收起添加点击事件
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selected state marks the collapsed view, so a tap on a selected view
                    // shows the full text and clears it, and the next tap collapses the text
                    // again.
                    if (v.isSelected()) {
                        tv.setText(rowNotElipse);
                        tv.setSelected(false);
                    } else {
                        tv.setText(rowElipse);
                        tv.setSelected(true);
                    }
                }
            });
            // Matches the collapsed text just set, so the first tap expands it.
            tv.setSelected(true);
        } else {
            tv.setText(mStrings);
            // A recycled view may still hold a listener from a long remark, so it is removed for
            // short ones.
            tv.setOnClickListener(null);
        }
    }

}

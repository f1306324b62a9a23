/*
 * Lists offline sale records in zebra-striped rows showing order id, user, a time taken from the
 * id, and the amount with a yuan sign. The last fourteen characters of each order id are parsed as
 * a compact timestamp and reformatted for display. Taps on the operate button and on the row go to
 * one shared click listener, told apart by the view argument, while long presses go to a separate
 * listener.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.listener.OnItemClickListener;
import com.torvolia.unionpay.listener.OnItemLongClickListener;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.util.StringUtils;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProdOffLineSale;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OfflineOrderAdapter extends RecyclerView.Adapter<OfflineOrderAdapter.OfflineOrder> {
    private Context context;
    private List<ProdOffLineSale>  data;
    private OnItemClickListener     clickListener;
    private OnItemLongClickListener clickLongListener;
    public OfflineOrderAdapter(Context context, List<ProdOffLineSale> list) {
        this.context = context;
        this.data = list;
    }

    /**
     * Replaces the list reference and redraws all rows; passing null empties the list because
     * getItemCount treats null as zero.
     */
    public void setData(List<ProdOffLineSale> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public OfflineOrder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OfflineOrder(LayoutInflater.from(context).inflate(R.layout.item_offline_order, parent, false));
    }

    /**
     * Parses a yyyyMMddHHmmss string and rewrites it as yyyy-MM-dd HH:mm:ss, so fourteen digits
     * become a dashed date and a colon-separated time. If parsing throws, the stack trace is
     * printed and the input is returned unchanged.
     */
    private String convertTime(String times){
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = sdf.parse(times);
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            times = sdf2.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return times;
    }
    @Override
    public void onBindViewHolder( OfflineOrder holder, final int position) {
        // Even positions are white and odd positions light grey, so positions 0, 2 and 4 share one
        // shade.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(Color.WHITE);
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#FAFAFA"));
        }
        ProdOffLineSale offLineSale = data.get(position);
        holder.tvId.setText(offLineSale.getOrderId());
        holder.tvUser.setText(offLineSale.getUserName());
        // Needs an order id at least fourteen characters long, since the substring start is length
        // minus fourteen.
        String times=offLineSale.getOrderId().substring(offLineSale.getOrderId().length()-14);
        String convertTime = convertTime(times);
        holder.tvTime.setText(convertTime);
        holder.tvMoney.setText("￥"+ StringUtils.add(offLineSale.getAmt()));
        holder.tvOperate.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(holder.tvOperate, position);
                }
            }
        });
        holder.itemView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (clickListener != null) {
                    // A null view marks a tap on the row itself rather than on the operate button,
                    // which passes its own view.
                    clickListener.onItemClick(null, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (clickLongListener != null) {
                    clickLongListener.onItemLongClick(v, position);
                }
                // Returning false leaves the long press unconsumed, so Android may still deliver
                // the ordinary click when the finger lifts.
                return false;
            }
        });
    }

    /**
     * Both setters write the same field, so whichever is called last receives both button and row
     * taps.
     */
    public void setOnItemOperateClick(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnItemClick(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnItemLongClick(OnItemLongClickListener clickLongListener) {
        this.clickLongListener = clickLongListener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class OfflineOrder extends RecyclerView.ViewHolder {
        private final TextView tvId;
        private final TextView tvUser;
        private final TextView tvTime;
        private final TextView tvMoney;
        private final TextView tvOperate;

        public OfflineOrder(View itemView) {
            super(itemView);
            tvId = itemView.findViewById(R.id.tv_order_id);
            tvUser = itemView.findViewById(R.id.tv_order_user);
            tvTime = itemView.findViewById(R.id.tv_order_time);
            tvMoney = itemView.findViewById(R.id.tv_order_money);
            tvOperate = itemView.findViewById(R.id.tv_order_operate);
        }
    }
}

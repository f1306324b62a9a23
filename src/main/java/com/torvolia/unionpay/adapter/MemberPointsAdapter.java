/*
 * Shows member points records in a swipe-menu list. The superclass asks for each row's content
 * view and then for a holder around it, and bind fills seven text fields through format, so blank
 * or "-" values read "----". Each row's click goes to the adapter itself, which reads the position
 * stored in the row's tag during bind and forwards it to the registered item listener.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.coremodel.data.entities.MemberPointsEntity;
import com.torvolia.unionpay.listener.OnItemClickListener;
import com.torvolia.unionpay.widget.swipe.SwipeMenuAdapter;
import com.cloud.shop.R;

import java.util.ArrayList;
import java.util.List;

public class MemberPointsAdapter extends SwipeMenuAdapter<MemberPointsAdapter.ViewHolder> implements View.OnClickListener {
    List<MemberPointsEntity> data;
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    public MemberPointsAdapter(Context context, List<MemberPointsEntity> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Creates an empty list when none was given, so callers can add to it; bind and the item count
     * then read that same list.
     */
    public List<MemberPointsEntity> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.member_points_items, parent, false);
    }

    @Override
    public ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        ViewHolder viewHolder = new ViewHolder(realContentView);
        // One listener is set per holder rather than per bind; the position travels in the view
        // tag instead.
        realContentView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MemberPointsEntity memberPointsEntity = data.get(position);
        holder.tvName.setText(format(memberPointsEntity.getUser_name()));
        holder.tvAge.setText(format(memberPointsEntity.getAge()));
        holder.tvSex.setText(format(memberPointsEntity.getSex()));
        holder.tvShop.setText(format(memberPointsEntity.getShop_name()));
        holder.tvPhone.setText(format(memberPointsEntity.getMobile()));
        holder.tvScore.setText(format(memberPointsEntity.getIntegral()));
        holder.tvTime.setText(format(memberPointsEntity.getCreate_time()));
        // Stored as an Integer tag so onClick can recover the current position after the row is
        // recycled and rebound.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so bind is never asked for a position.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {//通过tag来传递点击信息
            // The tag holds the position written by the most recent bind of this row.
            mOnItemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvAge;
        private final TextView tvSex;
        private final TextView tvShop;
        private final TextView tvPhone;
        private final TextView  tvScore;
        private final TextView  tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.user_name);
            tvAge = itemView.findViewById(R.id.user_age);
            tvSex = itemView.findViewById(R.id.user_sex);
            tvShop = itemView.findViewById(R.id.mp_shopping);
            tvPhone = itemView.findViewById(R.id.mp_phoneNum);
            tvScore=itemView.findViewById(R.id.mp_score);
            tvTime=itemView.findViewById(R.id.mp_re_time);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Empty, null or "-" become "----"; for example "-" gives "----" while "25" stays "25".
     */
    private String format(String value){
        return TextUtils.isEmpty(value) || "-".equals(value) ? "----" : value;
    }
}

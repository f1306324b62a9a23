/*
 * Lists shops with image, name, state label and check mark, and reports taps by row position.
 * setDatas replaces the list and redraws. Binding compares each shop with the logged-in user's
 * shop id from AppManager and with its state code to choose the label, image alpha and name
 * colour. It also stores the position as the row tag, which onClick passes to the listener.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.listener.OnItemClickListener;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.HttpContants;
import com.bumptech.glide.Glide;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ShopsInfo;

import java.util.List;

public class ExChangeShopsAdapter extends RecyclerView.Adapter<ExChangeShopsAdapter.ViewHolder> implements View.OnClickListener {


    private Context mContext;
    private LayoutInflater mInflater;
    private List<ShopsInfo> mDatas;

    private OnItemClickListener mOnItemClickListener;

    public ExChangeShopsAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);

    }

    //更新数据
    public void setDatas(List<ShopsInfo> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ExChangeShopsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_exchangeshops,
                parent, false);
        ExChangeShopsAdapter.ViewHolder viewHolder = new ExChangeShopsAdapter.ViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }



    @Override
    public void onBindViewHolder(ExChangeShopsAdapter.ViewHolder holder, int position) {
        // The range check only marks the holder recyclable; the lines below read
        // mDatas.get(position) in every case.
        if ((position >= 0 && position < mDatas.size())) {
            holder.setIsRecyclable(true);
        }

        // Read back in onClick to report which shop was tapped.
        holder.itemView.setTag(position);
        holder.name.setText(mDatas.get(position).getShopName());
        String shopId = AppManager.getUserInfo().getShopId();
        // A shop counts as current only when its id equals the user's shop id and its state is
        // "1"; getState must not be null, since equals is called on it.
        if (shopId != null && shopId.equals(mDatas.get(position).getShopId()) && mDatas.get(position).getState().equals("1")) {
            holder.state.setText("当前店铺");
        } else {
            // Example: state "1" clears the label, sets alpha 225 and the title colour; state "3"
            // shows 审核中 with alpha 180 and the other colour. Other codes set nothing here, so the
            // view keeps the values from its previous binding.
            if (mDatas.get(position).getState().equals("1")) {
                holder.state.setText("");
                holder.head_iv.setImageAlpha(225);
                holder.name.setTextColor(mContext.getResources().getColor(R.color.exchange_title));
            } else if (mDatas.get(position).getState().equals("3")) {
                holder.state.setText("审核中");
                holder.head_iv.setImageAlpha(180);
                holder.name.setTextColor(mContext.getResources().getColor(R.color.exchange_untitle));
            }

        }

        // The stored image path is appended to HttpContants.APP_URL, and the default shop icon is
        // shown when loading fails.
        Glide.with(mContext).load(HttpContants.APP_URL + mDatas.get(position).getImageUrl()).error(R.mipmap.ic_shops_icon).into(holder.head_iv);
        // The check mark shows only for a checked shop in state "1"; every other row hides it with
        // GONE, so it takes no space.
        if (mDatas.get(position).getIsChecd() && mDatas.get(position).getState().equals("1")) {
            holder.isChecd.setVisibility(View.VISIBLE);
        } else {
            holder.isChecd.setVisibility(View.GONE);
        }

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


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView head_iv;
        private TextView name;
        private TextView state;
        private ImageView isChecd;

        public ViewHolder(View view) {
            super(view);
            head_iv = (ImageView) view.findViewById(R.id.head_iv);
            name = (TextView) view.findViewById(R.id.exchange_name);
            state = (TextView) view.findViewById(R.id.exchange_state);
            isChecd = (ImageView) view.findViewById(R.id.isChecd);
        }
    }


}

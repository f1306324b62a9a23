/*
 * Fills a ListView with product rows showing image, name, spec, prices, stock and sales. getView
 * reuses row views through a ViewHolder kept in the view's tag. On each call it looks up the
 * logged-in user's shop record to decide whether the cost price is visible. It also colours the
 * stock figure by whether it is zero. getItem returns null and getItemId returns 0 for every
 * position.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.HttpContants;
import com.bumptech.glide.Glide;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;

import java.util.List;

public class GoodsListGAdapter extends BaseAdapter {
    Context context;
    List<ProductInfo> data;
    private final LayoutInflater inflater;


    public GoodsListGAdapter(Context context, List<ProductInfo> lst) {
        super();
        this.context = context;
        this.data = lst;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must not be null, since its size is read without a
        // check.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // A new row inflates the layout once and caches its child views in a ViewHolder stored as
        // the tag; a recycled row takes that holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.productmana_item_new_layout, null);
            viewHolder.icon = convertView.findViewById(R.id.proditem_riv_icon);
            viewHolder.tvName = convertView.findViewById(R.id.proditem_tv_name);
            viewHolder.tvSize = convertView.findViewById(R.id.proditem_tv_spec);
            viewHolder.tvInPrice = convertView.findViewById(R.id.proditem_tv_cstprice);
            viewHolder.tvTotalPrice = convertView.findViewById(R.id.proditem_tv_rtlprice);
            viewHolder.tvSaleCount = convertView.findViewById(R.id.proditem_tv_sales);
            viewHolder.tvStoreCount = convertView.findViewById(R.id.tv_store_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        /*判断当前用户信息*/
        ShopsInfoDaoInstance instance = ShopsInfoDaoInstance.getInstance();
        // Runs for every row shown, using the login account and the user's shop id, and the record
        // must exist, since getEmpType is called on it.
        ShopsInfo shopInfo = instance.getShopInfo(AppManager.getLoginAccount(), AppManager.getUserInfo().getShopId());
        // Only employee types "003" and "003001" see the cost price; any other type, null
        // included, hides it with GONE.
        if ("003".equals(shopInfo.getEmpType()) || "003001".equals(shopInfo.getEmpType())) {
            //可以看进价
            viewHolder.tvInPrice.setVisibility(View.VISIBLE);
        } else {
            //不能看进价
            viewHolder.tvInPrice.setVisibility(View.GONE);
        }

        ProductInfo vo = data.get(position);
        Glide.with(context).load(HttpContants.getImageUrl(vo.getImageUrl())).error(R.mipmap.ic_no_pic_new).into(viewHolder.icon);
        viewHolder.tvTotalPrice.setText("￥" + vo.getRtlPrice());
        viewHolder.tvInPrice.setText("进价：￥" + vo.getCstPrice());
        viewHolder.tvSize.setText("规格: " + vo.getSpec());
        viewHolder.tvName.setText(vo.getProdName());
        // The stock is compared as a double, so 0 and 0.0 both take the first colour and any other
        // amount the second; getStocke must not be null.
        if (vo.getStocke().doubleValue() == 0) {
            viewHolder.tvStoreCount.setTextColor(Color.parseColor("#FFF13A3C"));
        } else {
            viewHolder.tvStoreCount.setTextColor(Color.parseColor("#FF333333"));
        }
        // Adding an empty string turns the stock value into text through its toString.
        viewHolder.tvStoreCount.setText(vo.getStocke() + "");

        viewHolder.tvSaleCount.setText("累计销售: " + vo.getSales());
        return convertView;
    }


    class ViewHolder {
        ImageView icon;
        TextView tvName;
        TextView tvInPrice;
        TextView tvTotalPrice;
        TextView tvSize;
        TextView tvSaleCount;
        TextView tvStoreCount;
    }
}

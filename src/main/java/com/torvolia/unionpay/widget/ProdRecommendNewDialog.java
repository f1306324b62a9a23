/*
 * Shows recommended products in a dialog, one row per product with image, name and price. Call
 * setAdapterData and setmOnItemClickListener before the first show, because onCreate builds the
 * list and hooks the listener only once. initData turns each product into a string map that a
 * SimpleAdapter binds to the row views. showDialog rebuilds that adapter from the current products
 * on later shows. getMapList returns the maps of the last build, in row order.
 */
package com.torvolia.unionpay.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AlertDialog;

import com.torvolia.unionpay.network.HttpContants;
import com.bumptech.glide.Glide;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProdRecommendNewDialog extends AlertDialog {
    private Context mContext;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private HorizontalListView prodrecommendRv;
    private List<ProductInfo> productInfos;
    private List<Map<String, String>> mapList;

    public ProdRecommendNewDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public ProdRecommendNewDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    /**
     * Only stores the list; the rows change on the next onCreate or showDialog, not now.
     */
    public void setAdapterData(List<ProductInfo> productInfos) {
        this.productInfos = productInfos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_prodrecommend_new_layout);
        initView();
        prodrecommendRv.setAdapter(initData(productInfos));
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Runs only from onCreate, so a listener set after the first show never reaches the list view.
     */
    public void initView() {
        prodrecommendRv = findViewById(R.id.prodrecommend_hlv);
        prodrecommendRv.setOnItemClickListener(mOnItemClickListener);
    }

    public void setmOnItemClickListener(AdapterView.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Does nothing while the dialog is visible. Before the first show the list view is still null,
     * so show() triggers onCreate, which builds the adapter itself.
     */
    public void showDialog() {
        if (!isShowing()) {
            if (prodrecommendRv != null) {
                prodrecommendRv.setAdapter(initData(productInfos));
            }

            Window win = getWindow();
            win.getAttributes();
            win.setGravity(Gravity.CENTER);
            show();
        }
    }

    public SimpleAdapter initData(List<ProductInfo> producList) {
        String[] from = new String[]{"img", "prodname", "prodprice", "prodbarcode"};
        // SimpleAdapter binds keys to views by index only up to the length of this array, so with
        // three views the barcode stays in each map without being shown.
        int[] to = new int[]{R.id.item_prodrec_iv_icon, R.id.item_prodrec_tv_prodname, R.id.item_prodrec_tv_prodprice};

        mapList = new ArrayList<>();


        // The list must have been set, since the loop reads it directly.
        for (ProductInfo productInfo : producList) {
            Map<String, String> map = new HashMap<String, String>();

            map.put(from[0], productInfo.getImageUrl());
            map.put(from[1], productInfo.getProdName());
            map.put(from[2], productInfo.getPrice());
            map.put(from[3], productInfo.getBarCode());

            mapList.add(map);
        }

        SimpleAdapter simpleAdapter = new SimpleAdapter(this.mContext, this.mapList, R.layout.dialog_item_prodrec_new_layout, from, to);
        //从HTTP加载图像
        simpleAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {
                // Returning true tells SimpleAdapter the image cell is handled here, loaded by
                // Glide with no_pic shown on failure. Returning false leaves the text cells to
                // SimpleAdapter's default text binding.
                if (view instanceof ImageView) {
                    Glide.with(ProdRecommendNewDialog.this.mContext)
                            .load(HttpContants.getImageUrl(data + ""))
                            .error(R.mipmap.no_pic)
                            .into((ImageView) view);

                    return true;
                } else
                    return false;
            }

        });

        return simpleAdapter;


    }

    public List<Map<String, String>> getMapList() {
        return mapList;
    }
}

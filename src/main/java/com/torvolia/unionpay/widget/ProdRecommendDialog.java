/*
 * Shows recommended products in a centred dialog grid, with an image, a name and a price in each
 * cell. setAdapterData supplies the list and setmOnItemClickListener the click handler. Both must
 * be set before the dialog is first created, because onCreate builds the adapter from the list and
 * initView copies the handler onto the grid only at that point. Once the grid exists, showDialog
 * rebuilds the adapter from the current list each time the dialog is shown again. getMapList
 * exposes the rows of the most recent build, in the same order as the grid.
 */
package com.torvolia.unionpay.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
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

/**
 * 商品推荐dialog
 */

public class ProdRecommendDialog extends AlertDialog{

    private GridView prodrecommendGvBg;
    private Context mContext;

    private List<ProductInfo> productInfos;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public ProdRecommendDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public ProdRecommendDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }


    public void setAdapterData(List<ProductInfo> productInfos){
        // Stores the reference only; the grid picks up the list in onCreate or on the next
        // showDialog.
        this.productInfos = productInfos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prodrecommend_layout);
        initView();
        // productInfos must be non-null here, since initData iterates over it.
        prodrecommendGvBg.setAdapter(initData(productInfos));
    }

    @Override
    public void show() {
        super.show();
    }

    public void initView(){
        prodrecommendGvBg = (GridView)findViewById(R.id.prodrecommend_gv_bg);
        prodrecommendGvBg.setOnItemClickListener(mOnItemClickListener);
    }

    public void setmOnItemClickListener(AdapterView.OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void showDialog(){
        if (!isShowing()){
            // The grid is null before the first onCreate, which builds the adapter itself.
            if (prodrecommendGvBg != null){
                prodrecommendGvBg.setAdapter(initData(productInfos));
            }
            Window prodRecommendWindow = getWindow();
            prodRecommendWindow.getAttributes();
            prodRecommendWindow.setGravity(Gravity.CENTER);
            show();
        }
    }

    /**
     * 构建商品推荐列表的适配器
     * @return 商品推荐适配器
     */
    public SimpleAdapter initData(List<ProductInfo> productInfos){
        // SimpleAdapter pairs keys with view ids by index, so img, prodname and prodprice fill the
        // three views; prodbarcode stays in each row map without a view.
        String keys[] = {"img","prodname","prodprice","prodbarcode"};
        int[] viewId = {R.id.item_prodrec_iv_icon, R.id.item_prodrec_tv_prodname,
                R.id.item_prodrec_tv_prodprice};
        // Replaced on each call, so getMapList reflects only the latest list.
        mapList = new ArrayList<>();
        for(ProductInfo productInfo :productInfos){
            Map<String,String> itemMap = new HashMap<>();
            itemMap.put(keys[0], productInfo.getImageUrl());
            itemMap.put(keys[1], productInfo.getProdName());
            itemMap.put(keys[2], productInfo.getPrice());
            itemMap.put(keys[3], productInfo.getBarCode());
            mapList.add(itemMap);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(mContext, mapList, R.layout.dialog_item_prodrec_layout,
                keys,viewId);
        simpleAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {
                // Image views load the URL through HttpContants.getImageUrl with Glide and fall
                // back to no_pic on error. Returning false for any other view lets SimpleAdapter
                // set its text itself.
                if (view instanceof ImageView) {
                    Glide.with(mContext).load(HttpContants.getImageUrl(data+"")).error(R.mipmap.no_pic).into((ImageView) view);
                    return true;
                } else {
                    return false;
                }
            }
        });
        return simpleAdapter;
    }

    private List<Map<String,String>> mapList;

    public List<Map<String,String>> getMapList(){
        return mapList;
    }

}

/*
 * Shows one stock-in order: its header fields come from the serialized order passed in the
 * launching Intent, and its goods appear in a RecyclerView. When the order id begins with "LX",
 * the goods are read from the local offline store as a JSON list of ProductInfo and converted to
 * InStockGoodInfo. Otherwise they are fetched over the network on the io scheduler, with results
 * delivered on the main thread. onCreate sets the layout, binds the views, creates an empty
 * adapter, then fills the header and loads the goods. A network failure shows a toast and closes
 * the screen.
 */
package com.torvolia.unionpay.mainv1.goods.instock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.bean.InStockGoodInfo;
import com.torvolia.unionpay.bean.InStockOrderInfo;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.network.retrofit.TokenService;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.OfflineInStockListInfo;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.logic.OfflineInStockListDaoInstance;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 入库列表详情（入库单）
 */

public class InStockDetailActivity extends BaseActivity {


    @Bind(R.id.stockNoText)
    TextView stockNoText;
    @Bind(R.id.dateText)
    TextView dateText;
    @Bind(R.id.stockPersonText)
    TextView stockPersonText;
    @Bind(R.id.totalAmountText)
    TextView totalAmountText;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private InStockOrderInfo info;
    private GoodAdapter goodAdapter;

    /**
     * The extra key "info" must match the one initData reads, and the order is read back with
     * getSerializableExtra.
     */
    public static void startActivity(Context context, InStockOrderInfo info) {
        Intent intent = new Intent(context, InStockDetailActivity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instock_detail);
        // Binding must come before initView and initData, because both use the bound view fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data, and getDetail later replaces its list with setNewData.
        goodAdapter = new GoodAdapter(null);
        recyclerView.setAdapter(goodAdapter);
    }

    private void initData() {
        // The order is read from the Intent with no null check, so the screen must be launched
        // through startActivity with an order.
        info = (InStockOrderInfo) getIntent().getSerializableExtra("info");
        stockNoText.setText("入库单号：" + info.getId());
        dateText.setText("日期：" + DateUtil.getYMDhhTime(info.getOperatorTime()));
        stockPersonText.setText("入库人：" + info.getUserName());
        totalAmountText.setText("合计金额：￥" + info.getTotalPrice());

        getDetail();

    }


    private void getDetail() {
        //离线入库
        if (info.getId().startsWith("LX")) {
            //离线入库单
            OfflineInStockListInfo inStockListInfo = OfflineInStockListDaoInstance.getInstance().getInfoById(info.getId());
            // When no offline record matches the id, the list simply stays empty and no message is
            // shown.
            if (inStockListInfo != null) {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // ProductInfo objects rather than generic maps.
                TypeToken<List<ProductInfo>> type = new TypeToken<List<ProductInfo>>() {
                };
                //离线入库商品
                List<ProductInfo> goodList = AppManager.getGson().fromJson(inStockListInfo.getInStockProductListJson(), type.getType());
                List<InStockGoodInfo> listData = new ArrayList<>();
                //离线商品对象转换为在线商品对象
                InStockGoodInfo inStockGoodInfo;
                // Inside this loop, info is the product, which shadows the order field of the same
                // name.
                for (ProductInfo info : goodList) {
                    inStockGoodInfo = new InStockGoodInfo();
                    inStockGoodInfo.setImageUrl(info.getImageUrl());
                    inStockGoodInfo.setProdName(info.getProdName());
                    // The quantity is stored as text because countText.setText receives it
                    // directly; for example, 3 becomes "3".
                    inStockGoodInfo.setQuantity(info.getQuantity() + "");
                    inStockGoodInfo.setCstPrice(info.getCstPrice());
                    inStockGoodInfo.setBarCode(info.getBarCode());
                    listData.add(inStockGoodInfo);
                }
                goodAdapter.setNewData(listData);
            }
        } else {
            showLoadingDialog();
            JSONObject jsonObject = new JSONObject();
            JSONObject equalJson = new JSONObject();
            // The request asks for page 1 of up to 200 goods whose instockNo equals this order's
            // id, and no later page is requested.
            jsonObject.put("pageIndex", 1);
            jsonObject.put("pageSize", 200);
            equalJson.put("instockNo", info.getId());
            jsonObject.put("equal", equalJson);
            TokenService.instance().api()
                    .getInStockDetail(jsonObject)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(inStockGoodInfoPageList -> {
                        hideLoadingDialog();
                        List<InStockGoodInfo> listData = inStockGoodInfoPageList.getList();
                        goodAdapter.setNewData(listData);
                    }, e -> {
                        // The dialog is hidden on the error path as well, before the screen is
                        // finished.
                        hideLoadingDialog();
                        ToastUtil.toastAppErrorMsg(InStockDetailActivity.this, e);
                        finish();
                    });
        }

    }


    /**
     * The static nested class holds no activity reference and renders one goods row per item.
     */
    private static class GoodAdapter extends BaseQuickAdapter<InStockGoodInfo, BaseViewHolder> {

        public GoodAdapter(@Nullable List<InStockGoodInfo> data) {
            super(R.layout.adapter_instock_good_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, InStockGoodInfo item) {
            //隔行换色
            if (helper.getAdapterPosition() % 2 == 0) {
                helper.itemView.setBackgroundColor(Color.WHITE);
            } else {
                helper.itemView.setBackgroundColor(Color.parseColor("#FAFAFA"));
            }
            ImageView imageView = helper.getView(R.id.imageView);
            TextView nameText = helper.getView(R.id.nameText);
            TextView countText = helper.getView(R.id.countText);
            TextView priceText = helper.getView(R.id.priceText);

            // The stored image value goes through HttpContants.getImageUrl to build the address
            // that Glide loads.
            String url = HttpContants.getImageUrl(item.getImageUrl());
            showImage(url, imageView);
            nameText.setText(item.getProdName());
            countText.setText(item.getQuantity());
            priceText.setText("￥" + item.getCstPrice());

        }

        /**
         * Glide loads the image asynchronously, tied to the view's context, and shows the no_pic
         * image if loading fails.
         */
        private void showImage(String url, ImageView iv_photo) {
            //展示图片
            Glide.with(iv_photo.getContext())
                    .load(url)
                    .error(R.mipmap.no_pic)//错误的时候设置的图片
                    .into(iv_photo);
        }
    }
}

/*
 * Shows products filtered by price band, product kind and optional search text, and, when opened
 * for a result, returns the tapped product to the caller. onCreate binds the views, then initView
 * sets up both lists and their listeners before initData fills the eleven price bands and runs the
 * first load. Every filter change goes through refreshGoodData, which queries the product store on
 * an io thread and passes the list to refreshGoodDataInner on the main thread. That method keeps
 * on-shelf items and applies the search text before replacing the grid's data. The kind filter and
 * the selected band live in fields that all the listeners share.
 */
package com.torvolia.unionpay.mainv1.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.view.RVEmptyView;
import com.torvolia.unionpay.manager.TrackingManager;
import com.torvolia.unionpay.network.HttpContants;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.logic.ProductInfoDaoInstance;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SmartRecomActivity extends BaseActivity {
    @Bind(R.id.priceRV)
    RecyclerView priceRV;
    @Bind(R.id.goodRV)
    RecyclerView goodRV;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.searchEdit)
    EditText searchEdit;
    @Bind(R.id.searchText)
    TextView searchText;

    private PriceAdapter priceAdapter;
    private GoodAdapter goodAdapter;

    private int reserve02 = 0;  // 参数2： 0 全部 ， 1常规 ，2 活动
    /**
     * 价格区间下标： 0表0-10 ，1表10-20 ，2表20-30....  9表90-100 ，10 表100以上
     */
    private int currentPricePosition = 0;

    /**
     * Static, so whichever launcher ran last sets it; the grid's click listener reads it to decide
     * whether a tap returns a result or does nothing.
     */
    private static boolean isForResult = false;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SmartRecomActivity.class);
        isForResult = false;
        context.startActivity(intent);
        TrackingManager.getInstance().trackOpenPage("首页", "智能推荐", "SmartRecomActivity");
    }

    /**
     * Sets isForResult before launching, so a product tap sends the product back to the fragment
     * under requestCode.
     */
    public static void startActivityForResult(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), SmartRecomActivity.class);
        isForResult = true;
        fragment.startActivityForResult(intent, requestCode);
        TrackingManager.getInstance().trackOpenPage("收银台", "智能推荐", "SmartRecomActivity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_recom);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // Keeps the keyboard hidden on entry even though the screen has a search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        priceRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        goodRV.setLayoutManager(new GridLayoutManager(this, 2));

        // Both adapters start without data, and their empty views show until the first query or
        // initData fills them.
        priceAdapter = new PriceAdapter(null);
        goodAdapter = new GoodAdapter(null);
        priceRV.setAdapter(priceAdapter);
        goodRV.setAdapter(goodAdapter);

        priceAdapter.setEmptyView(new RVEmptyView(getContext()));
        goodAdapter.setEmptyView(new RVEmptyView(getContext()));

        goodAdapter.setOnItemClickListener((adapter, view, position) -> {
            // In plain browse mode a tap on a product has no effect.
            if (!isForResult) {
                return;
            }
            ProductInfo protuctInfo = goodAdapter.getItem(position);
            Intent intent = new Intent();
            // The product goes back under the key "prodmanage_data" with RESULT_OK, and the screen
            // closes.
            intent.putExtra("prodmanage_data", protuctInfo);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // An id outside the three known buttons leaves reserve02 unchanged but still reloads
            // the grid.
            if (checkedId == R.id.allRB) {
                reserve02 = 0;
            } else if (checkedId == R.id.normalRB) {
                reserve02 = 1;
            } else if (checkedId == R.id.specialRB) {
                reserve02 = 2;
            }

            refreshGoodData(reserve02, currentPricePosition);
        });

        // Search applies only when this is tapped; typing alone does not refilter the grid.
        searchText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // 点击搜索商品
                refreshGoodData(reserve02, currentPricePosition);
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initData() {
        // The eleven entries are indexed the same way as currentPricePosition, and the first
        // starts selected to match that field's default of 0.
        List<PriceInfo> list = new ArrayList<>();
        list.add(new PriceInfo("0元 (含)-10元", true));
        list.add(new PriceInfo("10元 (含)-20元", false));
        list.add(new PriceInfo("20元 (含)-30元", false));
        list.add(new PriceInfo("30元 (含)-40元", false));
        list.add(new PriceInfo("40元 (含)-50元", false));
        list.add(new PriceInfo("50元 (含)-60元", false));
        list.add(new PriceInfo("60元 (含)-70元", false));
        list.add(new PriceInfo("70元 (含)-80元", false));
        list.add(new PriceInfo("80元 (含)-90元", false));
        list.add(new PriceInfo("90元 (含)-100元", false));
        list.add(new PriceInfo("100元以上", false));
        priceAdapter.setNewData(list);
        priceAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Selection is exclusive: every flag is cleared, the tapped one is set, and the whole
            // list is redrawn so the previous band loses its highlight.
            currentPricePosition = position;
            for (PriceInfo info : priceAdapter.getData()) {
                info.isSelect = false;
            }

            priceAdapter.getItem(position).isSelect = true;
            priceAdapter.notifyDataSetChanged();

            refreshGoodData(reserve02, position);
        });

        // The first load uses all kinds and band 0.
        refreshGoodData(reserve02, currentPricePosition);
    }

    @SuppressLint("CheckResult")
    public void refreshGoodData(int reserve02, int currentPricePosition) {
        // The loading dialog is hidden in both the success and the error callback, so it never
        // stays open after the query ends.
        showLoadingDialog();
        Single.fromCallable((Callable<List<ProductInfo>>) () -> {
            // The bounds come from the band index: index 3 gives 30.0 to 40.0, and index 10 gives
            // 100.0 to 1000.0, because from index 10 on the upper bound is a fixed 1000. The
            // parameters shadow the fields, so the values passed in are used.
            List<ProductInfo> productInfoList = ProductInfoDaoInstance.getInstance().getProductInfoList(
                    1,
                    reserve02,
                    currentPricePosition * 10d,
                    currentPricePosition >= 10 ? 1000d : 10d * (currentPricePosition + 1)
            );

            // A null result becomes an empty list so the main-thread step can always iterate it.
            if (productInfoList == null) {
                return new ArrayList<>();
            }
            return productInfoList;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    hideLoadingDialog();
                    // On error only the dialog is hidden, and the grid keeps whatever it showed
                    // before.
                    refreshGoodDataInner(list);
                }, throwable -> hideLoadingDialog());
    }

    private void refreshGoodDataInner(List<ProductInfo> productInfoList) {
        List<ProductInfo> list = new ArrayList<>();
        // Only items whose isOnShelf is true reach the grid, whatever the search text.
        for (ProductInfo productInfo : productInfoList) {
            if (productInfo.isOnShelf()) {
                list.add(productInfo);
            }
        }

        // 用于搜索
        String search = searchEdit.getText().toString().trim();
        // The search text is read when the query finishes, not when it started. Empty or
        // whitespace-only text shows every on-shelf item.
        if (TextUtils.isEmpty(search)) {
            goodAdapter.setNewData(list);
        } else {
            List<ProductInfo> infos = new ArrayList<>();
            for (ProductInfo info : list) {
                // A name matches on any substring, a barcode only on an exact match: searching
                // "123" keeps a name containing "123" or a barcode of exactly "123", but not the
                // barcode "1234".
                if (info.getProdName().contains(search) || info.getBarCode().equals(search)) {
                    infos.add(info);
                }
            }
            goodAdapter.setNewData(infos);
        }
    }


    /**
     * Binds one product per grid cell; the image is loaded through Glide from the URL built by
     * HttpContants.getImageUrl, and no_pic is shown if loading fails.
     */
    private static class GoodAdapter extends BaseQuickAdapter<ProductInfo, BaseViewHolder> {
        public GoodAdapter(@Nullable List<ProductInfo> data) {
            super(R.layout.adapter_smart_recom_good_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductInfo protuctInfo) {
            ImageView imageView = helper.getView(R.id.proditem_riv_icon);
            Glide.with(mContext)
                    .load(HttpContants.getImageUrl(protuctInfo.getImageUrl()))
                    .error(R.mipmap.no_pic).into(imageView);
            helper.setText(R.id.proditem_tv_name, protuctInfo.getProdName());
            helper.setText(R.id.proditem_tv_barcode, "条码：" + protuctInfo.getBarCode());
            helper.setText(R.id.proditem_tv_rtlPrice, protuctInfo.getRtlPrice());
            helper.setText(R.id.tv_stock, "库存：" + protuctInfo.getStocke());
        }
    }

    /**
     * Draws each band label, and the isSelect flag chooses between the highlight color for both
     * text and underline and grey text with a white line.
     */
    private static class PriceAdapter extends BaseQuickAdapter<PriceInfo, BaseViewHolder> {
        public PriceAdapter(@Nullable List<PriceInfo> data) {
            super(R.layout.adapter_smart_recom_price_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PriceInfo item) {
            TextView titleText = helper.getView(R.id.titleText);
            View lineView = helper.getView(R.id.lineView);
            titleText.setText(item.title);
            if (item.isSelect) {
                titleText.setTextColor(Color.parseColor("#017457"));
                lineView.setBackgroundColor(Color.parseColor("#017457"));
            } else {
                titleText.setTextColor(Color.parseColor("#FFB2B2B2"));
                lineView.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }
    }

    /**
     * Its fields are mutable so the band click listener can toggle isSelect in place before
     * notifyDataSetChanged redraws the list.
     */
    private static class PriceInfo {
        public String title;
        public boolean isSelect;

        public PriceInfo(String title, boolean isSelect) {
            this.title = title;
            this.isSelect = isSelect;
        }
    }
}

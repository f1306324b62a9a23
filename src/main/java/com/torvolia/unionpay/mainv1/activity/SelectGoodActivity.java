/*
 * Shows a product picker: every product read through the product DAO is wrapped in a GoodInfo with
 * a selection flag and kept in allList, and the product types, headed by a pseudo entry with id
 * -999, fill the type list. Picking a type or tapping search refilters allList by type and search
 * text in showDataByType, which pages the matches ten at a time into the goods list through
 * PageView. The GoodInfo objects are shared by allList, the filtered lists and the adapter, so
 * check marks survive filter changes and are what doSubmit collects.
 */
package com.torvolia.unionpay.mainv1.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.view.PageView;
import com.torvolia.unionpay.mainv1.view.RVEmptyView;
import com.torvolia.unionpay.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ProductTypeInfo;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ProductTypeInfoDaoInstance;

import java.util.ArrayList;
import java.util.List;

public class SelectGoodActivity extends BaseActivity {

    @Bind(R.id.et_search)
    EditText searchEdit;
    @Bind(R.id.allCheckImage)
    ImageView allCheckImage;
    @Bind(R.id.typeRV)
    RecyclerView typeRV;
    @Bind(R.id.goodRV)
    RecyclerView goodRV;
    @Bind(R.id.pageView)
    PageView pageView;
    @Bind(R.id.sureText)
    TextView sureText;
    @Bind(R.id.tv_search)
    TextView searchText;

    /**
     * Master list of every product wrapper; the filtered and paged lists hold these same objects
     * rather than copies, so their isSelect flags stay shared.
     */
    private List<GoodInfo> allList = new ArrayList<>();
    private SelectTypeAdapter selectTypeAdapter;
    private GoodAdapter goodAdapter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SelectGoodActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_good);
        // Binding must come before initView and initData, which use the bound views at once.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        typeRV.setLayoutManager(new LinearLayoutManager(this));
        selectTypeAdapter = new SelectTypeAdapter(null);
        typeRV.setAdapter(selectTypeAdapter);

        goodAdapter = new GoodAdapter(null);
        goodRV.setLayoutManager(new LinearLayoutManager(this));
        goodRV.setAdapter(goodAdapter);
        goodAdapter.setEmptyView(new RVEmptyView(this));


        allCheckImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                List<GoodInfo> data = goodAdapter.getData();
                // The image's tag doubles as the select-all state: null means not all checked, so
                // the first tap checks and sets a non-null tag, the next tap clears both.
                if (allCheckImage.getTag() == null) {
                    allCheckImage.setTag("");
                    // Only the current page's items, the adapter's data, are toggled, not every
                    // match or all of allList.
                    for (GoodInfo goodInfo : data) {
                        goodInfo.isSelect = true;
                    }
                    allCheckImage.setImageResource(R.mipmap.ic_good_all_checked);
                } else {
                    allCheckImage.setTag(null);
                    for (GoodInfo goodInfo : data) {
                        goodInfo.isSelect = false;
                    }
                    allCheckImage.setImageResource(R.mipmap.ic_good_unchecked);
                }
                // Setting the same list again makes the adapter redraw the changed check marks.
                goodAdapter.setNewData(data);
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initData() {
        // 获取数据库中所有的商品信息
        List<ProductInfo> productInfoList = ProductInfoDaoInstance.getInstance().getProductInfoList();
        for (ProductInfo productInfo : productInfoList) {
            allList.add(new GoodInfo(productInfo, false));
        }
        List<ProductTypeInfo> productTypeInfoList = ProductTypeInfoDaoInstance.getInstance().getProductTypeInfoList();
        // With no product types the method returns before any type entry, listener or goods list
        // is set up, so the goods list stays empty.
        if (productTypeInfoList.isEmpty()) {
            return;
        }
        // Prepends a pseudo type whose id -999 showDataByType reads as no type filter; it is
        // marked selected below so the first screen lists every product.
        ProductTypeInfo allTypeInfo = new ProductTypeInfo();
        allTypeInfo.setProdTypeName("全部");
        allTypeInfo.setProdTypeId("-999");
        productTypeInfoList.add(0, allTypeInfo);
        List<TypeInfo> typeInfoList = new ArrayList<>();
        for (ProductTypeInfo productTypeInfo : productTypeInfoList) {
            typeInfoList.add(new TypeInfo(productTypeInfo.getProdTypeName(), productTypeInfo.getProdTypeId(), false));
        }
        typeInfoList.get(0).isSelect = true;
        selectTypeAdapter.setNewData(typeInfoList);

        // Keeps exactly one type selected: clears every flag, marks the tapped one, redraws the
        // type list and refilters the goods.
        selectTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            TypeInfo typeInfo = selectTypeAdapter.getItem(position);
            for (TypeInfo item : selectTypeAdapter.getData()) {
                item.isSelect = false;
            }
            typeInfo.isSelect = true;
            selectTypeAdapter.notifyDataSetChanged();
            showDataByType(typeInfo);
        });

        // Search reuses the selected type's filter with the current text; the null check covers a
        // type list with no selected entry.
        searchText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                TypeInfo typeInfo = getSelectType();
                if (typeInfo != null) {
                    showDataByType(typeInfo);
                }
            }
        });
        sureText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                doSubmit();
            }
        });
        showDataByType(typeInfoList.get(0));
    }

    private TypeInfo getSelectType() {
        for (TypeInfo item : selectTypeAdapter.getData()) {
            if (item.isSelect) {
                return item;
            }
        }
        return null;
    }

    /**
     * Filters in two passes, type then search text, and pages the result; a new showList is built
     * on each call and captured by the page listener, so page changes always slice the latest
     * result.
     */
    private void showDataByType(TypeInfo typeInfo) {
        List<GoodInfo> showList = new ArrayList<>();
        List<GoodInfo> tempList = new ArrayList<>();
        if (typeInfo.id.equals("-999")) {
            tempList = allList;
        } else {
            for (GoodInfo goodInfo : allList) {
                if (goodInfo.productInfo.getProdTypeId().equals(typeInfo.id)) {
                    tempList.add(goodInfo);
                }
            }
        }
        // An empty search text matches every product, since contains("") is true; otherwise a
        // product matches by name substring or exact barcode.
        String text = searchEdit.getText().toString().trim();
        for (GoodInfo goodInfo : tempList) {
            if (goodInfo.productInfo.getProdName().contains(text) ||
                    goodInfo.productInfo.getBarCode().equals(text)) {
                showList.add(goodInfo);
            }
        }
        if (showList.size() > 0) {
            pageView.setVisibility(View.VISIBLE);
            // Rounds up to whole pages of ten: 23 matches give ceil(2.3) = 3 pages.
            int pages = (int) Math.ceil(showList.size() / 10F);
            pageView.initPageData(pages);
            pageView.setCurrentPage(1, false);
        } else {
            // No matches: the pager is hidden and the adapter gets the empty list so its empty
            // view shows; the page call below then returns at once.
            pageView.setVisibility(View.INVISIBLE);
            goodAdapter.setNewData(showList);
        }
        pageView.setOnPageChangeListener(index -> {
            showDataByPageIndex(index, showList);
        });
        showDataByPageIndex(1, showList);
    }

    /**
     * Shows one ten-item page of showList; index counts from 1.
     */
    private void showDataByPageIndex(int index, List<GoodInfo> showList) {
        if (showList.isEmpty()) {
            return;
        }
        // For page 3 of 23 items: start 20, end 30 clamped to 23, so the last page holds 3 items.
        int startIndex = (index - 1) * 10;
        int endIndex = startIndex + 10;
        if (endIndex > showList.size()) {
            endIndex = showList.size();
        }
        // subList is a view backed by showList, so the adapter holds the same GoodInfo objects as
        // allList.
        List<GoodInfo> data = showList.subList(startIndex, endIndex);
        goodAdapter.setNewData(data);
    }

    /**
     * Gathers selected products from allList, so picks made under any type or search count; with
     * none selected it shows a prompt toast and returns.
     */
    private void doSubmit() {
        List<ProductInfo> productInfoList = new ArrayList<>();
        for (GoodInfo goodInfo : allList) {
            if (goodInfo.isSelect) {
                productInfoList.add(goodInfo.productInfo);
            }
        }

        if (productInfoList.isEmpty()) {
            ToastUtil.TextToast(getContext(), "请选择商品！");
            return;
        }
    }

    /**
     * Type-list row model: display name, the id compared with each product's type id, and the
     * selection flag.
     */
    private static class TypeInfo {
        public String name;
        public String id;
        public boolean isSelect;

        public TypeInfo(String name, String id, boolean isSelect) {
            this.name = name;
            this.id = id;
            this.isSelect = isSelect;
        }
    }

    private static class SelectTypeAdapter extends BaseQuickAdapter<TypeInfo, BaseViewHolder> {

        public SelectTypeAdapter(@Nullable List<TypeInfo> data) {
            super(R.layout.adapter_select_type_item, data);
        }

        /**
         * Highlights the selected type row with its own text and background colours; other rows
         * get dark text on white.
         */
        @Override
        protected void convert(BaseViewHolder helper, TypeInfo item) {
            TextView titleText = helper.getView(R.id.titleText);
            titleText.setText(item.name);
            if (item.isSelect) {
                titleText.setTextColor(Color.parseColor("#017457"));
                helper.itemView.setBackgroundColor(Color.parseColor("#E5FFF8"));
            } else {
                titleText.setTextColor(Color.parseColor("#222222"));
                helper.itemView.setBackgroundColor(Color.WHITE);
            }
        }
    }


    private static class GoodInfo {
        public boolean isSelect;
        public ProductInfo productInfo;

        public GoodInfo(ProductInfo productInfo, boolean isSelect) {
            this.isSelect = isSelect;
            this.productInfo = productInfo;
        }
    }

    private static class GoodAdapter extends BaseQuickAdapter<GoodInfo, BaseViewHolder> {

        public GoodAdapter(@Nullable List<GoodInfo> data) {
            super(R.layout.adapter_select_good_item, data);
        }

        /**
         * Fills one goods row from the product's fields and shows its on-shelf state with a
         * coloured status label.
         */
        @Override
        protected void convert(BaseViewHolder helper, GoodInfo item) {
            ProductInfo productInfo = item.productInfo;
            ImageView checkImage = helper.getView(R.id.checkImage);
            if (item.isSelect) {
                checkImage.setImageResource(R.mipmap.ic_good_checked);
            } else {
                checkImage.setImageResource(R.mipmap.ic_good_unchecked);
            }
            helper.setText(R.id.nameText, productInfo.getProdName());
            helper.setText(R.id.codeText, productInfo.getBarCode());
            helper.setText(R.id.cstPriceText, productInfo.getCstPrice());
            helper.setText(R.id.rtlPriceText, productInfo.getRtlPrice());
            helper.setText(R.id.specText, productInfo.getSpec());
            TextView stateText = helper.getView(R.id.stateText);

            if (productInfo.isOnShelf()) {
                stateText.setTextColor(Color.parseColor("#13BF63"));
                stateText.setText("在售");
            } else {
                stateText.setTextColor(Color.parseColor("#F40012"));
                stateText.setText("停售");
            }
            // A new listener is set on each bind because the holder is reused for other items; it
            // flips the bound item's flag and redraws only that row by its current adapter
            // position.
            checkImage.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    item.isSelect = !item.isSelect;
                    notifyItemChanged(helper.getAdapterPosition());
                }
            });
        }
    }
}

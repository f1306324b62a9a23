/*
 * Lets the user pick one on-shelf product, by category or by name search, and returns it to the
 * calling screen as an activity result. onCreate reads an optional gift type, then initData loads
 * products asynchronously into allProductInfos and builds the category list. Category taps and
 * searches both go through showGoodsList, which refills productInfos, the list the grid adapter
 * shows. Focusing or clearing the search field swaps the grid for a panel of stored search
 * history, and a grid tap checks the product before finishing with it.
 */
package com.torvolia.unionpay.activity.productmanage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvolia.unionpay.adapter.GoodsListGAdapter;
import com.torvolia.unionpay.adapter.GoodsTypeAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.util.ScreenUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.torvolia.unionpay.widget.FlowLayout;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProdSearchHistoryInfo;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ProductTypeInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.data.UnionCode;
import com.greendao.dblib.logic.ProdSearchHistoryInfoDaoInstance;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ProductTypeInfoDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductManageListNewActivity extends BaseActivity {

    private static final int REQUESTCAMARE = 1150;

    @Bind(R.id.rv_goods_type)
    RecyclerView rvGoodsType;
    private GoodsTypeAdapter goodsTypeAdapter;


    @Bind(R.id.et_phone)
    EditText etSearch;
    /**
     * Gift type from the launching intent. Null or empty means no gift category; "3" means the
     * purchase does not qualify, while "1" and "2" cap the picked product's price at 5 and 30.
     */
    private String freeType;
    @Bind(R.id.prodsearch_fl_hisitem)
    FlowLayout prodsearchFlHisitem;
    @Bind(R.id.ll_search_his)
    LinearLayout llSearchHis;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.iv_clear_his)
    ImageView ivClearHis;
    @Bind(R.id.gv_goods_list)
    GridView gvGoodsList;
    private GoodsListGAdapter goodsListGAdapter;
    private static final int UPDATEPRICE = 1528;

    /**
     * productInfos is the list the grid adapter was built with, so it is refilled in place rather
     * than reassigned until onDestroy nulls it. allProductInfos keeps every on-shelf product from
     * the initial load and is the source for category filtering.
     */
    private List<ProductInfo> productInfos = new ArrayList<>();
    private List<ProductInfo> allProductInfos = new ArrayList<>();
    /**
     * Category entries in adapter order; the position the type adapter reports is an index into
     * this list.
     */
    private List<ProductTypeInfo> productTypeInfos = new ArrayList<>();
    @Bind(R.id.ll_free_condition)
    LinearLayout ll_free_condition;
    @Bind(R.id.tv_free_range)
    TextView tv_free_range;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_manage_list_new);
        // Binding must follow setContentView and precede initData and setListener, which use the
        // bound views straight away.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            freeType = intent.getStringExtra("free_type");
        }
        initData();
        setListener();
    }

    @OnClick(R.id.tv_free_rule)
    public void onFreeRuleClick() {
        // Shows the gift rules as a notice dialog with cancel and confirm labels and no listener.
        DialogUtil.getInstance().showNoticeDialog(this, "1. 烟（数量小于1条）+非烟  送 2-5元指定商品\n" +
                "2. 烟（数量大于或等于1条）+非烟  送 2-30元指定商品\n" + " ",
                "取消", "知道了", null);
    }

    /**
     * Set true while a name search result is shown and false for a category listing.
     */
    private boolean isSearch;

    private void initData() {
        tvTitle.setText("商品搜索");
        // 商品分类列表
        goodsTypeAdapter = new GoodsTypeAdapter(this, productTypeInfos, new GoodsTypeAdapter.OnGoodsTypeSelected() {
            @Override
            public void select(final int position) {
                // runOnUiThread runs the refresh at once when already on the main thread and posts
                // it otherwise, since showGoodsList touches views and the grid adapter.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showGoodsList(position, null);
                    }
                });

            }
        });
        rvGoodsType.setAdapter(goodsTypeAdapter);
        rvGoodsType.setLayoutManager(new LinearLayoutManager(this));

        //商品列表
        goodsListGAdapter = new GoodsListGAdapter(this, productInfos);
        gvGoodsList.setNumColumns(2);
        gvGoodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // With a groupId extra the product goes straight back to the caller with that id,
                // skipping the barcode and gift checks below.
                String groupId = getIntent().getStringExtra("groupId");

                if (!TextUtils.isEmpty(groupId)) {
                    Intent intent = new Intent();
                    intent.putExtra("prodmanage_data", (Serializable) productInfos.get(position));
                    intent.putExtra("groupId", groupId);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }

                String barcode =productInfos.get(position).getBarCode();
                // 禁止添加称重商品
                if (UnionCode.ProductInfo.isWeightGoods(barcode)) {
                    Toast.makeText(ProductManageListNewActivity.this, "称重商品请扫码添加", Toast.LENGTH_LONG).show();
                    return;
                }
                // 禁止添加贵重商品
                if (UnionCode.ProductInfo.isMaoTai(barcode)) {
                    Toast.makeText(ProductManageListNewActivity.this, "贵重商品请扫码添加", Toast.LENGTH_LONG).show();
                    return;
                }
                // Stays empty unless the gift checks below pass, so the caller receives an empty
                // free_type for ordinary picks.
                String freeTypeToSend = "";
                ShopsInfo shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getUserLoginInfo().getShopId());
                if (shopsInfo != null && shopsInfo.isZhiYing()) {
                    // Position 1 is the gift entry whenever freeType is set.
                    if (!TextUtils.isEmpty(freeType) && goodsTypeAdapter.getSelectedPos() == 1) {
                        Double rtlPrice = Double.valueOf(productInfos.get(position).getRtlPrice());
                        // Case "1" has no break, so a price of at most 5 falls through to the cap
                        // of 30, which it always passes. For example, freeType "1" with price 8 is
                        // rejected, while price 4 passes both checks and freeTypeToSend becomes
                        // "1". freeType "2" with price 20 passes, and an unknown type passes
                        // unchecked.
                        switch (freeType) {
                            case "3":
                                ToastUtil.TextToast(ProductManageListNewActivity.this, "选购商品不满足赠送条件");
                                return;
                            case "1":
                                if (rtlPrice > 5) {
                                    ToastUtil.TextToast(ProductManageListNewActivity.this, "请选择2-5元商品赠送");
                                    return;
                                }
                            case "2":
                                if (rtlPrice > 30) {
                                    ToastUtil.TextToast(ProductManageListNewActivity.this, "请选择2-30元商品赠送");
                                    return;
                                }
                            default:
                                break;
                        }
                        freeTypeToSend = freeType;
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("prodmanage_data", (Serializable) productInfos.get(position));
                intent.putExtra("free_type", freeTypeToSend);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        gvGoodsList.setAdapter(goodsListGAdapter);

        // 查询商品数据
        showLoadingDialog();
        ProductInfoDaoInstance.getInstance().getProductInfoListAsync((product) -> {
            hideLoadingDialog();
            // 防止对象被释放后执行后续操作
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (allProductInfos == null) {
                return;
            }
            allProductInfos.clear();
            for (ProductInfo productInfo : product) {
                // 获取上架的商品
                if (productInfo.isOnShelf()) {
                    allProductInfos.add(productInfo);
                }
            }
            // productInfos starts empty, so after this it mirrors allProductInfos, and the grid
            // shows every on-shelf product under the first category.
            productInfos.addAll(allProductInfos);

                // 查询商品分类
                getProductTypeInfoSelect(ProductTypeInfoDaoInstance.getInstance().getProductTypeInfoList());
                goodsListGAdapter.notifyDataSetChanged();
        });

    }

    private void setListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is consumed even when the field is blank, in which case
                // nothing happens; other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String prodNameOrSpellCode = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(prodNameOrSpellCode)) {
                        // A search always marks category 0 as selected.
                        showGoodsList(0, prodNameOrSpellCode);
                    }
                    return true;
                }
                return false;
            }
        });
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus replaces the grid with the history panel.
                if (hasFocus) {
                    showSearchHisView();
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field while it has focus brings the history back; text set while
                // another view has focus does not.
                if (etSearch.isFocused() && TextUtils.isEmpty(etSearch.getText())) {
                    showSearchHisView();
                }
            }
        });
        ivClearHis.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Deletes every stored history entry, then the chips built from them.
                ProdSearchHistoryInfoDaoInstance.getInstance().deleteProdSearchHistyryList();
                prodsearchFlHisitem.removeAllViews();
            }
        });
    }

    /**
     * 显示搜索历史界面
     */
    private void showSearchHisView() {
        // Rebuilds the chips from storage on each call, removing the old ones first so entries are
        // not duplicated.
        List<ProdSearchHistoryInfo> prodSearchHistoryInfoList = ProdSearchHistoryInfoDaoInstance.getInstance().getProdSearchHistory();
        prodsearchFlHisitem.removeAllViews();
        if (prodSearchHistoryInfoList != null) {
            int i = 0;
            for (ProdSearchHistoryInfo itemInfo : prodSearchHistoryInfoList) {
                LinearLayout.MarginLayoutParams layoutParams = new LinearLayout.MarginLayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.height = ScreenUtils.dip2px(mActivity, mActivity.getResources().getDimension(R.dimen.ppx40));
                layoutParams.leftMargin = ScreenUtils.dip2px(mActivity, mActivity.getResources().getDimension(R.dimen.ppx20));
                layoutParams.topMargin = ScreenUtils.dip2px(mActivity, mActivity.getResources().getDimension(R.dimen.ppx20));
                TextView tv = new TextView(mActivity);
                tv.setPadding(20, 5, 20, 5);
                tv.setTextSize(mActivity.getResources().getDimension(R.dimen.ppx20));
                tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.shap_gray_search_bg));
                tv.setText(itemInfo.getContent());
                tv.setTextColor(Color.parseColor("#FF808080"));
                tv.setLayoutParams(layoutParams);
                // Tapping a chip copies its text into the field and runs the same search as the
                // keyboard action, which records the text in history again.
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView text = (TextView) v;
                        String info = text.getText().toString().trim();
                        if (TextUtils.isEmpty(info)) {
                            return;
                        }
                        etSearch.setText(info);
                        // 查询搜索信息
                        showGoodsList(0, info);
                    }
                });
                tv.setTag(i);
                tv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        TextView text = (TextView) v;
                        String info = text.getText().toString().trim();
                        ProdSearchHistoryInfoDaoInstance.getInstance().deleteProdSearchHistory(info);
                        prodsearchFlHisitem.removeView(v);
                        return true;
                    }
                });
                prodsearchFlHisitem.addView(tv);
                i++;
            }
        }
        // The panel is shown even with no history, leaving it empty with the grid hidden.
        llSearchHis.setVisibility(View.VISIBLE);
        gvGoodsList.setVisibility(View.GONE);
    }

    /**
     * 显示商品列表
     */
    private void showGoodsList(int goodsType, String prodNameOrSpellCode) {
        // goodsType is a position in productTypeInfos. The gift banner is hidden first and shown
        // again only for the gift entry.
        ll_free_condition.setVisibility(View.GONE);
        goodsTypeAdapter.setStatus(goodsType);
        productInfos.clear();
        // Empty text means a category listing. Otherwise the text is a name search over all
        // products, regardless of category.
        if (TextUtils.isEmpty(prodNameOrSpellCode)) {
            isSearch = false;
            if (goodsType==0){
                productInfos.addAll(allProductInfos);
            } else if (goodsType == 1 && !TextUtils.isEmpty(freeType)) {
                productInfos.addAll(allProductInfos);
                ll_free_condition.setVisibility(View.VISIBLE);
                switch (freeType) {
                    case "3":
                        tv_free_range.setText("选购商品不满足赠送条件");
                        break;
                    case "1":
                        tv_free_range.setText("可选择2-5元商品赠送");
                        break;
                    case "2":
                        tv_free_range.setText("可选择2-30元商品赠送");
                        break;
                    default:
                        break;
                }
            } else {
                // The id comes from matching the selected entry's name against every entry, and
                // the last entry with that name supplies it.
                String productTypeId = "";
                String selectedTypeName = productTypeInfos.get(goodsType).getProdTypeName();
                for (ProductTypeInfo productTypeInfo : productTypeInfos) {
                    if (productTypeInfo!=null&& selectedTypeName.equals(productTypeInfo.getProdTypeName())) {
                        productTypeId = productTypeInfo.getProdTypeId();
                    }
                }
                for (ProductInfo info : allProductInfos) {
                    if (info.getProdTypeId() != null) {
                        // The 05 category also takes products whose type id only begins with 05,
                        // so ids 05 and 0501 both list under it; any other category needs an exact
                        // id match. Products with no type id never appear in a category.
                        if (productTypeId.equals("05") && info.getProdTypeId().startsWith("05")) {
                            productInfos.add(info);
                        } else if (productTypeId.equals(info.getProdTypeId())) {
                            double sales = info.getSales();
                            double stocke = info.getStocke();
                            productInfos.add(info);
                        }
                    }
                }
            }
            // Passing false clears the search text and moves focus away before the grid is shown.
            showGoodsView(false);
        } else {
            isSearch = true;
            // The query is stored with the current time in milliseconds, as text, before the
            // lookup runs.
            ProdSearchHistoryInfoDaoInstance.getInstance().insertProdSearchHistory(new ProdSearchHistoryInfo
                    (prodNameOrSpellCode, System.currentTimeMillis() + ""));
            // This lookup runs synchronously on the calling thread, unlike the initial load.
            List<ProductInfo> result = ProductInfoDaoInstance.getInstance().getProductInfoList(prodNameOrSpellCode);
            productInfos.clear();
            for (ProductInfo productInfo : result) {
                // 获取上架的商品
                if (productInfo.isOnShelf()) {
                    productInfos.add(productInfo);
                }
            }
            showGoodsView(true);
        }

        goodsListGAdapter.notifyDataSetChanged();
        // 搜索商品后，隐藏软键盘
        View localView = getCurrentFocus();
        // getCurrentFocus is null when no view has focus, and then the keyboard is left alone.
        if (localView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * 商品类别设置
     */
    private void getProductTypeInfoSelect(List<ProductTypeInfo> productTypeInfoList) {
        // A null or empty list leaves the current categories and adapter untouched.
        if (productTypeInfoList == null || productTypeInfoList.size() == 0) {
            return;
        }
        productTypeInfos.clear();
        // Build order is "全部" at 0, then the gift entry when freeType is set, then the types. A
        // "05" type is inserted right after the gift entry, or at 1 when there is none, e.g.
        // [全部, gift, 05, ...].
        ProductTypeInfo productTypeInfo = new ProductTypeInfo();
        productTypeInfo.setProdTypeName("全部");
        productTypeInfos.add(productTypeInfo);
        if (!TextUtils.isEmpty(freeType)) {
            ProductTypeInfo productTypeInfo1 = new ProductTypeInfo();
            productTypeInfo1.setProdTypeName("活动条件赠送商品");
            productTypeInfos.add(productTypeInfo1);
        }
        for (ProductTypeInfo productTypeInfo2 : productTypeInfoList) {
            if ("05".equals(productTypeInfo2.getProdTypeId())) {
                // Each 05 type is inserted at the same index, so if there are several the last one
                // read ends up first. The index is valid because the list already holds one or two
                // entries at this point.
                productTypeInfos.add(TextUtils.isEmpty(freeType) ? 1 : 2, productTypeInfo2);
            } else {
                productTypeInfos.add(productTypeInfo2);
            }
        }
        goodsTypeAdapter.notifyDataSetChanged();

    }


    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    private void showGoodsView(boolean isSearch) {
        if (!isSearch) {
            // Clearing the text fires the watcher while the field may still have focus, which can
            // show the history panel. The visibility changes below run afterwards and put the grid
            // back.
            etSearch.setText("");
            // Moves focus off the field so its text watcher stops reopening the history on later
            // edits.
            llContent.requestFocus();
        }
        llSearchHis.setVisibility(View.GONE);
        gvGoodsList.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The lists are nulled after super.onDestroy, and the pending load callback checks
        // isDestroyed before touching them.
        if (productInfos != null) {
            productInfos.clear();
            productInfos = null;
        }
        if (productTypeInfos != null) {
            productTypeInfos.clear();
            productTypeInfos = null;
        }
        // Unbinding clears the bound view fields through the binder's unbind.
        ButterKnife.unbind(this);
    }
}

/*
 * Shows the cigarette catalogue as a two-column grid grouped under filter headers, lets the user
 * change order and demand counts per product, and keeps a running cart summary. Presenter
 * callbacks feed product lists into initProduct, which rebuilds mData as headers followed by
 * matching products and merges counts from the saved cart. Item-child clicks cache the tapped
 * cell's views, check the product's limit (asking the server when it is 9999 or unchecked) and
 * change its count. Every change ends in updateOrderChangeInf, which rebuilds totals from itemMap,
 * refreshes the badges and OrderDetail, and passes them to the presenter.
 */
package com.torvolia.unionpay.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvolia.unionpay.adapter.CigaretteOrderAdapter;
import com.torvolia.unionpay.bean.CgtCustInfo;
import com.torvolia.unionpay.coremodel.base.BaseFragment;
import com.torvolia.unionpay.coremodel.contract.CigaretteOrderContract;
import com.torvolia.unionpay.coremodel.data.entities.CgtProduct;
import com.torvolia.unionpay.coremodel.data.entities.OrderDetail;
import com.torvolia.unionpay.coremodel.data.entities.OrderItem;
import com.torvolia.unionpay.coremodel.data.entities.OrderSection;
import com.torvolia.unionpay.coremodel.data.entities.ProductFilter;
import com.torvolia.unionpay.coremodel.presenter.CigaretteOrderPresenter;
import com.torvolia.unionpay.coremodel.util.GridSectionAverageGapItemDecoration;
import com.torvolia.unionpay.coremodel.util.ToastUtils;
import com.torvolia.unionpay.coremodel.util.Utils;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.observer.EventBus;
import com.torvolia.unionpay.observer.EventObserver;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.New;
import com.torvolia.unionpay.widget.CartDemandDialog;
import com.torvolia.unionpay.widget.CartNumDialog;
import com.torvolia.unionpay.widget.SideBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.shop.R;
import com.google.android.material.tabs.TabLayout;
import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view of the order contract and as the swipe-refresh listener, so pulling the list
 * down calls onRefresh for the current tab.
 */
public class CigaretteOrderFragment extends BaseFragment implements CigaretteOrderContract.View, SwipeRefreshLayout.OnRefreshListener {
    private GridLayoutManager gridLayoutManager;
    /**
     * fromType records which control asked for a limit query so showLimitedDataInf knows what to
     * do with the answer: FROM_BTN adds one, FROM_ET opens the count dialog, and 0 only stores the
     * limit.
     */
    private static final int FROM_BTN = 1;
    private static final int FROM_ET = 2;
    private int fromType;
    /**
     * Product of the latest tap or limit response; the count and demand dialogs act on it.
     */
    private CgtProduct itemProduct;
    /**
     * Overwritten with each qtyLmt returned by a limit query.
     */
    private int maxLimitNum = 999999;
    /**
     * Flat list of header and product sections backing the adapter; initProduct clears and refills
     * this same list, and indexes in it are the adapter positions used throughout.
     */
    private List<OrderSection> mData;
    private List<CgtProduct> mProducts;
    private CigaretteOrderAdapter mAdapter;
    private List<ProductFilter> productFiltersInf;
    /**
     * Defaults to 1 to match the tab selected in loadData; onRefresh picks the endpoint from it.
     */
    private int tabPosition = 1;
    private CigaretteOrderContract.Presenter mPresenter;
    private String mCustCode;
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.sidrbar)
    SideBar mSidrbar;
    @Bind(R.id.dialog)
    TextView mDialog;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.hex_smoke)
            TextView shaped_smoke;
    @Bind(R.id.not_hex_smoke)
            TextView not_shaped_smoke;
    @Bind(R.id.category)
            TextView category;
    @Bind(R.id.cg_od_total)
    TextView cg_od_total;

    @Bind(R.id.cart_msg_point_num)
    TextView cart_msg_point_num;

    @Bind(R.id.msg_alert_lay)
    LinearLayout msg_alert_lay;
    @Bind(R.id.msg_alert_yix)
    LinearLayout msg_alert_yix;
    @Bind(R.id.msg_alert_fyix)
    LinearLayout msg_alert_fyix;
    @Bind(R.id.msg_alert_type)
    LinearLayout msg_alert_type;

    /**
     * Empty-state view used when there are no filters or products; tapping it refreshes.
     */
    private View notDataView = null;
    /**
     * Demand controls of the last tapped cell, looked up again on every item-child click;
     * demandNum holds that cell's demand and is copied into each OrderItem built in
     * updateOrderChangeInf.
     */
    private ImageView dmdReduce;
    private TextView demandEt;
    private ImageView dmdAdd;
    private int demandNum = 0;

    /**
     * Count controls of the last tapped cell and its parsed count; addOrderItem and subOrderItem
     * step from productNum, the displayed count, rather than from the product's stored orderNum.
     */
    private ImageView numdes, numadd;
    private TextView numedit;
    private int productNum;
    /**
     * Cart snapshot: loaded from AppManager at start, merged into freshly loaded products, rebuilt
     * by each count change and handed to the cart fragment.
     */
    private OrderDetail shoppingCartData;

    private Gson gson = new Gson();
    private static String TAG = "CigaretteOrderFragment";
    private ShopCartFragment cartFragment;
    /**
     * Totals recomputed from itemMap by updateOrderChangeInf: money, total quantity, quantity of
     * lines whose isColMulti is "1", number of distinct products, and the capped recommended
     * quantity.
     */
    private double totalMoney = 0;
    private int ordQtySum = 0;
    private int unCgtFlag = 0;
    private int cgtCataSum = 0;
    private int mJifenSum = 0;
    /**
     * Cart lines keyed by product code; a product has a line only while its order count is above
     * zero, so a repeated change replaces its line instead of adding one.
     */
    private Map<String, OrderItem> itemMap = new HashMap<>();

    private static CigaretteOrderFragment fragment;

    /**
     * Returns the instance cached in the static field, creating it on the first call, so every
     * caller shares one fragment and its state.
     */
    public static CigaretteOrderFragment newInstance() {
        if (fragment == null) {
            fragment = new CigaretteOrderFragment();
        }
        return fragment;
    }

    public CigaretteOrderFragment() {

    }

    public void setCartFragment(ShopCartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    /**
     * Registers the observer that removes the cart fragment on the hide event (removed again in
     * onDetach), and throws NullPointerException when no customer code is stored.
     */
    @Override
    protected void initVariables() {
        EventBus.getInstance().addObserver("hide_shop_cart_ui", eventListener);
        mCustCode = Preconditions.checkNotNull(AppManager.getCgtCustInfo().getCustCode());
        shoppingCartData = AppManager.getOrderDetailInfo();
        mData = New.list();
    }

    @Override
    protected View initViews(Bundle savedInstanceState, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.frag_cigarette_order_new, container, false);
        // Must run before any bound field is used; initSliderBar below relies on mSidrbar and
        // mDialog.
        ButterKnife.bind(this, view);

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(0x2f, 0xdf, 0xbd));

        // Kept in a field because click handling finds cells by adapter position through it and
        // the letter jumps use its offset scroll.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        mRecyclerView.addItemDecoration(new GridSectionAverageGapItemDecoration(5, 5, 5, 5));

        // Inflated against the RecyclerView's parent only for layout params and not attached; the
        // adapter shows it through setEmptyView.
        notDataView = getActivity().getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });

        initSliderBar();
        return view;
    }

    @Override
    protected void loadData() {
        // Tab 1 is selected before the listener is attached, so this does not trigger a refresh;
        // the explicit onRefresh below loads the first data.
        tabLayout.getTabAt(1).select();
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The old sections are cleared at once so the previous tab's products are not
                // shown or tapped while the new request runs.
                tabPosition = tab.getPosition();
                View view = tab.getCustomView();
                mData.clear();
                mAdapter.notifyDataSetChanged();
                if (view != null && view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setTextSize(16);
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.home_tab_selected));
                }
                // The spinner is stopped by the completion callbacks or by showMissingTask.
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setTextSize(12);
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.home_tab_unselected));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The adapter is built on mData, so clearing and refilling mData changes what it shows
        // once it is notified.
        mAdapter = new CigaretteOrderAdapter(R.layout.item_section_ciga_new, R.layout.item_section_head_giga, mData, getActivity());
        mAdapter.openLoadAnimation();
        // The adapter gets the presenter here, so setPresenter has to be called before loadData.
        mAdapter.setmPresenter(mPresenter);
        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();

        // Resolves the tapped cell by adapter position and caches its count and demand views in
        // fields, so later callbacks such as the limit response and the dialogs update that cell.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                View convertView = gridLayoutManager.findViewByPosition(position);
                numedit = Utils.findView(R.id.num_tv, convertView);
                numdes = Utils.findView(R.id.dec_iv, convertView);
                numadd = Utils.findView(R.id.add_iv, convertView);

                dmdReduce = Utils.findView(R.id.dmdReduce, convertView);
                demandEt = Utils.findView(R.id.demandEt, convertView);
                dmdAdd = Utils.findView(R.id.dmdAdd, convertView);
                String demandNumstr = demandEt.getText().toString().trim();
                // demandNum is set from the cell before any branch runs, so a count change in any
                // branch carries this cell's demand into updateOrderChangeInf.
                demandNum = Integer.valueOf(demandNumstr);

                OrderSection orderSection = (OrderSection) adapter.getData().get(position);
                final CgtProduct t = orderSection.t;
                // Header rows carry no product, so taps on them end here.
                if (orderSection.isHeader)
                    return;

                itemProduct = t;
                final int limit = t.getLimit();

                // Tapping the cell body always asks for the limit with fromType 0, so the response
                // only stores the limit and redraws the cell.
                if (view.getId() == R.id.root_layout) {
                    fromType = 0;
                    CgtCustInfo cgtCustInfo = Preconditions.checkNotNull(AppManager.getCgtCustInfo());
                    String letter = cgtCustInfo.getCustCode();
                    RequestParams params = new RequestParams();
                    params.put("custCode", letter);
                    params.put("productCode", t.getProductCode());
                    params.put("orderNo", "");
                    mPresenter.loadLimitedData(params, "/qcy/clouderp-order/api/cgt/order/getCgtLmt", position, t);

                } else if (view.getId() == R.id.dec_iv) {
                    String productStoreInf = numedit.getText().toString().trim();
                    productNum = ("".equals(productStoreInf) || productStoreInf.length() == 0) ? 0
                            : Integer.parseInt(productStoreInf);
                    // A limit of 9999 makes the decrement fetch the real limit first; with
                    // fromType 0 the response only stores it, and a further tap is needed to
                    // subtract.
                    if (limit == 9999) {
                        fromType = 0;
                        getLimitedData(t, position);
                        return;
                    }
                    // A limit of 0 blocks the change with an out-of-stock toast.
                    if (limit == 0) {
                        ToastUtils.showShortToast("暂未存货，敬请关注");
                        return;
                    }
                    // Nothing to subtract when the cell shows 0.
                    if (productNum == 0) {
                        ToastUtils.showShortToast("请添加商品");
                        return;
                    }
                    subOrderItem(t, position);
                } else if (view.getId() == R.id.num_tv) {
                    String productStoreInf = numedit.getText().toString().trim();
                    productNum = ("".equals(productStoreInf) || productStoreInf.length() == 0) ? 0
                            : Integer.parseInt(productStoreInf);

                    // With FROM_ET the limit response opens the count dialog, provided the stored
                    // count is still below the new limit.
                    if (limit == 9999) {
                        fromType = FROM_ET;
                        getLimitedData(t, position);
                        return;
                    }
                    if (limit == 0) {
                        ToastUtils.showShortToast("暂未存货，敬请关注");
                        return;
                    }
                    // The dialog opens only while the count is below the limit; at the limit the
                    // tap does nothing.
                    if (productNum < t.getLimit()) {
                        showNumDialog(t, position);
                    }

                } else if (view.getId() == R.id.add_iv) {
                    // productLimitVlidate checks the stored orderNum, while addOrderItem then
                    // steps from the displayed count.
                    boolean vlidateState = productLimitVlidate(t);
                    if (vlidateState) {
                        fromType = FROM_BTN;
                        String productStoreInf = numedit.getText().toString().trim();
                        productNum = ("".equals(productStoreInf) || productStoreInf.length() == 0) ? 0
                                : Integer.parseInt(productStoreInf);
                        addOrderItem(t, position);
                    }
                } else if (view.getId() == R.id.dmdReduce) {
                    String productStoreInf = numedit.getText().toString().trim();
                    productNum = ("".equals(productStoreInf) || productStoreInf.length() == 0) ? 0
                            : Integer.parseInt(productStoreInf);
                    // Demand can change only while the order count is above zero.
                    if (productNum==0){
                        ToastUtils.showShortToast("订购量不能为0");
                        return;
                    }

                    String productDemandInf = demandEt.getText().toString().trim();
                    demandNum = ("".equals(productDemandInf) || productDemandInf.length() == 0) ? 0
                            : Integer.parseInt(productDemandInf);
                    // Demand stops at 0 and never goes negative.
                    if (demandNum == 0)
                        return;

                    // Only the field and text change here; the new demand reaches the product's
                    // cart line on the next count change.
                    demandNum = demandNum - 1;
                    demandEt.setText("" + demandNum);
                } else if (view.getId() == R.id.demandEt) {
                    String productStoreInf = numedit.getText().toString().trim();
                    productNum = ("".equals(productStoreInf) || productStoreInf.length() == 0) ? 0
                            : Integer.parseInt(productStoreInf);
                    if (productNum==0){
                        ToastUtils.showShortToast("订购量不能为0");
                        return;
                    }
                    // Passes the product limit and the current demand to the dialog.
                    showDemandDialog(limit, demandNum, position);
                } else if (view.getId() == R.id.dmdAdd) {
                    String productStoreInf = numedit.getText().toString().trim();
                    productNum = ("".equals(productStoreInf) || productStoreInf.length() == 0) ? 0
                            : Integer.parseInt(productStoreInf);
                    if (productNum == 0) {
                        ToastUtils.showShortToast("订购量不能为0");
                        return;
                    }

                    String productDemandInf = demandEt.getText().toString().trim();
                    demandNum = ("".equals(productDemandInf) || productDemandInf.length() == 0) ? 0
                            : Integer.parseInt(productDemandInf);

                    // Demand is capped at 99: 98 steps to 99, and a tap at 99 only shows a toast.
                    if (demandNum < 99) {
                        demandNum = demandNum + 1;
                        demandEt.setText("" + demandNum);
                    } else {
                        ToastUtils.showShortToast("需求量不能超过99");
                    }
                }
            }
        });
    }

    /**
     * Enables the demand controls of the last tapped cell when the count is positive; otherwise
     * resets demand to 0 and disables them.
     */
    private void demandViewEvent(int productNum) {
        if (productNum > 0) {
            dmdReduce.setClickable(true);
            demandEt.setClickable(true);
            dmdAdd.setClickable(true);
        } else {
            demandNum = 0;
            demandEt.setText("0");
            dmdReduce.setClickable(false);
            demandEt.setClickable(false);
            dmdAdd.setClickable(false);
        }
    }

    /**
     * Returns true when the product may take one more: a limit of 9999 always passes, 0 shows the
     * out-of-stock toast, otherwise orderNum must be below the limit, e.g. limit 5 allows adds
     * while orderNum is 0 to 4.
     */
    private boolean productLimitVlidate(CgtProduct t) {
        boolean vlidateState = false;
        int limit = t.getLimit();
        long orderNum = t.getOrderNum();
        if (limit == 9999) {
            vlidateState = true;
        } else if (limit == 0) {
            ToastUtils.showShortToast("暂未存货，敬请关注");
        } else if (orderNum < limit) {
            vlidateState = true;
        } else {
            ToastUtils.showShortToast("已是最大限购数量");
        }
        return vlidateState;
    }

    /**
     * Each cart tap creates a new ShopCartFragment, passes it the cart snapshot and totals through
     * its arguments, shows it in the cart container and gives it the section list; a tap on the
     * badge does nothing.
     */
    @OnClick({R.id.shopping_cart, R.id.cart_msg_point_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shopping_cart:
                // The presenter is told about the new cart fragment before it is shown.
                cartFragment = new ShopCartFragment();
                mPresenter.initShopCartInf(cartFragment);
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderInf", shoppingCartData);
                bundle.putInt("totalNum", ordQtySum);
                bundle.putInt("unCgtFlag", unCgtFlag);
                bundle.putDouble("totalMoney", totalMoney);
                cartFragment.setArguments(bundle);

                replaceFragment(cartFragment, R.id.shop_cart_frag);
                // The cart fragment gets the adapter's section list in addition to the bundle
                // values.
                cartFragment.setTotalProduct(mAdapter.getData());
                break;
            case R.id.cart_msg_point_num:
                break;
        }
    }

    /**
     * Adds one to a product's order count; a product whose limit has not been checked goes to the
     * server first with FROM_BTN, and the response adds the one instead.
     */
    private void addOrderItem(CgtProduct t, int position) {

        String user_no_flag = AppManager.getCgtCustInfo().getOrgCode();
        String isColMutil = t.getIsColMutil();
        boolean hasCheckLimt = t.isHasCheckLimt();
        if (!hasCheckLimt) {
            fromType = FROM_BTN;
            getLimitedData(t, position);
            return;
        }
        // For this org code and products whose isColMutil is not "1", a displayed count below 4
        // jumps straight to 4 when the limit is above 4, e.g. 0 with limit 10 becomes 4, and 4
        // then steps to 5.
        if ("11522401--".equals(user_no_flag) && !"1".equals(isColMutil)) {
            if (productNum < 4 && 4 < t.getLimit()) {
                t.setOrderNum(4);
            } else {
                demandViewEvent(productNum);
                numedit.setText(String.valueOf(productNum + 1));
                t.setOrderNum(t.getOrderNum() + 1);
            }
        } else {
            if (productNum < t.getLimit()) {
                demandViewEvent(productNum);
                numedit.setText(String.valueOf(productNum + 1));
                t.setOrderNum(t.getOrderNum() + 1);
            }
        }
        // Replaces the section so the adapter redraws the cell, then recomputes totals; this runs
        // even when neither branch changed the count.
        OrderSection orderSection = new OrderSection(t);
        mAdapter.setData(position, orderSection);
        updateOrderChangeInf(t);
    }

    /**
     * Removes one from a product's order count and mirrors the change on the cell, the adapter and
     * the cart totals, with the org-code rule matching the jump in addOrderItem.
     */
    private void subOrderItem(CgtProduct t, int position) {
        String user_no_flag = AppManager.getCgtCustInfo().getOrgCode();
        String isColMutil = t.getIsColMutil();
        // For this org code and non-"1" products, the count drops by one only when it is above 4
        // and the limit is above 4. Otherwise it is reset to 0, e.g. 4 becomes 0.
        if ("11522401--".equals(user_no_flag) && !"1".equals(isColMutil)) {
            if (productNum > 4 && 4 < t.getLimit()) {
                numedit.setText(String.valueOf(productNum - 1));
                t.setOrderNum(t.getOrderNum() - 1);
                demandViewEvent(productNum - 1);
            } else {
                numedit.setText(String.valueOf(0));
                t.setOrderNum(0);
            }
            OrderSection orderSection = new OrderSection(t);
            mAdapter.setData(position, orderSection);
            updateOrderChangeInf(t);
        } else {
            // Guarded by the stored orderNum, while the new text is derived from the displayed
            // count; nothing is refreshed when orderNum is already 0.
            if (t.getOrderNum() > 0) {
                numedit.setText(String.valueOf(productNum - 1));
                t.setOrderNum(t.getOrderNum() - 1);
                demandViewEvent(productNum - 1);
                OrderSection orderSection = new OrderSection(t);
                mAdapter.setData(position, orderSection);
                updateOrderChangeInf(t);
            }
        }
    }

    /**
     * Requests this product's purchase limit for the current customer; the position and product
     * travel with the request so showLimitedDataInf can update that cell. Without a customer code
     * a re-login toast is shown instead.
     */
    private void getLimitedData(CgtProduct t, int position) {
        CgtCustInfo cgtCustInfo = Preconditions.checkNotNull(AppManager.getCgtCustInfo());
        if (cgtCustInfo != null && !TextUtils.isEmpty(mCustCode)) {
            RequestParams params = new RequestParams();
            params.put("custCode", mCustCode);
            params.put("productCode", t.getProductCode());
            params.put("orderNo", "");
            mPresenter.loadLimitedData(params, "/qcy/clouderp-order/api/cgt/order/getCgtLmt", position, t);
        } else {
            ToastUtils.showShortToast("新商盟账号获取异常 ，请重新登录");
        }
    }

    /**
     * Handles a limit response: stores qtyLmt on the product and marks it checked, then acts on
     * fromType. A limit of 0 or less clears the count; a count already at or above the limit only
     * refreshes totals; otherwise FROM_BTN adds one and FROM_ET opens the count dialog, e.g. limit
     * 6, orderNum 2 and FROM_BTN give 3.
     */
    @Override
    public void showLimitedDataInf(String data, int position, CgtProduct t) {
        this.itemProduct = t;
        if (mAdapter == null) {
            return;
        }
        if (mData == null) {
            return;
        }
        if (itemProduct == null) {
            return;
        }

        try {
            // A body without an integer qtyLmt raises JSONException, which is printed and leaves
            // the product and cell unchanged.
            JSONObject jsonObject = new JSONObject(data);
            int qtyLmt = jsonObject.getInt("qtyLmt");
            maxLimitNum = qtyLmt;
            itemProduct.setLimit(qtyLmt);
            itemProduct.setHasCheckLimt(true);

            if (qtyLmt <= 0) {
                // numedit is the count view of the last tapped cell, set by the click handler
                // before the request was sent.
                numedit.setText("0");
                itemProduct.setOrderNum(0);
                demandViewEvent(0);
                updateOrderChangeInf(itemProduct);
            } else {
                long orderNum = itemProduct.getOrderNum();
                if (orderNum >= qtyLmt) {
                    updateOrderChangeInf(itemProduct);
                } else {
                    if (fromType == FROM_BTN) {
                        itemProduct.setOrderNum(itemProduct.getOrderNum() + 1);
                        numedit.setText(String.valueOf(itemProduct.getOrderNum()));
                        updateOrderChangeInf(itemProduct);
                    } else if (fromType == FROM_ET) {
                        showNumDialog(itemProduct, position);
                    }
                }
            }
            // The product takes the current demand as text, and the section is replaced even when
            // only the limit changed, so the cell redraws with it.
            t.setReqQty(demandNum + "");
            OrderSection orderSection = new OrderSection(itemProduct);
            mAdapter.setData(position, orderSection);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Touching a letter on the side bar scrolls the grid to the header whose label equals it;
     * unknown letters and an empty list are ignored.
     */
    private void initSliderBar() {
        mSidrbar.setTextView(mDialog);
        mSidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (mData.size() == 0) {
                    return;
                }
                int position = findSectionPosition(s);
                if (position == -1) {
                    return;
                }
                // The offset scroll with 0 puts the header at the top edge, which scrollToPosition
                // alone does not ensure.
                mRecyclerView.scrollToPosition(position);
                gridLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        });
    }

    /**
     * Same header jump as the side bar, for a letter delivered through the view contract.
     */
    @Override
    public void showFilterProductInf(String letter) {
        if (mData.size() == 0) {
            return;
        }
        int position = findSectionPosition(letter);
        if (position == -1) {
            return;
        }
        mRecyclerView.scrollToPosition(position);
        gridLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * Scrolls the first section whose product code matches to the top of the grid.
     */
    @Override
    public void showProductSeachRes(String productCode) {
        int productPosition = findProductPosition(productCode);
        LogUtil.info(TAG, "productPosition->" + productPosition + ":productCode->" + productCode);
        mRecyclerView.scrollToPosition(productPosition);
        gridLayoutManager.scrollToPositionWithOffset(productPosition, 0);
    }

    /**
     * Recomputes totals for a product changed elsewhere, then redraws its section once the adapter
     * exists.
     */
    @Override
    public void showUpdateOrderInf(int position, CgtProduct t) {
        updateOrderChangeInf(t);

        if (mAdapter == null) {
            return;
        }
        OrderSection orderSection = new OrderSection(t);
        mAdapter.setData(position, orderSection);
    }

    /**
     * Turns one product into an OrderItem, puts or removes it in itemMap, then recomputes every
     * total from all lines and pushes them to the badges, the OrderDetail snapshot and the
     * presenter.
     */
    private void updateOrderChangeInf(CgtProduct t) {
        CgtProduct product = Preconditions.checkNotNull(t);
        OrderItem item = new OrderItem();
        item.setImageUrl(product.getImageUrl());
        item.setIsColMulti(product.getIsColMutil());
        item.setOrdAmt(product.getPrice() * product.getOrderNum());
        item.setOrdQty(product.getOrderNum());
        item.setPrice(product.getPrice());
        item.setProductCode(product.getProductCode());
        // Uses demandNum from the last tapped cell, not the product's reqQty.
        item.setReqQty(demandNum);
        item.setProductName(product.getProductName());
        item.setUnit(product.getUnit());
        item.setVfyQty(product.getOrderNum());
        item.setRecommendNum(product.getRecommendNum());
        String productCode = Preconditions.checkNotNull(product.getProductCode());

        // A count of 0 or less drops the line, so cgtCataSum counts only products with a positive
        // count.
        if (product.getOrderNum() <= 0) {
            if (itemMap.containsKey(productCode)) {
                itemMap.remove(productCode);
            }
        } else {
            itemMap.put(productCode, item);
        }

        Set<Map.Entry<String, OrderItem>> itemSet = itemMap.entrySet();

        totalMoney = 0;
        ordQtySum = 0;
        unCgtFlag = 0;
        cgtCataSum = itemMap.size();
        List<OrderItem> items = new ArrayList<>();
        int jifenSum = 0;
        for (Map.Entry<String, OrderItem> entry : itemSet) {
            OrderItem orderItem = entry.getValue();
            // E.g. a line at price 12.5, quantity 2, isColMulti "1" plus a line at 30, quantity 1
            // give totalMoney 55.0, ordQtySum 3 and unCgtFlag 2.
            totalMoney += orderItem.getPrice() * orderItem.getOrdQty();
            ordQtySum += orderItem.getOrdQty();
            if ("1".equals(orderItem.getIsColMulti())) {
                unCgtFlag += orderItem.getOrdQty();
            }
            // Each line adds its quantity capped at recommendNum, and lines with recommendNum 0
            // add nothing: quantity 5 with recommendNum 3 adds 3, quantity 2 adds 2.
            if (orderItem.getRecommendNum() != 0) {
                if (orderItem.getOrdQty() <= orderItem.getRecommendNum()) {
                    jifenSum += orderItem.getOrdQty();
                } else {
                    jifenSum += orderItem.getRecommendNum();
                }
            }
            items.add(orderItem);
        }

        mJifenSum = jifenSum;
        // Rounding half-up to two places happens once after summing, so per-line amounts are not
        // rounded individually.
        BigDecimal bigDecimal = new BigDecimal(totalMoney);
        totalMoney = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // Shown with the yuan sign and two decimals.
        cg_od_total.setText(String.format("\u00a5%.2f", totalMoney));

        // A fresh OrderDetail is created when no snapshot exists yet.
        if (shoppingCartData == null) {
            shoppingCartData = new OrderDetail();
        }
        shoppingCartData.setIsCurrentOrder(false);
        shoppingCartData.setOrdAmtSum(totalMoney);
        shoppingCartData.setCustCode(AppManager.getCgtCustInfo().getCustCode());
        shoppingCartData.setOrdQtySum(ordQtySum);
        // The timestamp uses the device's default time zone and locale.
        String currentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        shoppingCartData.setStateDate(currentDateTime);
        shoppingCartData.setVfyQtySum(ordQtySum);
        shoppingCartData.setItems(items);
        shoppingCartData.setJifenSum(mJifenSum);

        if (ordQtySum == 0) {
            msg_alert_lay.setVisibility(View.GONE);
        } else {
            msg_alert_lay.setVisibility(View.VISIBLE);
            cart_msg_point_num.setText(ordQtySum + "");
        }

        if (unCgtFlag == 0) {
            msg_alert_fyix.setVisibility(View.GONE);
        } else {
            not_shaped_smoke.setText(unCgtFlag + "");
            msg_alert_fyix.setVisibility(View.VISIBLE);
        }

        // The remaining quantity goes on the other badge, e.g. ordQtySum 3 and unCgtFlag 2 give 1;
        // each badge hides at 0.
        if (ordQtySum - unCgtFlag == 0) {
            msg_alert_yix.setVisibility(View.GONE);
        } else {
            shaped_smoke.setText((ordQtySum - unCgtFlag) + "");
            msg_alert_yix.setVisibility(View.VISIBLE);
        }

        if (cgtCataSum == 0) {
            msg_alert_type.setVisibility(View.GONE);
        } else {
            msg_alert_type.setVisibility(View.VISIBLE);
            category.setText(cgtCataSum + "");
        }


        // The presenter receives the same OrderDetail instance that this fragment keeps updating.
        mPresenter.updateShopCatData(totalMoney, ordQtySum, unCgtFlag, shoppingCartData);
    }

    private void initOrderInf() {
        totalMoney = 0;
        ordQtySum = 0;
        unCgtFlag = 0;
        cgtCataSum = 0;

        cg_od_total.setText(String.format("\u00a5%.2f", totalMoney));
        not_shaped_smoke.setText(unCgtFlag + "");
        shaped_smoke.setText((ordQtySum - unCgtFlag) + "");
        category.setText(cgtCataSum + "");
        shoppingCartData = null;

        msg_alert_yix.setVisibility(View.GONE);
        msg_alert_fyix.setVisibility(View.GONE);
        msg_alert_type.setVisibility(View.GONE);
        msg_alert_lay.setVisibility(View.GONE);
    }

    /**
     * Skips the dialog calls when the fragment has no activity.
     */
    @Override
    public void setLoadingIndicator(final boolean active) {
        if (getActivity() == null)
            return;

        if (active) {
            showLoadingDialog();
        } else {
            hideLoadingDialog();
        }
    }

    /**
     * Completion of the new-product load: keeps the list, hands it to the presenter, stops the
     * spinner and rebuilds the sections.
     */
    @Override
    public void showNewProComplete(List<CgtProduct> mData) {
        this.mProducts = mData;
        // Requires the concrete CigaretteOrderPresenter; another Presenter implementation fails
        // this cast.
        CigaretteOrderPresenter presenter = (CigaretteOrderPresenter) mPresenter;
        presenter.setProductsData(mProducts);
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
        initProduct(mProducts);
    }

    /**
     * Stores the filter list but does not rebuild the sections; onRefresh reads the filters from
     * the presenter.
     */
    @Override
    public void showProductFilterComplete(List<ProductFilter> filters) {
        this.productFiltersInf = filters;
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Each load callback re-enables load-more, stops the spinner and rebuilds the sections from
     * the returned products.
     */
    @Override
    public void showOrderDataComplete(List<CgtProduct> products) {
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
        initProduct(products);
    }

    @Override
    public void showRecommendComplete(List<CgtProduct> data) {
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
        initProduct(data);
    }


    @Override
    public void showOptionalComplete(List<CgtProduct> data) {
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
        initProduct(data);
    }

    /**
     * Error path: toasts the message with its type code, hides loading UI and re-enables the last
     * cell's count controls; it returns early before the adapter and refresh layout exist.
     */
    @Override
    public void showMissingTask(String msg, int type) {
        if (mAdapter == null)
            return;

        if (mSwipeRefreshLayout == null)
            return;

        ToastUtils.showLongToast(msg + ":" + type);
        setLoadingIndicator(false);
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
        if (numdes != null) {
            numdes.setEnabled(true);
        }
        if (numadd != null) {
            numadd.setEnabled(true);
        }
        if (numedit != null) {
            numedit.setEnabled(true);
        }
    }

    @Override
    public void setPresenter(@NonNull CigaretteOrderContract.Presenter presenter) {
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    /**
     * Reads the filters from the presenter; with none available, or if that call throws, nothing
     * is requested. Otherwise it sets the side bar letters, disables load-more and requests the
     * current tab's endpoint; tabs 1 and 3 hit the same product endpoint through different
     * presenter methods.
     */
    @Override
    public void onRefresh() {
        try {
            productFiltersInf = ((CigaretteOrderPresenter) mPresenter).getProductFiltersInf();
        } catch (Exception e) {
            productFiltersInf = New.list();
        }
        if (productFiltersInf.size() == 0)
            return;

        mSidrbar.setShowData(productFiltersInf);

        // Load-more stays off until a completion or error callback turns it back on.
        mAdapter.setEnableLoadMore(false);
        switch (tabPosition) {
            case 0:
                RequestParams params0 = new RequestParams();
                // The new-product request carries no customer code.
                mPresenter.loadNewProData(params0, "/qcy/clouderp-store/api/shop/getTightPinSmoke");
                break;
            case 1:
                RequestParams params1 = new RequestParams();
                params1.put("custCode", mCustCode);
                mPresenter.loadCigaretteData(params1, "/qcy/clouderp-order/api/cgt/order/getProduct");
                break;
            case 2:
                RequestParams params2 = new RequestParams();
                params2.put("custCode", mCustCode);
                mPresenter.loadRecommendData(params2, "/qcy/clouderp-store/api/shop/getRecommendOrderV1");
                break;
            case 3:
                RequestParams params3 = new RequestParams();
                params3.put("custCode", mCustCode);
                mPresenter.loadRecommendData(params3, "/qcy/clouderp-order/api/cgt/order/getProduct");
                break;
        }
    }

    /**
     * Rebuilds mData in filter order: each filter adds a header followed by every product whose
     * filter equals its key, so a product matching no filter is left out. E.g. filters A, B and
     * products a1(A), b1(B), x1(X) give [A, a1, B, b1]. Saved cart counts are then written into
     * those sections before the adapter gets the list.
     */
    private void initProduct(List<CgtProduct> list) {
        if (productFiltersInf == null) {
            mAdapter.setEmptyView(notDataView);
            return;
        }

        // Cleared before the empty check, so an empty result leaves no old products behind.
        if (mData != null && mData.size() > 0) {
            mData.clear();
        }

        if (list.size() == 0) {
            mAdapter.setEmptyView(notDataView);
            return;
        }

        for (int i = 0; i < productFiltersInf.size(); i++) {
            ProductFilter filter = productFiltersInf.get(i);
            String key = filter.getFilterKey();
            mData.add(new OrderSection(true, filter.getFilterLabel(), filter));

            for (int j = 0; j < list.size(); j++) {
                CgtProduct product = list.get(j);
                if (key.equals(product.getFilter())) {
                    mData.add(new OrderSection(product));
                }
            }
        }

        // Restores the saved cart counts into the new sections.
        if (shoppingCartData != null) {
            initShopCatInf(shoppingCartData);
        }
        mAdapter.setNewData(mData);
        CigaretteOrderPresenter presenter = (CigaretteOrderPresenter) mPresenter;
        presenter.setmData(mData);
    }

    /**
     * Replaces the section of each cart product found by getShopCartData and tells the presenter;
     * it stops at the first product whose code has no section.
     */
    private void initShopCatInf(OrderDetail shoppingCartData) {
        List<CgtProduct> cgtProductList = getShopCartData(mData, shoppingCartData);
        for (int i = 0; i < cgtProductList.size(); i++) {
            CgtProduct t = cgtProductList.get(i);
            int position = findProductPosition(t.getProductCode());
            if (position == -1) {
                return;
            }

            mData.set(position, new OrderSection(t));
            mPresenter.updateCurrentOrderData(position, t);
        }
    }

    /**
     * Linear search that skips headers and returns the first matching index, or -1.
     */
    private int findProductPosition(String productCode) {
        int position = -1;
        for (int i = 0; i < mData.size(); i++) {
            OrderSection section = mData.get(i);
            if (section.isHeader)
                continue;
            if (productCode.equals(section.t.getProductCode())) {
                return i;
            }
        }
        return position;
    }

    /**
     * Copies each cart line's vfyQty and recommendNum into the matching product in sectionList,
     * changing those products in place, and returns them in cart order; lines with an empty code
     * or no matching product are skipped.
     */
    private List<CgtProduct> getShopCartData(List<OrderSection> sectionList, OrderDetail shoppingCartData) {
        List<CgtProduct> productList = New.list();
        if (shoppingCartData.getItems() == null) {
            return productList;
        }

        if (shoppingCartData != null && shoppingCartData.getItems().size() > 0) {
            List<OrderItem> items = shoppingCartData.getItems();
            for (OrderItem item : items) {
                String productCode = item.getProductCode();
                if (TextUtils.isEmpty(productCode)) {
                    continue;
                }

                for (int i = 0; i < sectionList.size(); i++) {
                    OrderSection section = sectionList.get(i);
                    if (section.isHeader)
                        continue;
                    CgtProduct product = section.t;
                    if (productCode.equals(product.getProductCode())) {
                        product.setOrderNum(item.getVfyQty());
                        product.setRecommendNum(item.getRecommendNum());
                        productList.add(product);
                        break;
                    }
                }
            }
        }
        return productList;
    }

    /**
     * The dialog is built from the field itemProduct while the submit handler updates the
     * parameter; both callers pass that same product. On submit the chosen count replaces the
     * order count, the section redraws and the totals are recomputed.
     */
    private void showNumDialog(final CgtProduct itemProduct, final int position) {

        CartNumDialog numDialog = new CartNumDialog(getContext(), this.itemProduct);
        numDialog.setCanceledOnTouchOutside(true);
        numDialog.setSubmitListener(new CartNumDialog.OnCartNumListener() {
            @Override
            public void onSubmitClick(int currentNum) {
                numedit.setText(String.valueOf(currentNum));
                demandViewEvent(currentNum);
                itemProduct.setOrderNum(currentNum);
                OrderSection orderSection = new OrderSection(itemProduct);
                mAdapter.setData(position, orderSection);
                updateOrderChangeInf(itemProduct);
            }
        });
        numDialog.show();
    }

    /**
     * On submit the chosen demand becomes demandNum and the product's reqQty, and the totals are
     * rebuilt so the cart line carries it.
     */
    private void showDemandDialog(int limit, int demandNum, final int position) {
        CartDemandDialog demandDialog = new CartDemandDialog(getContext(), limit, demandNum);
        demandDialog.setCanceledOnTouchOutside(true);
        demandDialog.setSubmitListener(new CartNumDialog.OnCartNumListener() {
            @Override
            public void onSubmitClick(int currentNum) {
                demandEt.setText(String.valueOf(currentNum));
                CigaretteOrderFragment.this.demandNum = currentNum;
                itemProduct.setReqQty(String.valueOf(currentNum));
                OrderSection orderSection = new OrderSection(itemProduct);
                mAdapter.setData(position, orderSection);
                updateOrderChangeInf(itemProduct);
            }
        });
        demandDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Returns the index of the first header whose label equals s, or -1.
     */
    private int findSectionPosition(String s) {
        int position = -1;
        for (int i = 0; i < mData.size(); i++) {
            OrderSection section = mData.get(i);
            if (section.isHeader && section.header.equals(s)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Unregisters the hide-cart observer added in initVariables and closes any loading dialog
     * before detaching.
     */
    @Override
    public void onDetach() {
        EventBus.getInstance().deleteObserver("hide_shop_cart_ui", eventListener);
        setLoadingIndicator(false);
        super.onDetach();
    }

    /**
     * Removes the current cart fragment when a hide_shop_cart_ui event arrives; the data argument
     * is not used.
     */
    EventObserver eventListener = new EventObserver() {
        @Override
        public void update(Object data) {
            removeFragment(cartFragment);
        }
    };

}

/*
 * Shows a paged inventory report. The user filters by a name or bar code typed into etPhone and a
 * product type picked from the spinner, and sorts by stock quantity or stock amount.
 * loadInventoryData turns that UI state plus pageIndex into request parameters and passes them to
 * the presenter, which answers through showInventoryRes with data or showMissingTask on failure.
 * pageIndex is the shared state: refresh, query and sort set it to 1, load-more raises it before
 * the request, and the callbacks step it back when a later page brings nothing. setPresenter must
 * run before the view is created, because onViewCreated starts the first load.
 */
package com.torvolia.unionpay.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torvolia.unionpay.adapter.InventoryAnalyAdapter;
import com.torvolia.unionpay.coremodel.contract.ReportsNewContract;
import com.torvolia.unionpay.coremodel.data.entities.InventoryEntity;
import com.torvolia.unionpay.coremodel.data.entities.TotalEntity;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.model.data.Order;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.RequestParamsUtil;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.util.videocache.Preconditions;
import com.torvolia.unionpay.widget.LoadingDialog;
import com.torvolia.unionpay.widget.OrderIndicatorView;
import com.torvolia.unionpay.widget.swipe.SwipeMenuRecyclerView;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductTypeInfo;
import com.greendao.dblib.logic.ProductTypeInfoDaoInstance;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 库存分析
 */

public class InventoryAnalysisNewFragment extends Fragment implements ReportsNewContract.InventoryAnaView, OnRefreshListener,OnLoadMoreListener {
    private ReportsNewContract.Presenter mPresenter;
    private LoadingDialog loadingDialog;
    @Bind(R.id.spinner)
    AppCompatSpinner spinner;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.v_no_data)
    RelativeLayout vNoData;
    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView recycleView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout loadLayout;

    @Bind(R.id.stockNum)
    TextView stockNum;
    @Bind(R.id.stockVolume)
    TextView stockVolume;
    @Bind(R.id.stockTotal)
    TextView tvStockTotal;
    @Bind(R.id.footer)
    LinearLayout footer;
    @Bind(R.id.tv_sales_amt)
    TextView tvSalesAmt;
    @Bind(R.id.quantity_indicator)
    OrderIndicatorView quantitySortIndicator;
    @Bind(R.id.amount_indicator)
    OrderIndicatorView amountSortIndicator;
    private InventoryAnalyAdapter mAdapter;
    /**
     * One-based page number. It changes before each request, so a callback must read it to know
     * whether the result replaces the list or extends it.
     */
    private int pageIndex = 1;
    /**
     * Rows per page: page 1 asks for beginNum 1 to endNum 30, and page 3 asks for 61 to 90.
     */
    private static final int PAGE_LIMIT = 30;
    private List<ProductTypeInfo> typeInfos;
    /**
     * Spinner entries: a fixed all-types label at index 0, then each product type name in the
     * order the DAO returned them.
     */
    private List<String> proTypeLists;

    /**
     * This is held in a static field, so every newInstance call after the first returns the same
     * object. The adapter's list and the sort indicators carry over between uses.
     */
    private static InventoryAnalysisNewFragment fragment;

    public static InventoryAnalysisNewFragment newInstance() {
        if (fragment == null) {
            fragment = new InventoryAnalysisNewFragment();
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.frag_inventory_anew, container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        loadingDialog=new LoadingDialog(getContext());
        // Types are read from the local database each time the view is created, so the spinner
        // reflects the table at that moment.
        typeInfos = ProductTypeInfoDaoInstance.getInstance().getProductTypeInfoList();
        proTypeLists=new ArrayList<>();
        proTypeLists.add("全部");
        if(null!=typeInfos&&typeInfos.size()!=0){
            for (ProductTypeInfo typeInfo:typeInfos){
                proTypeLists.add(typeInfo.getProdTypeName());
            }
        }
        recycleView.setLayoutManager(new LinearLayoutManager(
                getContext(), LinearLayoutManager.VERTICAL,false));
        recycleView.setHasFixedSize(true);
        mAdapter = new InventoryAnalyAdapter(getContext());
        recycleView.setAdapter(mAdapter);
        loadLayout.setOnRefreshListener(this);
        loadLayout.setOnLoadMoreListener(this);
        initSpinner();
        // The first load resets to page 1 and shows the blocking dialog, which the result
        // callbacks hide.
        pageIndex = 1;
        setLoadingIndicator(true);
        loadInventoryData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Coming back into view reloads page 1 without showing the loading dialog.
        if (!hidden){
            onRefresh();
        }
    }

    @OnClick({R.id.condition_query, R.id.v_no_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.condition_query:
            case R.id.v_no_data:
                // The query button and the empty view both restart at page 1 with the dialog
                // shown.
                pageIndex=1;
                setLoadingIndicator(true);
                loadInventoryData();
                break;
            default:
                break;
        }
    }

    private Pair<String, Order> getCurrentSortingCondition() {
        // The quantity indicator is checked before the amount one, so if both had an order the
        // quantity sort would win. The result pairs the server sort field, stock or stockamt, with
        // that order, or is null when both are NONE.
        return Stream.of(
                new Pair<>(quantitySortIndicator, "stock"),
                new Pair<>(amountSortIndicator, "stockamt"))
                .filter(pair -> pair.first.getOrder() != Order.NONE)
                .findFirst()
                .map(pair -> new Pair<>(pair.second, pair.first.getOrder()))
                .orElse(null);
    }

    private void loadInventoryData() {
        String edText = etPhone.getText().toString();

        String selectType = (String) spinner.getSelectedItem();

        Pair<String, Order> pair = getCurrentSortingCondition();

        String sortName = pair != null ? pair.first : null;

        // Only ASC gives asc. DESC and the no-sort case give desc, but sortOrder is passed as null
        // whenever sortName is empty.
        String sortOrder = (pair == null || pair.second != Order.ASC) ? "desc" : "asc";

        // The search text goes under barCode when it is all digits, for example 6901234567890, and
        // under productName otherwise, for example cola500. Empty text gives productName with a
        // null value.
        RequestParams params = RequestParamsUtil.ofNonNullable(
                "shopId", AppManager.getUserInfo().getShopId(),
                isBarCode(edText) ? "barCode" : "productName", TextUtils.isEmpty(edText) ? null : edText,
                "prodTypeId", getTypeId(selectType),
                "beginNum", (pageIndex  - 1) * PAGE_LIMIT + 1,
                "endNum", pageIndex * PAGE_LIMIT,
                "sortName", sortName,
                "sortOrder", TextUtils.isEmpty(sortName) ? null : sortOrder);
        mPresenter.loadInventoryAnaInf(params,"/qcy/clouderp-admin/pos/queryShopStockInfo");
    }

    private boolean isBarCode(String source) {
        // The match covers the whole string, so 12a or a value with spaces is treated as a product
        // name.
        return !TextUtils.isEmpty(source) && source.matches("\\d+");
    }

    private String getTypeId(String proTypeName) {
        // Returns the id of the first type whose name equals the selection. The all-types label
        // normally matches none and gives null, and a null selection also gives null.
        if(null!=typeInfos&&typeInfos.size()!=0){
            for (ProductTypeInfo typeInfo:typeInfos){
                if(typeInfo.getProdTypeName().equals(proTypeName)){
                    return typeInfo.getProdTypeId();
                }
            }
        }
        return null;
    }


    private void initSpinner() {
        final ArrayAdapter arrayAdapter=new ArrayAdapter(getContext(), R.layout.adapter_sinpper_item,proTypeLists);
        // The drop-down opens 64 pixels lower, and selection 0 starts the filter on the all-types
        // entry.
        spinner.setDropDownVerticalOffset(64);
        arrayAdapter.setDropDownViewResource(R.layout.adapter_sinpper_item);
        spinner.setAdapter(arrayAdapter);
        spinner.setSelection(0);
    }


    /**
     * Page 1 replaces the adapter's list, and later pages append to it. A null or empty result on
     * page 1 shows the empty view and hides the totals footer. On later pages it shows a toast,
     * keeps the list and steps pageIndex back. The footer stays hidden when totalEntity is null,
     * and money totals are rounded to 2 places.
     */
    @Override
    public void showInventoryRes(List<InventoryEntity> resultlist, TotalEntity totalEntity) {
        loadLayout.setRefreshing(false);
        loadLayout.setLoadingMore(false);
        setLoadingIndicator(false);
        if(resultlist!=null&&resultlist.size()!=0){
            vNoData.setVisibility(View.GONE);
            // The list from getData is edited in place and then passed back to setDatas.
            final List<InventoryEntity> entityList = mAdapter.getData();
            if (pageIndex == 1)
                entityList.clear();
            entityList.addAll(resultlist);
            mAdapter.setDatas(entityList);
            footer.setVisibility(View.VISIBLE);
            if(totalEntity==null){
                footer.setVisibility(View.GONE);
            }else {
                stockVolume.setText(totalEntity.getTotal());
                stockNum.setText(totalEntity.getTotalstock());
                tvStockTotal.setText("¥"+ BigDecimalUtils.roundStr(totalEntity.getTotalamt(),2));
                tvSalesAmt.setText("¥"+ BigDecimalUtils.roundStr(totalEntity.getSaleamt(),2));
            }
        }else{
            if (pageIndex == 1) {
                vNoData.setVisibility(View.VISIBLE);
                footer.setVisibility(View.GONE);
            } else {
                pageIndex--;
                ToastUtil.TextToast(getContext(),"无更多数据");
            }
        }
    }

    @Override
    public void showMissingTask(String barCode, int whetherToDown) {
        loadLayout.setRefreshing(false);
        loadLayout.setLoadingMore(false);
        setLoadingIndicator(false);
        // After a failed load-more the page is stepped back, so the next load-more asks for the
        // same page again; page 1 is left as it is.
        if (pageIndex > 1)
            pageIndex--;
        // The toast shows the barCode argument.
        ToastUtil.TextToast(getContext(), barCode);
    }

    @Override
    public void setPresenter(ReportsNewContract.Presenter presenter) {
        mPresenter= Preconditions.checkNotNull(presenter);

    }

    @Override
    public void onDetach() {
        ButterKnife.unbind(this);
        super.onDetach();
    }

    @Override
    public void setLoadingIndicator(boolean active) {

        // Depends on loadingDialog, which is created in onViewCreated, so this works only once the
        // view exists.
        if (active){
            loadingDialog.showLoadingDialog();
        }else{
            loadingDialog.hideLoadingDialog();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1, and the result callbacks clear the swipe layout's
        // refreshing state.
        pageIndex=1;
        loadInventoryData();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, and showInventoryRes or showMissingTask lowers it
        // again if that page yields nothing or fails.
        pageIndex+=1;
        loadInventoryData();
    }

    @OnClick({R.id.ll_quantity, R.id.ll_amount})
    public void sort(View view) {
        switch (view.getId()) {
            case R.id.ll_quantity:
                // Clicking one column changes its own order and resets the other to NONE, which
                // keeps at most one indicator active.
                quantitySortIndicator.switchOrder();
                amountSortIndicator.setOrder(Order.NONE);
                break;
            case R.id.ll_amount:
                amountSortIndicator.switchOrder();
                quantitySortIndicator.setOrder(Order.NONE);
                break;
            default:
                break;
        }

        // Any sort change reloads from page 1, since the rows already shown were in the old order.
        pageIndex = 1;
        setLoadingIndicator(true);
        loadInventoryData();
    }
}

/*
 * Shows a shop's sales records for a chosen date range, payment type and product type, as a paged
 * list with totals. initVariables builds the spinner choices from resources and the local product
 * type table. initViews shows today in both date views, and loadData attaches the adapter and
 * starts the first refresh. Each request reads the filters from the views and fields and passes
 * them to a presenter. showSalesFlowRes then uses isLoading either to replace the list and totals
 * or to append a page. pageNum, isLoading and the filter fields are shared by every load path, so
 * a refresh resets the first two before it requests.
 */
package com.torvolia.unionpay.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvolia.unionpay.adapter.SalesFlowAdapter;
import com.torvolia.unionpay.coremodel.Injection;
import com.torvolia.unionpay.coremodel.base.BaseNewFragment;
import com.torvolia.unionpay.coremodel.contract.ReportsNewContract;
import com.torvolia.unionpay.coremodel.data.entities.SalesFlowEntity;
import com.torvolia.unionpay.coremodel.presenter.ReportsNewPresenter;
import com.torvolia.unionpay.coremodel.util.GridSectionAverageGapItemDecoration;
import com.torvolia.unionpay.coremodel.util.ToastUtils;
import com.torvolia.unionpay.listener.OnCalendarSelectorListener;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.New;
import com.torvolia.unionpay.util.videocache.Preconditions;
import com.torvolia.unionpay.widget.DialogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.shop.R;
import com.google.common.primitives.Ints;
import com.greendao.dblib.bean.ProductTypeInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ProductTypeInfoDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.loopj.android.http.RequestParams;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 销售流水
 */

public class SalesFlowFragment extends BaseNewFragment implements ReportsNewContract.SalesFlowView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


  private static String TAG = "SalesFlowFragment";

  /**
   * Holds the single instance; once set, newInstance returns it on every later call.
   */
  private static SalesFlowFragment fragment = null;
  private String shopId;
  private SalesFlowAdapter mAdapter;
  private LinearLayoutManager linearLayoutManager;
  @Bind(R.id.start_time)
  TextView start_time;
  @Bind(R.id.end_time)
  TextView end_time;
  @Bind(R.id.rv_list)
  RecyclerView mRecyclerView;
  @Bind(R.id.swipeLayout)
  SwipeRefreshLayout mSwipeRefreshLayout;
  @Bind(R.id.spinner)
  AppCompatSpinner spinner;
  @Bind(R.id.spinner_type)
  AppCompatSpinner spinnerType;

  private List<ProductTypeInfo> typeInfos;
  @Bind(R.id.salesNum)
  TextView salesNum;
  @Bind(R.id.salesVolume)
  TextView salesVolume;
  @Bind(R.id.sales)
  TextView salesTotal;
  private View notDataView = null;
  /**
   * Example: it starts at 0, so the first request asks for rows 1 to 20. After that page it is 20,
   * so the next request asks for rows 21 to 40.
   */
  private int pageNum = 0;  //已加载数据的偏移量
  /**
   * 0 marks a refresh and 1 a load more. showSalesFlowRes ignores a result while it is still -1,
   * but each request path sets it before asking.
   */
  private int isLoading = -1;  //判断上下拉
  private final int start = 1;  //每页的起始序号
  private final int end = 20;  //每页显示的结束
  /**
   * An empty value asks for every payment type; otherwise it holds the id chosen in the payment
   * spinner.
   */
  private String tranType = "";
  private List<SalesFlowEntity> mTotalData;
  /**
   * null means all product types; otherwise it holds the id of the chosen type.
   */
  private String selectClassType;
  /**
   * Set together with the date text by showStartEndTime, so the checks in showDatePicker compare
   * against the dates on screen.
   */
  private Calendar endCalendar;
  private Calendar startCalendar;

  /**
   * payTypeList holds the spinner labels, and payTypeIdList holds the matching ids at the same
   * index.
   */
  private List<String> payTypeList;
  private List<Integer> payTypeIdList;
  private List<String> proTypeLists;//商品类型
  private ReportsNewContract.Presenter mPresenter;
  private String typeStr;
  private String mobile;

  public static SalesFlowFragment newInstance() {
    if (fragment == null) {
      fragment = new SalesFlowFragment();
    }
    return fragment;
  }

  @Override
  protected void initVariables() {
    shopId = AppManager.getUserInfo().getShopId();
    mobile = AppManager.getUserInfo().getMobile();
    ShopsInfo shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
    // With no local shop record there is nothing to set up, so the hosting activity is closed and
    // setup stops here.
    if (shopsInfo == null) {
      getActivity().finish();
      return;
    }
    boolean open = shopsInfo.isUnionPayOpen();
    int nameArrayId, idArrayId;
    // Shops where isZhiYing, isOtherBankPay or isUnionPayOpen is true get the union name and id
    // arrays; all others get the no-union pair.
    if (shopsInfo.isZhiYing() || shopsInfo.isOtherBankPay() || open) {
      nameArrayId = R.array.pay_type_union;
      idArrayId = R.array.pay_type_id_union;
    } else {
      nameArrayId = R.array.pay_type_no_union;
      idArrayId = R.array.pay_type_id_no_union;
    }
    final String[] names = getResources().getStringArray(nameArrayId);
    final int[] ints = getResources().getIntArray(idArrayId);
    payTypeList = new ArrayList<>();
    payTypeList.addAll(Arrays.asList(names));
    payTypeIdList = new ArrayList<>();
    payTypeIdList.addAll(Ints.asList(ints));
    // Dropping the last entry from both lists together keeps each label at the same index as its
    // id.
    if (shopsInfo.isZhiYing()) {
      payTypeList.remove(payTypeList.size() - 1);
      payTypeIdList.remove(payTypeIdList.size() - 1);
    }
    tranType = "";

      mTotalData = New.list();
      typeInfos = new ArrayList<>();
      typeInfos = ProductTypeInfoDaoInstance.getInstance().getProductTypeInfoList();
      proTypeLists = new ArrayList<>();
      // The leading entry stands for all types, which is why the product spinner subtracts one
      // from its position before indexing typeInfos.
      proTypeLists.add("全部");
      if (typeInfos != null && typeInfos.size() != 0){
          for (ProductTypeInfo typeInfo : typeInfos) {
              proTypeLists.add(typeInfo.getProdTypeName());
          }
      }
  }

  @Override
  protected View initViews(Bundle savedInstanceState, LayoutInflater inflater, ViewGroup container) {
    View contentView = inflater.inflate(R.layout.frag_sales_flow, container, false);
    ButterKnife.bind(this, contentView);
    // Both calendars start at the current time, so both date views first show today's date.
    Calendar calendar = Calendar.getInstance();
    Calendar endCalendar = Calendar.getInstance();
    showStartEndTime(calendar, endCalendar);
    linearLayoutManager = new LinearLayoutManager(getContext());
    mRecyclerView.setLayoutManager(linearLayoutManager);
      mRecyclerView.addItemDecoration(
              new GridSectionAverageGapItemDecoration(5, 5, 5, 5));
      // The empty view is inflated against the list's parent only for its layout parameters and is
      // not attached here. The adapter shows it after an empty refresh or a failed request, and
      // tapping it retries with a refresh.
      notDataView = getActivity().getLayoutInflater().inflate(
              R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
      notDataView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              mSwipeRefreshLayout.setRefreshing(true);
              onRefresh();
          }
      });
    initSpinner();
    return contentView;
  }

  @Override
  protected void loadData() {
      // onRefresh uses the adapter without a null check, so no refresh may start before this
      // method has created it.
      mAdapter = new SalesFlowAdapter(R.layout.sales_flow_items, getActivity());
      mAdapter.openLoadAnimation();
      mRecyclerView.setAdapter(mAdapter);
      mAdapter.setOnLoadMoreListener(this);
      mSwipeRefreshLayout.setOnRefreshListener(this);
      // The spinner is switched on by hand because setRefreshing does not call onRefresh, and
      // onRefresh does not show the spinner.
      mSwipeRefreshLayout.setRefreshing(true);
      onRefresh();
  }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view reloads from the first page with the current filters.
        if (!hidden) {
            onRefresh();
        }
    }

    /**
     * Changing a spinner does not reload anything; the new filter is used only when the query
     * button or a refresh sends the next request.
     */
    private void initSpinner() {
    // Position 0 clears the filter. Any other position becomes the text of the id at that index;
    // for example, position 2 gives the string form of payTypeIdList.get(2).
    DialogUtil.getInstance().initSpinner(getContext(), spinner, payTypeList, position -> {
      String tranType = "";
      if (position == 0) {
        tranType = "";
      } else {
        tranType += payTypeIdList.get(position);
      }
      this.tranType = tranType;
    });
    DialogUtil.getInstance().initSpinner(getContext(), spinnerType, proTypeLists, position -> {
        if (position==0){
            selectClassType = null;
        }else{
            selectClassType = typeInfos.get(position-1).getProdTypeId();
        }
    });
  }

  @OnClick({R.id.start_time, R.id.end_time, R.id.condition_query})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.start_time:
        showDatePicker(true);
        break;
      case R.id.end_time:
        showDatePicker(false);
        break;
      // The query button reloads from the first page, so the new filters replace the old list.
      case R.id.condition_query:
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
        break;
    }
  }

  @Override
  public void onDetach() {
    // Unbinding sets the view fields to null, which is why the result callbacks check
    // mSwipeRefreshLayout before touching any view.
    ButterKnife.unbind(this);
    super.onDetach();
  }

  @Override
  public void setLoadingIndicator(boolean active) {
    if (active) {
      this.showLoadingDialog();
    } else {
      this.hideLoadingDialog();
    }
  }

  @Override
  public void showMissingTask(String dataException, int type) {
      // A failed request stops both the pull spinner and the loading dialog and turns load more
      // back on. It also hands the adapter the empty view to show when it has no rows.
      if (mAdapter == null) return;
      if (mSwipeRefreshLayout == null) return;
      ToastUtils.showLongToast(dataException);
      setLoadingIndicator(false);
      mAdapter.setEnableLoadMore(true);
      mSwipeRefreshLayout.setRefreshing(false);
      mAdapter.setEmptyView(notDataView);
  }

  @Override
  public void setPresenter(ReportsNewContract.Presenter presenter) {
    mPresenter = Preconditions.checkNotNull(presenter);
  }

  private void loadSalesFlowData(int pageIndex) {
      // The date range comes from the date views' text, so it matches what showStartEndTime last
      // displayed.
      final String startTime = start_time.getText().toString().trim();
      final String endTime = end_time.getText().toString().trim();
      RequestParams params = new RequestParams();
    params.put("shopId", shopId);
    params.put("startTime", startTime);
    params.put("endTime", endTime);
      // beginNum and endNum shift the fixed window of rows 1 to 20 by the offset; for example,
      // offset 40 requests rows 41 to 60.
      params.put("beginNum", start + pageIndex);
      params.put("endNum", end + pageIndex);
      params.put("tranType", tranType);
      // selectClassType is null when all product types are chosen.
      params.put("prodType",selectClassType);
    // If setPresenter was never called, a presenter is built here with this fragment as its view
    // and is kept for later requests.
    if (mPresenter == null){
        mPresenter = new ReportsNewPresenter(getActivity(), Injection.provideTasksRepository(getContext()), this);
    }
      mPresenter.loadSalesFlowInf(params, "/qcy/clouderp-admin/pos/getSaleInfo");
  }

    @Override
    public void onRefresh() {
        // Load more stays off while the first page is fetched. The result or error callback turns
        // it back on.
        isLoading = 0;
        pageNum = 0;
        mAdapter.setEnableLoadMore(false);
        loadSalesFlowData(pageNum);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Requests the page after the rows already loaded, using the offset that setData advanced.
        isLoading = 1;
        loadSalesFlowData(pageNum);
    }

    @Override
    public void showSalesFlowRes(List<SalesFlowEntity> result, String onlyTranTime, String count_tran_num, String sum_total_money) {
        if (mAdapter == null) return;
        if (mSwipeRefreshLayout == null) return;
        // A refresh replaces the rows and rewrites the three totals, while a load more only
        // appends rows.
        switch (isLoading) {
            case 0:
                setData(true, result);
                mAdapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
                // Empty values from the server are shown as 0.
                String onlyTranTimeStr = TextUtils.isEmpty(onlyTranTime) ? "0" : onlyTranTime;
                String count_tran_numStr = TextUtils.isEmpty(count_tran_num) ? "0" : count_tran_num;
                String sum_total_moneyStr = TextUtils.isEmpty(sum_total_money) ? "0" : sum_total_money;
                salesNum.setText(count_tran_numStr);
                salesVolume.setText(onlyTranTimeStr);
                // Example: "1234.5" is shown as ¥1,234.50, while 0 formats to ".00" and is shown
                // as ¥0.00.
                String format = new DecimalFormat("###,###.00").format(new BigDecimal(sum_total_moneyStr));
                salesTotal.setText("¥" + (".00".equals(format) ? "0.00" : format));
                break;
            case 1:
                setData(false, result);
                break;
        }
    }

    /**
     * Keeps mTotalData as a copy of every row shown and tells the adapter whether more pages may
     * follow.
     */
    private void setData(boolean refresh, List data) {
        final int size = (data == null) ? 0 : data.size();
        if (refresh) {
            // An empty refresh clears the list and shows the empty view. It returns before the
            // offset moves, so a later load more asks for rows 1 to 20 again.
            if (data == null || size == 0) {
                mAdapter.setNewData(null);  //清空已有的数据
                mAdapter.setEmptyView(notDataView);
              return;
            }
            mTotalData.clear();
            mTotalData.addAll(data);
            mAdapter.setNewData(data);
        } else {
            // A load more that returns no rows adds nothing but still ends paging below.
            if (data != null) {
                mTotalData.addAll(data);
            }
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // Fewer than 5 rows is taken as the last page; otherwise load more may fire again.
        if (size < 5) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(refresh);
        } else {
            mAdapter.loadMoreComplete();
        }
        // The offset grows by the page size of 20, whatever number of rows arrived.
        pageNum += end;
    }

    private List<SalesFlowEntity> filerSalesData(String type){
       List<SalesFlowEntity> result = New.list();
       for (SalesFlowEntity entity : mTotalData) {
                String tran_type = entity.getTran_type();
                if (TextUtils.isEmpty(tran_type) || (!tran_type.equals(type))) continue;
                result.add(entity);
            }
            return result;
    }

    /**
     * When the stored day count is positive, the picker gets a calendar from
     * DateUtil.getPointDaysCalendar. An empty setting becomes -1, so no calendar is passed.
     */
    private void showDatePicker(boolean isStartTime){
        String dateStr = AppManager.getShowDataDay();
      if (TextUtils.isEmpty(dateStr)) dateStr = "-1";
      int oldDate = Integer.parseInt(dateStr);
      Calendar startTime = null;
      if (oldDate > 0){
        startTime = DateUtil.getPointDaysCalendar(oldDate);
      }
        DialogUtil.getInstance().showDatePicker(getContext(), startTime, new OnCalendarSelectorListener() {
            @Override
            public void select(Calendar calendar) {
                // A start date later than the end date moves the end date to the same day, and an
                // end date earlier than the start moves the start. A single pick therefore never
                // leaves the start after the end.
                if (isStartTime){
                    if (calendar.getTimeInMillis() > endCalendar.getTimeInMillis()){
                        endCalendar = calendar;
                    }
                    showStartEndTime(calendar, endCalendar);
                }else {
                    if (calendar.getTimeInMillis() < startCalendar.getTimeInMillis()){
                        startCalendar = calendar;
                    }
                    showStartEndTime(startCalendar, calendar);
                }
            }
        });
    }

    /**
     * Stores both calendars and writes their formatted dates to the two date views.
     */
    private void showStartEndTime(Calendar start, Calendar end){
        this.startCalendar =  start;
        this.endCalendar = end;
        long startTime = start.getTimeInMillis();
        long endTime = end.getTimeInMillis();
        start_time.setText(DateUtil.getYMD_Time(startTime));
        end_time.setText(DateUtil.getYMD_Time(endTime));
    }
}

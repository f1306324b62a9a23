/*
 * Shows a shop's daily score: a header with shop name, phone, customer code and total, and a list
 * of scoring items the user can filter by category. On view creation it fills the header, sets an
 * initial date through showStartEndTime, and requests the score details for that single day, first
 * asking for a cgt number if none is stored. getIntegralData caches three item lists plus three
 * matching value lists from the response. initListData then turns the first entry of whichever
 * lists the selected tab needs into rows in mDatas for ScoreAdapter. Changing the tab rebuilds
 * rows from the cache without a request, while picking a date issues a new one.
 */
package com.torvolia.unionpay.fragments;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvolia.unionpay.adapter.ScoreAdapter;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.TrackingManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.torvolia.unionpay.widget.LoadingDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreFragment extends Fragment {

    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.tv_shop_sorce)
    TextView tvShopSorce;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_custcode)
    TextView tvCustcode;
    @Bind(R.id.rg_choice)
    RadioGroup rgChoice;
    @Bind(R.id.rv_data)
    RecyclerView rvData;
    @Bind(R.id.rb_all)
    RadioButton rbAll;
    @Bind(R.id.rb_conventional_score)
    RadioButton rbConventionalScore;
    @Bind(R.id.rb_add_score)
    RadioButton rbAddScore;
    @Bind(R.id.rb_deduct_marks)
    RadioButton rbDeductMarks;

    /**
     * Value lists from the *DataVal arrays; only element 0 is read, supplying the text appended to
     * each row's description.
     */
    private List<IntegralNormalDataEntity> mNormalValue;
    private List<IntegralAddDate> mAddValue;
    private List<IntegralDelData> mDelValue;

    /**
     * Row list given to ScoreAdapter; it is cleared and refilled in place, and each refill is
     * followed by notifyDataSetChanged.
     */
    private ArrayList<IntegralEvaluationEntity> mDatas = new ArrayList<>();
    private ScoreAdapter mAdapter;
    /**
     * Both ends of the queried range hold the same formatted day, and the requests pass startDate
     * for both ends.
     */
    private String startDate;
    private String endDate;
    private String shopId;
    private TimePickerView pvTime;
    private LoadingDialog loadingDialog;

    private static ScoreFragment fragment;
    /**
     * Selected tab: 0 all, 1 normal, 2 bonus, 3 deduction. It persists across responses, so a new
     * fetch rebuilds rows for the tab already chosen.
     */
    private int type = 0;
    private String custCode = "";

    /**
     * 正常数据
     */
    private List<IntegralNormalDataEntity> normalList;
    /**
     * 扣分数据
     */
    private List<IntegralDelData> delList;
    /**
     * 加分数据
     */
    private List<IntegralAddDate> addList;

    /**
     * Label beside the total, looked up directly instead of bound; its text depends on orgCode
     * from the latest response.
     */
    private TextView tvSorce;
    /**
     * Empty until the first response, so the orgCode comparisons stay false before then.
     */
    private String orgCode = "";

    public ScoreFragment() {

    }

    /**
     * Calls share one static instance, so type, orgCode and the cached lists carry over between
     * the places that show this fragment. While it is added somewhere, a new instance is made and
     * shared from then on.
     */
    public static ScoreFragment newInstance() {
        if (fragment == null || fragment.isAdded()) {
            fragment = new ScoreFragment();
        }
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_score, container, false);
        // Binding must come before initView, which reads the bound fields at once; tvSorce is
        // fetched here too because the response callback writes to it.
        ButterKnife.bind(this, view);
        tvSorce = view.findViewById(R.id.tv_sorce_string);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * initView tracks the first display; later reshows after the fragment was hidden are tracked
     * here, only when hidden turns false.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            TrackingManager.getInstance().trackOpenPage("经营", "我的评分", "ScoreFragment");
        }
    }

    private void initView() {
        TrackingManager.getInstance().trackOpenPage("经营", "我的评分", "ScoreFragment");
        // Sets startDate, endDate and the date label before any request, since both request paths
        // at the end of this method read startDate.
        showStartEndTime(Calendar.getInstance());
        // Created before getIntegralData can run, because every request shows it and every
        // callback dismisses it.
        loadingDialog = new LoadingDialog(getActivity());
        shopId = AppManager.getUserInfo().getShopId();
        ShopsInfo shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
        tvShopName.setText(shopInfo.getShopName());
        // Any exception while reading the customer info leaves custCode empty, so the header shows
        // a blank code instead of failing.
        try {
            custCode = AppManager.getCgtCustInfo().getCustCode();
        } catch (Exception e) {
            custCode = "";
        }
        String tel = AppManager.getUserInfo().getMobile();
        tvCustcode.setText(custCode);
        tvPhone.setText(tel);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(layoutManager);
        mAdapter = new ScoreAdapter(mDatas, getActivity());
        rvData.setAdapter(mAdapter);

        AppManager.getCgtCustInfo();

        rgChoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each check change resets all four buttons to the default color and empties the
                // rows, then highlights the checked one; an unknown id keeps the previous type.
                rbAll.setTextColor(getResources().getColor(R.color.c333333));
                rbConventionalScore.setTextColor(getResources().getColor(R.color.c333333));
                rbAddScore.setTextColor(getResources().getColor(R.color.c333333));
                rbDeductMarks.setTextColor(getResources().getColor(R.color.c333333));
                if (mDatas.size() != 0) {
                    mDatas.clear();
                }
                switch (checkedId) {
                    case R.id.rb_all:
                        rbAll.setTextColor(getResources().getColor(R.color.c017457));
                        type = 0;
                        break;
                    case R.id.rb_conventional_score:
                        rbConventionalScore.setTextColor(getResources().getColor(R.color.c017457));
                        type = 1;
                        break;
                    case R.id.rb_add_score:
                        rbAddScore.setTextColor(getResources().getColor(R.color.c017457));
                        type = 2;
                        break;
                    case R.id.rb_deduct_marks:
                        rbDeductMarks.setTextColor(getResources().getColor(R.color.c017457));
                        type = 3;
                        break;
                    default:
                        break;
                }
                // Rows are rebuilt from the lists cached by the last response, with no new
                // request; before any response they stay empty.
                initListData(type);
                mAdapter.notifyDataSetChanged();
            }
        });

        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onTimeSelect(Date date, View v) {
                // A date later than the current time is rejected with a toast and leaves the range
                // unchanged. Otherwise the chosen day becomes both ends of the range and is
                // queried at once, so picking a past day queries that day alone.
                long currentY = System.currentTimeMillis();
                long outY = date.getTime();
                if (currentY < outY) {
                    ToastUtil.TextToast(getActivity(), "选择日期大于当前日期，请重新选择！");
                    return;
                }
                startDate = DateUtil.getYMD_Time(date.getTime());
                endDate = DateUtil.getYMD_Time(date.getTime());
                tvDate.setText(startDate);
                getIntegralData(startDate, startDate, shopId);
            }
        }).build();

        // The request's custCode parameter is read from the stored cgt number, so when none is
        // stored the user is asked for one and the query runs only after the entered value is
        // saved.
        String cgtNum = AppManager.getCgtNum();
        if (TextUtils.isEmpty(cgtNum)) {
            DialogUtil.getInstance().showEditInputDialog(getContext(), "请输入烟证号", "", "确定", true, (value -> {
                AppManager.setCgtNum(value);
                getIntegralData(startDate, startDate, shopId);
            }));
        } else {
            getIntegralData(startDate, startDate, shopId);
        }

    }

    public void getIntegralData(String startTime, String endTime, String shopId) {
        // The dialog shown here is dismissed in each of the three callbacks below.
        loadingDialog.showLoadingDialog();
        RequestParams requestParams = new RequestParams();
        requestParams.put("startTime", startTime);
        requestParams.put("endTime", endTime);
        // Takes the stored cgt number, not the custCode field shown in the header.
        requestParams.put("custCode", AppManager.getCgtNum());
        requestParams.put("shopId", shopId);

        // Tracks the query with the same path and parameters that are sent.
        TrackingManager.getInstance().trackClick("经营", "我的评分", "ScoreFragment", "查询", "经营->评分数据", "/qcy/clouderp-admin/count/getScanScoreDetails", requestParams);

        String url = "/qcy/clouderp-admin/count/getScanScoreDetails";
        AppHttpRequests.getInstance().sendRequestGet(url, requestParams, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                loadingDialog.dismiss();
                if (null != jsonObject && !TextUtils.isEmpty(jsonObject.toString())) {
                    try {
                        // Rows are cleared before parsing, so a refresh replaces the list instead
                        // of appending to it.
                        if (mDatas != null && mDatas.size() != 0) {
                            mDatas.clear();
                        }
                        // getJSONArray throws JSONException for a missing key; parsing stops at
                        // that point, lists not yet reassigned keep their earlier values, and the
                        // exception is only printed.
                        JSONObject scoreObject = jsonObject.getJSONObject("data");
                        JSONArray normalData = scoreObject.getJSONArray("normalData");
                        JSONArray delData = scoreObject.getJSONArray("delData");
                        JSONArray addData = scoreObject.getJSONArray("addData");
                        JSONArray totalData = scoreObject.getJSONArray("totalData");
                        // The total comes from the first totalData entry only; an empty array
                        // leaves the previous total shown.
                        if (totalData.length() != 0) {
                            String s = ((JSONObject) totalData.get(0)).optString("totalScore");
                            tvShopSorce.setText(s + "");
                        }
                        orgCode = scoreObject.optString("orgCode");
                        // For this one org code the label reads as a scan count, and initNomarData
                        // later overwrites the total with the tobacco-orders value.
                        if (orgCode.equals("11520501")) {
                            tvSorce.setText("扫码笔数");
                        } else {
                            tvSorce.setText("得分");
                        }
                        // fastjson maps each array into entity lists; only element 0 of each
                        // becomes rows.
                        normalList = com.alibaba.fastjson.JSONArray.parseArray(normalData.toString(), IntegralNormalDataEntity.class);
                        delList = com.alibaba.fastjson.JSONArray.parseArray(delData.toString(), IntegralDelData.class);
                        addList = com.alibaba.fastjson.JSONArray.parseArray(addData.toString(), IntegralAddDate.class);

                        // The *Val arrays hold the values appended to row descriptions; the row
                        // builders read them through element 0.
                        JSONArray normalDataVal = scoreObject.getJSONArray("normalDataVal");
                        JSONArray addDataVal = scoreObject.getJSONArray("addDataVal");
                        JSONArray delDataVal = scoreObject.getJSONArray("delDataVal");
                        mNormalValue = com.alibaba.fastjson.JSONArray.parseArray(normalDataVal.toString(), IntegralNormalDataEntity.class);
                        mAddValue = com.alibaba.fastjson.JSONArray.parseArray(addDataVal.toString(), IntegralAddDate.class);
                        mDelValue = com.alibaba.fastjson.JSONArray.parseArray(delDataVal.toString(), IntegralDelData.class);
                        // Rows are built for the tab currently selected, so the chosen filter
                        // survives a date change.
                        initListData(type);
                        mAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // onError shows the server message; onFailure only closes the dialog, leaving the
                // current rows in place.
                ToastUtil.TextToast(getActivity(), errorMsg);
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                loadingDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.rl_date)
    public void onClick() {
        pvTime.show();
    }

    /**
     * 初始化正常数据
     *
     * @param entity
     */
    private void initNomarData(IntegralNormalDataEntity entity) {
        // Builds seven rows in fixed order. Each row's number comes from the given entity, and its
        // description is a label plus the matching value from mNormalValue's first entry, so
        // mNormalValue needs at least one entry whenever normalList has one.
        IntegralEvaluationEntity entity1 = new IntegralEvaluationEntity();
        entity1.setName("一小时内卷烟销售单据");
        entity1.setNum(entity.getPerHourOrders());
        entity1.setScoreContent("当日一小时内卷烟销售单据" + mNormalValue.get(0).getPerHourOrdersVal());
        mDatas.add(entity1);

        IntegralEvaluationEntity entity2 = new IntegralEvaluationEntity();
        entity2.setName("单笔订单销售品规数量");
        entity2.setNum(entity.getPerOrderProds());
        entity2.setScoreContent("当日单笔订单销售品规数量" + mNormalValue.get(0).getPerOrderProdsVal());
        mDatas.add(entity2);

        IntegralEvaluationEntity entity3 = new IntegralEvaluationEntity();
        entity3.setName("单笔卷烟销售数量");
        entity3.setNum(entity.getPerOrderTobaccos());
        entity3.setScoreContent("当日单笔卷烟销售数量" + mNormalValue.get(0).getPerOrderTobaccosVal());
        mDatas.add(entity3);

        IntegralEvaluationEntity entity4 = new IntegralEvaluationEntity();
        entity4.setName("含非卷烟品规订单笔数");
        entity4.setNum(entity.getNormalOrders());
        entity4.setScoreContent("当日含非卷烟品规订单笔数" + mNormalValue.get(0).getNormalOrdersVal());
        mDatas.add(entity4);

        IntegralEvaluationEntity entity5 = new IntegralEvaluationEntity();
        entity5.setName("系统活跃时长");
        entity5.setNum(entity.getSystemOnlineTimes());
        entity5.setScoreContent("当日系统活跃时长" + mNormalValue.get(0).getSystemOnlineTimesVal());
        mDatas.add(entity5);

        IntegralEvaluationEntity entity6 = new IntegralEvaluationEntity();
        entity6.setName("卷烟扫码笔数");
        entity6.setNum(entity.getTobaccoOrders());
        entity6.setScoreContent("当日卷烟扫码笔数" + mNormalValue.get(0).getTobaccoOrdersVal());
        mDatas.add(entity6);
        // Replaces the total taken from totalData, because onSuccess sets the header before
        // calling initListData.
        if (orgCode.equals("11520501")) {
            tvShopSorce.setText(mNormalValue.get(0).getTobaccoOrdersVal() + "");
        }

        IntegralEvaluationEntity entity7 = new IntegralEvaluationEntity();
        entity7.setName("卷烟库存");
        entity7.setNum(entity.getTobaccoStock());
        entity7.setScoreContent("当日卷烟库存" + mNormalValue.get(0).getTobaccoStockVal());
        mDatas.add(entity7);

    }

    /**
     * 初始化加分数据
     *
     * @param entity
     */
    private void initAddData(IntegralAddDate entity) {

        // Five bonus rows built like the normal rows, with descriptions from mAddValue's first
        // entry; these rows get no type, reject fields or id.
        IntegralEvaluationEntity entity1 = new IntegralEvaluationEntity();
        entity1.setName("非烟当日营业收入占比");
        entity1.setNum(entity.getNormalProfit());
        entity1.setScoreContent("非烟当日营业收入占比" + mAddValue.get(0).getNormalProfitVal());
        mDatas.add(entity1);

        IntegralEvaluationEntity entity2 = new IntegralEvaluationEntity();
        entity2.setName("新增注册会员");
        entity2.setNum(entity.getAddMembers());
        entity2.setScoreContent("当日新增注册会员" + mAddValue.get(0).getAddMembersVal());
        mDatas.add(entity2);

        IntegralEvaluationEntity entity3 = new IntegralEvaluationEntity();
        entity3.setName("盘库次数");
        entity3.setNum(entity.getTakeStock());
        entity3.setScoreContent("当日盘库次数" + mAddValue.get(0).getTakeStockVal());
        mDatas.add(entity3);

        IntegralEvaluationEntity entity4 = new IntegralEvaluationEntity();
        entity4.setName("移动端完善非烟商品信息");
        entity4.setNum(entity.getUpdateProdInfo());
        entity4.setScoreContent("当日移动端完善非烟商品信息" + mAddValue.get(0).getUpdateProdInfoVal());
        mDatas.add(entity4);

        IntegralEvaluationEntity entity5 = new IntegralEvaluationEntity();
        entity5.setName("使用动态聚合码收款");
        entity5.setNum(entity.getUnionpayOrders());
        entity5.setScoreContent("当日使用动态聚合码收款" + mAddValue.get(0).getUnionpayOrdersVal());
        mDatas.add(entity5);
    }

    /**
     * 初始化扣分数据
     *
     * @param data
     */
    private void initDelData(IntegralDelData data) {
        // Seven deduction rows. Each row gets type 3, its field name and value as reject name and
        // value, and the record id. A row is shown only when its field name does not occur
        // anywhere in cancleData; for example, a cancleData containing ipExchange hides the first
        // row.
        String cancleData = data.getCancleData();
        IntegralEvaluationEntity entity1 = new IntegralEvaluationEntity();
        entity1.setName("IP地址变动");
        entity1.setNum(data.getIpExchange());
        // indexOf(...) == -1 here and !contains(...) further down test the same thing: that the
        // name is not a substring of cancleData.
        entity1.setShow(cancleData.indexOf("ipExchange") == -1);
        entity1.setType(3);
        entity1.setReJectName("ipExchange");
        entity1.setReJectValue(data.getIpExchange());
        entity1.setId(data.getId());
        entity1.setScoreContent("当日IP地址变动" + mDelValue.get(0).getIpExchangeVal());
        mDatas.add(entity1);

        IntegralEvaluationEntity entity2 = new IntegralEvaluationEntity();
        entity2.setName("卷烟单包售卖价格");
        entity2.setNum(data.getTobaccoSalePrice());
        entity2.setScoreContent("当日卷烟单包售卖价格" + mDelValue.get(0).getTobaccoSalePriceVal());

        entity2.setShow(cancleData.indexOf("tobaccoSalePrice") == -1);
        entity2.setType(3);
        entity2.setReJectName("tobaccoSalePrice");
        entity2.setReJectValue(data.getTobaccoSalePrice());
        entity2.setId(data.getId());
        mDatas.add(entity2);

        IntegralEvaluationEntity entity3 = new IntegralEvaluationEntity();
        entity3.setName("卷烟手动修改库存");
        entity3.setNum(data.getManualUpdateStock());
        // This row and the next use the raw value string as the description, without the label
        // prefix the other rows get.
        entity3.setScoreContent(data.getManualUpdateStockVal());
        entity3.setShow(!cancleData.contains("manualUpdateStock"));
        entity3.setType(3);
        entity3.setReJectName("manualUpdateStock");
        entity3.setReJectValue(data.getManualUpdateStock());
        entity3.setId(data.getId());
        mDatas.add(entity3);

        IntegralEvaluationEntity entity4 = new IntegralEvaluationEntity();
        entity4.setName("卷烟周存销比");
        entity4.setNum(data.getTobaccoWeekRatio());
        entity4.setScoreContent(data.getTobaccoWeekRatioVal());
        entity4.setShow(!cancleData.contains("tobaccoWeekRatio"));
        entity4.setType(3);
        entity4.setReJectName("tobaccoWeekRatio");
        entity4.setReJectValue(data.getTobaccoWeekRatio());
        entity4.setId(data.getId());
        mDatas.add(entity4);

        IntegralEvaluationEntity entity5 = new IntegralEvaluationEntity();
        entity5.setName("单品规库存");
        entity5.setNum(data.getSingleTobaccoStock());
        entity5.setScoreContent("当日单品规库存" + mDelValue.get(0).getSingleTobaccoStockVal());

        entity5.setShow(cancleData.indexOf("singleTobaccoStock") == -1);
        entity5.setType(3);
        entity5.setReJectName("singleTobaccoStock");
        entity5.setReJectValue(data.getSingleTobaccoStock());
        entity5.setId(data.getId());
        mDatas.add(entity5);

        IntegralEvaluationEntity entity6 = new IntegralEvaluationEntity();
        entity6.setName("无扫码销售数据间隔时长");
        entity6.setNum(data.getNoscanInterval());
        entity6.setScoreContent("当日无扫码销售数据间隔时长" + mDelValue.get(0).getNoscanIntervalVal());

        entity6.setShow(cancleData.indexOf("noscanInterval") == -1);
        entity6.setType(3);
        entity6.setReJectName("noscanInterval");
        entity6.setReJectValue(data.getNoscanInterval());
        entity6.setId(data.getId());
        mDatas.add(entity6);

        IntegralEvaluationEntity entity7 = new IntegralEvaluationEntity();
        entity7.setName("3分钟内订单笔数");
        entity7.setNum(data.getFivemOrders());
        entity7.setScoreContent("当日3分钟内订单笔数" + mDelValue.get(0).getFivemOrdersVal());

        entity7.setShow(cancleData.indexOf("fivemOrders") == -1);
        entity7.setType(3);
        entity7.setReJectName("fivemOrders");
        entity7.setReJectValue(data.getFivemOrders());
        entity7.setId(data.getId());
        mDatas.add(entity7);
    }

    /**
     * Appends rows without clearing mDatas, so callers clear it first. Only the first element of
     * each list is used, and a null or empty list adds nothing. With all three lists present, type
     * 0 yields 7 + 5 + 7 = 19 rows in normal, bonus, deduction order; types 1 to 3 add one group
     * each; any other type adds none.
     */
    private void initListData(int type) {
        switch (type) {
            case 0:
                if (null != normalList && normalList.size() != 0) {
                    initNomarData(normalList.get(0));
                }
                if (null != addList && addList.size() != 0) {
                    initAddData(addList.get(0));
                }
                if (null != delList && delList.size() != 0) {
                    initDelData(delList.get(0));
                }
                break;
            case 1:
                if (null != normalList && normalList.size() != 0) {
                    initNomarData(normalList.get(0));
                }
                break;
            case 2:
                if (null != addList && addList.size() != 0) {
                    initAddData(addList.get(0));
                }
                break;
            case 3:
                if (null != delList && delList.size() != 0) {
                    initDelData(delList.get(0));
                }
                break;
            default:
                break;
        }
    }


    private void showStartEndTime(Calendar calendar) {
        // DateUtil.setDate receives the time before the calendar is shifted; the label and both
        // range ends come from the shifted calendar, so the first query covers that one day.
        DateUtil.setDate(getActivity(), calendar.getTimeInMillis());
        DateUtil.add(calendar, -1);
        startDate = DateUtil.getYMD_Time(calendar.getTimeInMillis());
        endDate = DateUtil.getYMD_Time(calendar.getTimeInMillis());
        tvDate.setText(startDate);
    }

}

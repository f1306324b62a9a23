/*
 * Shows a per-product sales summary for the logged-in user's shop over a chosen date range.
 * onCreate binds the views, sets both picker dates to today and loads the list once for the
 * default range. Tapping either date label opens a date picker whose result rewrites that end's
 * label and query string; getDateDif then checks the span and reloads only when it is 30 days or
 * less. Loading posts the range and user fields to the server and fills the adapter from the
 * response's data array, with toasts for empty, error and network-failure results.
 */
package com.torvolia.unionpay.activity.storemanager;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvolia.unionpay.adapter.SummaryDataAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.bean.SummaryProdInfo;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.ToastUtil;
import com.cloud.shop.R;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SummaryDataActivity extends BaseActivity {

    @Bind(R.id.sumdata_tv_starttime)
    TextView sumdataTvStarttime;
    @Bind(R.id.sumdata_tv_stoptime)
    TextView sumdataTvStoptime;
    @Bind(R.id.sumdata_lv_proddata)
    ListView sumdataLvProddata;
    private SummaryDataAdapter summaryDataAdapter;
    /**
     * Picker state for each end of the range; months are zero-based as Calendar and DatePicker use
     * them, so display and query code add 1.
     */
    private int mStartYear;
    private int mStartMonth;
    private int mStartDay;
    private int mStopYear;
    private int mStopMonth;
    private int mStopDay;
    private ShopsInfo info;
    /**
     * Query bounds sent as beginDate and endDate; the date listener writes them as the year
     * followed by a two-digit month and a two-digit day.
     */
    private String startTime;
    private String stopTime;
    /**
     * Tells the shared date listener which end was picked: 0 for start, 1 for stop; set in onClick
     * before the dialog opens.
     */
    private int dateIndex=0;
    /**
     * Handle of the latest summary request, kept so it can be cancelled before a reload and on
     * destroy.
     */
    private RequestHandle summaryData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summarydata_layout);
        ButterKnife.bind(this);
        initView();
        // The default range strings come from DateUtil, not from the picker fields, and stay as
        // they are until a date is picked.
        startTime= DateUtil.getCurrTime();
        stopTime=DateUtil.getTommoryTime();
        getSalesProductListData();
    }


    private void initView() {
        setToolBarTitle("数据总汇");
          // Shop record for the logged-in account; its employee type and shop id go into every
          // request, so it must be loaded before getSalesProductListData runs.
          info= ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(),AppManager.getUserInfo().getShopId());
        // Both ends start on today's date, so each picker first opens there.
        Calendar calendar = Calendar.getInstance();
        mStartYear = calendar.get(Calendar.YEAR);
        mStartMonth = calendar.get(Calendar.MONTH);
        mStartDay = calendar.get(Calendar.DAY_OF_MONTH);
        mStopYear = calendar.get(Calendar.YEAR);
        mStopMonth = calendar.get(Calendar.MONTH);
        mStopDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The adapter starts with an empty list and is filled by the request callback.
        summaryDataAdapter=new SummaryDataAdapter(mActivity,new ArrayList<SummaryProdInfo>(),R.layout.item_summarydata_layout);
        sumdataLvProddata.setAdapter(summaryDataAdapter);
        sumdataTvStarttime.setText("开始时间"+DateUtil.getCurrChnTime());
        sumdataTvStoptime.setText("结束时间"+DateUtil.getTommoryChnTime());
    }


    @OnClick({R.id.sumdata_tv_starttime, R.id.sumdata_tv_stoptime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sumdata_tv_starttime:
                dateIndex=0;
                // Each dialog opens on the date last chosen for that end.
                new DatePickerDialog(mActivity, onDateSetListener, mStartYear, mStartMonth, mStartDay).show();
                break;
            case R.id.sumdata_tv_stoptime:
                dateIndex=1;
                new DatePickerDialog(mActivity, onDateSetListener, mStopYear, mStopMonth, mStopDay).show();
                break;
        }
    }


    private DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
            // dateIndex picks which end receives the date; the four branches in each half differ
            // only in zero-padding the month and day.
            if(dateIndex==0){
                mStartYear = i;
                mStartMonth = i1;
                mStartDay = i2;
                String date="";
                // Month and day each get a leading 0 when below 10: month index 2 and day 5 give
                // 03月05日 on the label and a startTime ending in 0305, while month index 10 and day
                // 15 give 11月15日 and 1115.
                if(mStartMonth+1<10){
                    if(mStartDay<10){
                        date = new StringBuffer().append(mStartYear).append("年").append("0").append(mStartMonth + 1).append("月")
                                .append("0").append(mStartDay).append("日").toString();
                        startTime=mStartYear+"0"+(mStartMonth+1)+"0"+mStartDay;
                    }else{
                        date = new StringBuffer().append(mStartYear).append("年").append("0").append(mStartMonth + 1).append("月")
                                .append(mStartDay).append("日").toString();
                        startTime=mStartYear+"0"+(mStartMonth+1)+mStartDay;
                    }

                }else{
                    if(mStartDay<10){
                        date = new StringBuffer().append(mStartYear).append("年")
                                .append(mStartMonth + 1).append("月")
                                .append("0").append(mStartDay).append("日").toString();

                        startTime=mStartYear+""+(mStartMonth+1)+"0"+mStartDay;
                    }else{
                        date = new StringBuffer().append(mStartYear).append("年")
                                .append(mStartMonth + 1).append("月")
                                .append(mStartDay).append("日").toString();
                        startTime=mStartYear+""+(mStartMonth+1)+mStartDay;
                    }
                }

                sumdataTvStarttime.setText("开始时间" + date);
            }else{
            // Same padding rules as the start branch, applied to the stop fields, label and
            // stopTime.
            mStopYear = i;
            mStopMonth = i1;
            mStopDay = i2;
                String date="";
                if(mStopMonth+1<10){
                    if(mStopDay<10){
                        date = new StringBuffer().append(mStopYear).append("年").append("0").append(mStopMonth + 1).append("月")
                                .append("0").append(mStopDay).append("日").toString();
                        stopTime=mStopYear+"0"+(mStopMonth+1)+"0"+mStopDay;
                    }else{
                        date = new StringBuffer().append(mStopYear).append("年").append("0").append(mStopMonth + 1).append("月")
                                .append(mStopDay).append("日").toString();
                        stopTime=mStopYear+"0"+(mStopMonth+1)+mStopDay;
                    }

                }else{
                    if(mStopDay<10){
                        date = new StringBuffer().append(mStopYear).append("年")
                                .append(mStopMonth + 1).append("月")
                                .append("0").append(mStopDay).append("日").toString();
                        stopTime=mStopYear+""+(mStopMonth+1)+"0"+mStopDay;
                    }else{
                        date = new StringBuffer().append(mStopYear).append("年")
                                .append(mStopMonth + 1).append("月")
                                .append(mStopDay).append("日").toString();
                        stopTime=mStopYear+""+(mStopMonth+1)+mStopDay;
                    }
                }

                sumdataTvStoptime.setText("结束时间" + date);
        }
            // The span check uses the int picker fields, not these strings.
            if(!TextUtils.isEmpty(startTime)&&!TextUtils.isEmpty(stopTime)){
                getDateDif(mStartYear,mStartMonth,mStartDay,mStopYear,mStopMonth,mStopDay);
            }
        }
    };

    /**
     * Reloads the data if the selected range spans at most 30 days.
     */
    private void getDateDif(int startYear, int startMonth, int startDay, int stopYear, int stopMonth, int stopDay) {
        // One Calendar is reused for both ends, so the hours, minutes and seconds taken from now
        // are the same in both and cancel out in the difference; only the date fields are set.
        Calendar star = Calendar.getInstance();
        star.set(startYear,startMonth,startDay);
        long startTime = star.getTimeInMillis();
        star.set(stopYear,stopMonth,stopDay);
        long endTime = star.getTimeInMillis();
        // Whole days come from dividing by 86400000 ms per day: day 1 to day 31 of one 31-day
        // month gives 30 and reloads, while day 1 to the next month's day 1 gives 31 and shows the
        // toast.
        long Days=(endTime - startTime)/86400000;
        int beginDays = Integer.parseInt(String.valueOf(Days));
        if (beginDays<=30){
            getSalesProductListData();
        }else{
            ToastUtil.TextToast(mActivity,"查询日期不能超过30天");
        }
    }

    private void getSalesProductListData() {
        // Called from onCreate and after each accepted pick; the previous handle is passed to
        // cancelHttpRequestHandle before summaryData is overwritten by the new request.
        cancelHttpRequestHandle(summaryData);
        showLoadingDialog();
        RequestParams params=new RequestParams();
        params.put("userType",info.getEmpType());
        params.put("shopId", info.getShopId());
        // userId falls back to an empty string when no user info is held.
        params.put("userId", AppManager.getUserInfo()!=null?AppManager.getUserInfo().getUserId():"");
        params.put("beginDate",startTime);
        params.put("endDate",stopTime);
       summaryData= AppHttpRequests.getInstance().sendGoodsRequestPost("/qcy/clouderp-store/api/commodity/getSaleProdDetail", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideLoadingDialog();
                try {
                    // getString throws JSONException when the response has no data key; that is
                    // caught below and leaves the list unchanged.
                    if(response.getString("data")!=null){
                        TypeToken<List<SummaryProdInfo>> summaryProdInfoTypeToken=new TypeToken<List<SummaryProdInfo>>(){};
                        List<SummaryProdInfo> summaryProdInfos= (List<SummaryProdInfo>) AppManager.getGson().fromJson(response.getString("data"),summaryProdInfoTypeToken.getType());
                        // A null or empty result clears the adapter so the previous range's rows
                        // are not left showing.
                        if(summaryProdInfos!=null&&summaryProdInfos.size()>0){
                            ToastUtil.TextToast(mActivity, "查询成功");
                            summaryDataAdapter.addAll(summaryProdInfos);
                        }else{
                            ToastUtil.TextToast(mActivity, "查询无数据");
                            summaryDataAdapter.removeAll();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hideLoadingDialog();
            }
            @Override
            public void onError(String statusCode, String message) {
                // Server-side errors show the server's message and leave the current list as it
                // was.
                hideLoadingDialog();
                ToastUtil.TextToast(getApplicationContext(), message);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Network failures leave the current list unchanged and only toast and hide the
                // dialog.
                ToastUtil.TextToast(getApplicationContext(), "网络异常");
                hideLoadingDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields through the binder, and the pending request handle is
        // passed for cancellation so it is not left running for a destroyed screen.
        ButterKnife.unbind(this);
        cancelHttpRequestHandle(summaryData);
    }


    /**
     * Only delegates to the base class, as does onResume below.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

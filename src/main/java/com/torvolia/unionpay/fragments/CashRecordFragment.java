/*
 * Shows the shop's daily cash deposit form: it loads the system's expected amount for each payment
 * channel, prefills editable fields with those amounts, and keeps a running day total and closing
 * balance as the user edits. getSaveCash fills sysCashInfo and the balance fields, then attaches
 * the shared TextWatcher, which runs updateTotalPrice followed by updateJieCun on each edit. When
 * the online labels are visible (set in onActivityCreated for shops whose isZhiYing is true),
 * getLBPayInfo fetches online WeChat and Alipay totals for the record's date and uses them to mark
 * mismatched rows red. Submitting posts the edited amounts with the record's state date, and
 * refetches the record when that date is not today.
 */
package com.torvolia.unionpay.fragments;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;

import com.torvolia.unionpay.activity.settlementmanage.SaveCashListActivity;
import com.torvolia.unionpay.base.AppFragment;
import com.torvolia.unionpay.bean.CashSaveInfo;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.network.response.LBPayInfo;
import com.torvolia.unionpay.network.retrofit.ApiService;
import com.torvolia.unionpay.network.retrofit.jsonconverter.ErrorResponseException;
import com.torvolia.unionpay.network.retrofit.jsonconverter.JsonNullValueException;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentCashSaveBinding;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CashRecordFragment extends AppFragment {
    /**
     * Cached instance shared by both newInstance methods: once it exists, later calls return it
     * unchanged, so a Bundle passed to a later newInstance(Bundle) is not applied.
     */
    private static CashRecordFragment fragment;
    private FragmentCashSaveBinding binding;
    private RequestHandle saveShopSaleAmt;//提交接口
    /**
     * Sum of the five channel fields, recomputed in updateTotalPrice and submitted as totalAmt.
     */
    private double todayAmt = 0d;//今日合计金额
    /**
     * Parsed from tvTotalamt in updateTotalPrice and submitted as handInCash; subtracted in the
     * closing balance.
     */
    private double totalPrice = 0d;//实际缴存金额
    /**
     * Cash field alone; the only channel that enters the closing balance.
     */
    private double todayCash = 0d;//当天现金
    private ShopsInfo shopInfo;
    /**
     * Opening balance for updateJieCun, read from the record's yesterday surplus.
     */
    private double yesterdayAmt;//昨日结存
    /**
     * Sum of the five system channel amounts; compared against todayAmt to colour the total row.
     */
    private double todaySysAmt;//系统返回应该收的钱数合计
    //缴存日期
    private int day;
    /**
     * Together with day, written by checkMonthEposit from the record's state date and read by
     * isToday; until checkMonthEposit runs they stay 0, so isToday returns false.
     */
    private int month;
    private int year;
    private RequestHandle getCashRequest;
    private RequestHandle savecashSysRequest;
    /**
     * Null until the first successful fetch; while null, submitting triggers a refetch instead of
     * a request.
     */
    private CashSaveInfo sysCashInfo;//系统返回的缴存数据
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Set only by getLBPayInfo; while it is null, updateTotalPrice skips all row comparisons.
     */
    private LBPayInfo lbPayInfo;
    /**
     * One watcher shared by the five channel fields and the deposit field.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Order matters: updateJieCun reads todayCash and totalPrice, which updateTotalPrice
            // has just refreshed.
            updateTotalPrice(false);
            updateJieCun();
        }
    };


    public CashRecordFragment() {
    }

    public static CashRecordFragment newInstance(Bundle bundle) {
        if (fragment == null) {
            fragment = new CashRecordFragment();
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    public static CashRecordFragment newInstance() {
        if (fragment == null) {
            fragment = new CashRecordFragment();
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cash_save, container, false);
        // Binds the inflated view; every later view access goes through this binding.
        binding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looks up the shop by login account and shop id; if nothing is found, the online labels
        // are left as the layout defines them.
        shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(), AppManager.getUserLoginInfo().getShopId());
        if (shopInfo != null) {
            // Making these labels visible also enables the online query, because getSaveCash
            // checks tvLbAli's visibility before calling getLBPayInfo.
            if (shopInfo.isZhiYing()) {//智营版才显示线上数据
                binding.tvLbAli.setVisibility(View.VISIBLE);
                binding.tvLbWx.setVisibility(View.VISIBLE);
            }
        }

        // The fetch starts before the click listeners are set; submitting before it completes hits
        // the null check in setProdInfoRequest.
        getSaveCash();
        // OnNoDoubleClickListener filters repeated taps before a submit runs.
        binding.tvSubRegister.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                saveCah();
            }
        });

        binding.cashListText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SaveCashListActivity.startActivity(getContext());
            }
        });
    }

    /**
     * Collects the form as text; the only check here is that the deposit field is not empty.
     */
    private void saveCah() {
        String cashAmt = binding.etCash.getText().toString();
        String posAmt = binding.etPos.getText().toString();
        String wxAmt = binding.etWx.getText().toString();
        String alipayAmt = binding.etAlipay.getText().toString();
        String unionpayAmt = binding.etUnipay.getText().toString();
        String surplus = binding.tvJiecun.getText().toString();
        // Strips the currency sign that updateJieCun writes, so only the formatted number is sent
        // as surplus.
        surplus = surplus.replace("￥", "");
        String remark = binding.etRemark.getText().toString();
        String monthE = binding.etMonthEposit.getText().toString();
        String totalAmt = binding.tvTotalamt.getText().toString();
        if (TextUtils.isEmpty(totalAmt)) {
            ToastUtil.TextToast(getContext(), "请填写实际缴存金额");
            return;
        }

        // Day total and deposit are sent from the values of the last recompute, converted by
        // string concatenation (for example 150.0 becomes "150.0"), not from the raw label text.
        setProdInfoRequest(cashAmt, posAmt, wxAmt, alipayAmt, unionpayAmt, todayAmt + "", surplus, totalPrice + "", remark, monthE);
    }

    /**
     * Called after the prefill in getSaveCash, so on the first load the prefilling setText calls
     * do not run the watcher; that load calls updateJieCun directly instead.
     */
    private void initListener() {
        binding.etCash.addTextChangedListener(textWatcher);
        binding.etPos.addTextChangedListener(textWatcher);
        binding.etWx.addTextChangedListener(textWatcher);
        binding.etAlipay.addTextChangedListener(textWatcher);
        binding.etUnipay.addTextChangedListener(textWatcher);
        binding.tvTotalamt.addTextChangedListener(textWatcher);
    }

    /**
     * 缴存日期是否为月缴存日：1-11月的25号或12月31日
     */
    private boolean checkMonthEposit() {
        // No record yet means no monthly deposit row.
        if (sysCashInfo == null) {
            return false;
        }
        String stateDate = sysCashInfo.getStateDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            // An unparseable date returns false and leaves year, month and day unchanged.
            date = sdf.parse(stateDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Side effect: these fields are what isToday later compares with the device date; Calendar
        // months are zero-based, hence the +1.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DATE);
        boolean result = false;
        // The upper bound excludes December, so month 12 day 25 gives false while month 6 day 25
        // and month 12 day 31 give true.
        if (month > 0 && month < 12 && day == 25) {
            result = true;
        } else if (month == 12 && day == 31) {
            result = true;
        }
        return result;
    }

    /**
     * 当前缴存记录日期是不是今日
     */
    private boolean isToday() {
        // Compares the stored record date with the device's current date, so it reflects the date
        // parsed by the last checkMonthEposit call.
        boolean result = false;
        Calendar nowday = Calendar.getInstance();
        int y = nowday.get(Calendar.YEAR);
        int m = nowday.get(Calendar.MONTH) + 1;
        int d = nowday.get(Calendar.DATE);
        if (year == y && month == m && day == d) {
            result = true;
        }
        return result;
    }

    /**
     * 更新合计
     *
     * @param fromLBPay 是否由线上支付数据更新
     */
    private void updateTotalPrice(boolean fromLBPay) {
        // Online-data path: only the WeChat and Alipay rows are recoloured, by comparing the
        // online totals with the system amounts, and the totals are not recomputed.
        if (fromLBPay && lbPayInfo != null) {
            boolean a = (StringUtils.add(lbPayInfo.getWechat_money()) != StringUtils.add(sysCashInfo.getSYS_WX()));
            setLinearLayoutViewColor(binding.etWx, a);
            a = (StringUtils.add(lbPayInfo.getAlipay_money()) != StringUtils.add(sysCashInfo.getSYS_ALI()));
            setLinearLayoutViewColor(binding.etAlipay, a);
            return;
        }
        String cashAmt = binding.etCash.getText().toString();
        String posAmt = binding.etPos.getText().toString();
        String wxAmt = binding.etWx.getText().toString();
        String alipayAmt = binding.etAlipay.getText().toString();
        String unionpayAmt = binding.etUnipay.getText().toString();
        // The day total covers all five channels, while todayCash keeps only cash for the balance.
        todayAmt = StringUtils.add(cashAmt, posAmt, wxAmt, alipayAmt, unionpayAmt);
        totalPrice = StringUtils.add(binding.tvTotalamt.getText().toString());
        todayCash = StringUtils.add(cashAmt);
        // The same day total is shown in two labels.
        binding.tvTodayamt.setText("￥ " + StringUtils.BigDec(todayAmt));//当日合计
        binding.tvTotalIn.setText("￥ " + StringUtils.BigDec(todayAmt));
        // Until both the system record and online data exist, totals update but no row is
        // recoloured; if getLBPayInfo is never called, lbPayInfo stays null and edits never turn
        // rows red.
        if (sysCashInfo == null || lbPayInfo == null) {
            return;
        }

        //判断是否和系统存储的缴存记录相符
        boolean a = (StringUtils.add(posAmt) != StringUtils.add(sysCashInfo.getSYS_POS()));
        setLinearLayoutViewColor(binding.etPos, a);
        // WeChat row turns red if either the online WeChat total or the typed amount differs from
        // the system amount; the Alipay row below follows the same rule.
        a = (lbPayInfo == null ? StringUtils.add(wxAmt) != StringUtils.add(sysCashInfo.getSYS_WX()) : StringUtils.add(lbPayInfo.getWechat_money()) != StringUtils.add(sysCashInfo.getSYS_WX())|| StringUtils.add(wxAmt) != StringUtils.add(sysCashInfo.getSYS_WX()));
        setLinearLayoutViewColor(binding.etWx, a);
        a = (lbPayInfo == null ? StringUtils.add(alipayAmt) != StringUtils.add(sysCashInfo.getSYS_ALI()) : StringUtils.add(lbPayInfo.getAlipay_money()) != StringUtils.add(sysCashInfo.getSYS_ALI()) || StringUtils.add(alipayAmt) != StringUtils.add(sysCashInfo.getSYS_ALI()));
        setLinearLayoutViewColor(binding.etAlipay, a);
        a = (StringUtils.add(unionpayAmt) != StringUtils.add(sysCashInfo.getSYS_UNIONPAY()));
        setLinearLayoutViewColor(binding.etUnipay, a);
        a = (StringUtils.add(cashAmt) != StringUtils.add(sysCashInfo.getSYS_CASH()));
        setLinearLayoutViewColor(binding.etCash, a);

        //合计是否改
        a = (StringUtils.BigDec(todayAmt) != StringUtils.BigDec(todaySysAmt));
        setLinearLayoutViewColor(binding.tvTodayamt, a);

    }

    /**
     * 条目修改红色写字
     */
    private void setLinearLayoutViewColor(View editText, boolean red){
        // Expects the field's parent to be a ConstraintLayout whose first two children are
        // TextViews; rows with two or fewer children are left untouched.
        ConstraintLayout ll = (ConstraintLayout) editText.getParent();

        int count = ll.getChildCount();
        if (count <= 2){
            return;
        }
        // The first two children switch between red and black_73.
        TextView tv1 = (TextView) ll.getChildAt(0);
        TextView tv2 = (TextView) ll.getChildAt(1);
        if (red){
            tv1.setTextColor(getResources().getColor(R.color.red));
            tv2.setTextColor(getResources().getColor(R.color.red));
        }else {
            tv1.setTextColor(getResources().getColor(R.color.black_73));
            tv2.setTextColor(getResources().getColor(R.color.black_73));
        }
        TextView tv3,tv4;
        // With three children the third also switches; with four, the third and fourth switch
        // together when red, and in the normal state they take two different colours; children
        // beyond the fourth are never touched.
        if (count == 3){
            tv3 = (TextView) ll.getChildAt(2);
            if (red){
                tv3.setTextColor(getResources().getColor(R.color.red));
            }else {
                tv3.setTextColor(Color.parseColor("#FF303033"));
            }
        }else
        if (count == 4){
            tv3 = (TextView) ll.getChildAt(2);
            tv4 = (TextView) ll.getChildAt(3);
            if (red){
                tv3.setTextColor(getResources().getColor(R.color.red));
                tv4.setTextColor(getResources().getColor(R.color.red));
            }else {
                tv3.setTextColor(getResources().getColor(R.color.black_73));
                tv4.setTextColor(Color.parseColor("#FF303033"));
            }
        }
    }

    /**
     * 当日结存
     */
    private void updateJieCun() {
        // Closing balance = yesterday's balance + today's cash − amount deposited; other channels
        // are excluded. For example, 100 + 250 − 300 gives 50, shown with the currency sign and
        // formatted by BigDec.
        double really = (yesterdayAmt + todayCash - totalPrice);
        binding.tvJiecun.setText("￥" + StringUtils.BigDec(really));
    }

    /**
     * 获取缴存记录
     */
    private void getSaveCash() {
        // Cancels any earlier fetch still running, so only the latest one fills the form.
        cancelHttpRequestHandle(getCashRequest);
        RequestParams params = new RequestParams();
        params.put("shopId", AppManager.getUserInfo().getShopId());
        getCashRequest = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/shop/getShopSaleAmt", params, new AppHttpCallBack() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // A null response or one without a data key changes nothing and shows no message.
                if (response != null) {
                    if (response.has("data")) {
                        try {
                            String data = response.getString("data");
                            sysCashInfo = AppManager.getGson().fromJson(data, CashSaveInfo.class);
                            if (sysCashInfo != null) {
                                // Summary labels: cash and POS are rounded to 3 places through
                                // roundStr, while the other channels are shown as returned.
                                binding.tvCash.setText("现  金：" + (TextUtils.isEmpty(sysCashInfo.getSYS_CASH()) ? "" : BigDecimalUtils.roundStr(sysCashInfo.getSYS_CASH(), 3)) + "元");
                                binding.tvPos.setText("Pos机：" + (TextUtils.isEmpty(sysCashInfo.getSYS_POS()) ? "" : BigDecimalUtils.roundStr(sysCashInfo.getSYS_POS(), 3)) + "元");
                                binding.tvWx.setText("微  信：" + (TextUtils.isEmpty(sysCashInfo.getSYS_WX()) ? "" : sysCashInfo.getSYS_WX()) + "元");
                                binding.tvAli.setText("支付宝：" + (TextUtils.isEmpty(sysCashInfo.getSYS_ALI()) ? "" : sysCashInfo.getSYS_ALI()) + "元");
                                binding.tvUnipay.setText("银  联：" + (TextUtils.isEmpty(sysCashInfo.getSYS_UNIONPAY()) ? "" : sysCashInfo.getSYS_UNIONPAY()) + "元");

                                // The editable fields start with the same system amounts, so an
                                // unedited form matches the system and no row turns red.
                                binding.etCash.setText(BigDecimalUtils.roundStr(sysCashInfo.getSYS_CASH(), 3)+"");
                                binding.etPos.setText(BigDecimalUtils.roundStr(sysCashInfo.getSYS_POS(), 3)+"");
                                binding.etWx.setText(sysCashInfo.getSYS_WX());
                                binding.etAlipay.setText(sysCashInfo.getSYS_ALI());
                                binding.etUnipay.setText(sysCashInfo.getSYS_UNIONPAY());
                                // Expected total built from the unrounded system strings; the red
                                // check on the total row compares against it.
                                todaySysAmt = StringUtils.add(sysCashInfo.getSYS_CASH(), sysCashInfo.getSYS_POS(), sysCashInfo.getSYS_WX(), sysCashInfo.getSYS_ALI(), sysCashInfo.getSYS_UNIONPAY());
                                binding.tvSys.setText("应收合计: ￥"+ StringUtils.BigDec(todaySysAmt));
                                yesterdayAmt = StringUtils.add(sysCashInfo.getYesterDaySurplus());
                                binding.tvYesterdayjiecun.setText("￥ " + yesterdayAmt);
                                // On the first load the watcher has not yet run, so todayCash and
                                // totalPrice are still 0 and the balance shown equals
                                // yesterdayAmt.
                                updateJieCun();
                                //数据填入后再监听输入变化
                                initListener();

                                // An empty state date is replaced by the device date in
                                // yyyy-MM-dd; this happens before checkMonthEposit parses it and
                                // before setProdInfoRequest submits it.
                                if (TextUtils.isEmpty(sysCashInfo.getStateDate())) {
                                    Date currentTime = new Date();
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                    String dateString = formatter.format(currentTime);
                                    sysCashInfo.setStateDate(dateString);
                                }
                                binding.tvTime.setText(sysCashInfo.getStateDate());
                                // Besides toggling the monthly row, checkMonthEposit stores year,
                                // month and day here for isToday.
                                binding.llMonth.setVisibility(checkMonthEposit() ? View.VISIBLE : View.GONE);

                                //智营模式才查询线上数据
                                if (binding.tvLbAli.getVisibility() == View.VISIBLE) {
                                    getLBPayInfo(sysCashInfo.getStateDate());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // Server-side errors show the returned message; transport failures below show a
                // fixed network-error toast.
                ToastUtil.TextToast(getContext(), errorMsg+"");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.TextToast(getContext(), "网络异常");
            }
        });
    }

    /**
     * 获取线上支付信息
     *
     * @param date 缴存日期
     */
    private void getLBPayInfo(String date) {
        // Placeholder texts are shown until the query answers.
        binding.tvLbAli.setText("线上支付宝：___元");
        binding.tvLbWx.setText("线上微信：___元");
        if (lbPayInfo != null) {
            lbPayInfo = new LBPayInfo();
        }
        showLoadingDialog();
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // the callbacks update views and the loading dialog.
        Disposable disposable = ApiService.instance().api().getStradeSummary(shopInfo.getShopId(), date).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(data -> {
            hideLoadingDialog();
            // An empty body only hides the dialog; the placeholders stay and no row is recoloured.
            if (TextUtils.isEmpty(data)) {

            } else {
                lbPayInfo = AppManager.getGson().fromJson(data, LBPayInfo.class);
                if (lbPayInfo != null) {
                    binding.tvLbAli.setText("线上支付宝：" + (TextUtils.isEmpty(lbPayInfo.getAlipay_money()) ? "" : lbPayInfo.getAlipay_money()) + "元");
                    binding.tvLbWx.setText("线上微信：" + (TextUtils.isEmpty(lbPayInfo.getWechat_money()) ? "" : lbPayInfo.getWechat_money()) + "元");

                    //只修改 微信 支付宝
                    updateTotalPrice(true);
                }
            }
        }, error -> {
            hideLoadingDialog();
            // Errors are split by type: empty data gets a toast, a server error response opens a
            // notice dialog with its message, and anything else toasts the exception message.
            if (error instanceof JsonNullValueException) {
                ToastUtil.TextToast(getContext(), "数据为空");
            } else if (error instanceof ErrorResponseException) {
                DialogUtil.getInstance().showNoticeDialog(getActivity(), "线上支付数据展示失败：" + ((ErrorResponseException) error).getMsg(), null);
            } else {
                ToastUtil.TextToast(getContext(), error.getMessage());
            }
        });

        // Tracked so that onDestroyView can dispose the subscription.
        compositeDisposable.add(disposable);
    }

    /**
     * 提交缴存记录
     */
    private void setProdInfoRequest(String cashAmt, String posAmt, String wxAmt, String alipayAmt, String unionpayAmt, String totalAmt, String surplus, String handInCash, String remark, String monthE) {
        // Cancels any submit still pending before a new one starts.
        cancelHttpRequestHandle(saveShopSaleAmt);
        // Without a system record there is no state date to send, so a refetch starts and the user
        // is asked to retry.
        if (sysCashInfo == null) {
            getSaveCash();
            ToastUtil.TextToast(getContext(), "未获取到系统缴存数据，正在重新获取，请稍后重试");
            return;
        }
        RequestParams params = new RequestParams();
        // userId falls back to an empty string when no user info is present.
        params.put("userId", AppManager.getUserInfo() != null ? AppManager.getUserInfo().getUserId() : "");
        params.put("shopId", AppManager.getUserInfo().getShopId());
        params.put("cashAmt", cashAmt);
        params.put("posAmt", posAmt);
        params.put("wxAmt", wxAmt);
        params.put("alipayAmt", alipayAmt);
        params.put("unionpayAmt", unionpayAmt);
        params.put("totalAmt", totalAmt);
        params.put("surplus", surplus);
        params.put("handInCash", handInCash);//实际缴存金额
        params.put("remark", remark);
        params.put("monthDeposit", monthE);
        // Date of the record being settled, possibly the device date filled in by getSaveCash.
        params.put("stateDate", sysCashInfo.getStateDate());
        saveShopSaleAmt = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/shop/saveShopSaleAmt", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Shows whatever message the server returns in msg.
                    ToastUtil.TextToast(getContext(), response.getString("msg") + "");
                    // After a submit for an earlier day, reloads the next record; a submit for
                    // today leaves the form as it is.
                    if (!isToday()) {//缴存日期不是今天，重新获取缴存记录
                        getSaveCash();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                ToastUtil.TextToast(getContext(), errorMsg + "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.TextToast(getContext(), "网络异常");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(CashRecordFragment.this);
        // Cancels both HTTP requests so their callbacks cannot write into the destroyed view's
        // binding.
        cancelHttpRequestHandle(saveShopSaleAmt);
        cancelHttpRequestHandle(getCashRequest);
        // clear disposes the online query while leaving the CompositeDisposable usable if the view
        // is recreated.
        compositeDisposable.clear();
    }
}

/*
 * Shows shift records for a chosen date range, eight per page, and a detail panel with the income,
 * refund and per-type totals of either the selected record or the current login session. A radio
 * tab or the date picker sets startCalendar and endCalendar, and loadRecord fetches one page. A
 * successful fetch selects the first row through handleItemClick, which calls showDetailByRecord,
 * which starts loadInoutTotal and loadInoutTypeTotal for that record's time span. Each of the
 * three request kinds keeps its Disposable both in its own field and in compositeDisposable, so a
 * new request cancels the previous one of its kind. Hiding or destroying the view clears all of
 * them. The exit button submits the shift and then logs out offline.
 */
package com.torvolia.unionpay.mainv1.settings;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.torvolia.unionpay.activity.LoginActivity;
import com.torvolia.unionpay.bean.ShiftInfo;
import com.torvolia.unionpay.databinding.DataBindingFragment;
import com.torvolia.unionpay.databinding.SimpleRecyclerViewAdapter;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.settings.net.InoutStatisticsResponse;
import com.torvolia.unionpay.mainv1.settings.net.SettingsHttpSend;
import com.torvolia.unionpay.mainv1.settings.net.ShiftRecord;
import com.torvolia.unionpay.mainv1.settings.net.TypeStatisticsResponse;
import com.torvolia.unionpay.mainv1.view.MainHeadView;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.retrofit.jsonconverter.JsonNullValueException;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.PhoneInfoUtil;
import com.torvolia.unionpay.util.PreferenceManager;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentShiftNewBinding;
import com.cloud.shop.databinding.ItemShiftRecordBinding;
import com.cloud.shop.databinding.ItemShiftTypeAmtBinding;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.hdl.calendardialog.CalendarViewDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ShiftFragment extends DataBindingFragment<FragmentShiftNewBinding> {
    /**
     * Handles for the in-flight record, income/refund and per-type requests; each loader disposes
     * its old handle before starting, so only the latest request of a kind can update the view.
     */
    private Disposable recordSubscribe;
    private Disposable inoutSubscribe;
    private Disposable typeSubscribe;
    private SimpleRecyclerViewAdapter<ShiftRecord, ItemShiftRecordBinding> recordAdapter;
    private SimpleRecyclerViewAdapter<TypeStatisticsResponse, ItemShiftTypeAmtBinding> typeAmtAdapter;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private ShopsInfo shopsInfo;
    private String shopId;
    private CalendarViewDialog calendarViewDialog;
    /**
     * Radio id last handled by the tab listener. It stays 0 after the initial check of today,
     * because that check runs before the listener is attached, so a later tap on today still
     * reloads.
     */
    private int selectedTimeTab;
    /**
     * Only the date part of these bounds is used: loadRecord formats them and pads them to whole
     * days. The yesterday tab makes both fields point at one Calendar object.
     */
    private Calendar startCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();
    /**
     * One-based page being requested. It is changed before the request and put back to shownPage
     * when the result is empty or the request fails.
     */
    private int page = 1;
    /**
     * Page whose rows are on screen. A failed or empty page request puts page back to it.
     */
    private int shownPage = 1;
    /**
     * Used both as the request size and to derive the page count in loadRecord.
     */
    private final int PAGE_SIZE = 8;
    private String startTime;
    private String endTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shift_new, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        // Checked before initView sets the listener, so this check starts no load; loadData below
        // makes the single first-page request. initData has already started the session totals,
        // which stay on screen until the first record is selected.
        binding.radioGroup.check(R.id.rb_today);
        initView();
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again reloads page 1 of the current range. Hiding it cancels every
        // pending request so no callback updates a hidden view; clear leaves the container usable
        // for later requests.
        if (!hidden) {
            loadData();
        } else {
            compositeDisposable.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so no request callback touches the binding after the view is gone.
        compositeDisposable.clear();
        super.onDestroyView();
    }

    /**
     * Loads the detail for info, then marks it as the only selected row and resets the items so
     * each row's background and check mark are redrawn. info must be one of the adapter's items or
     * no row ends up selected.
     */
    final void handleItemClick(ShiftRecord info) {
        showDetailByRecord(info);
        List<ShiftRecord> recordList = recordAdapter.getItems();
        for (ShiftRecord item : recordList) {
            item.setSelected(false);
        }
        info.setSelected(true);
        recordAdapter.setItems(recordList);
    }

    OnNoDoubleClickListener onViewClick = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                // The page changes before the request; if the new page comes back empty or fails,
                // loadRecord restores the last shown page. After a successful load the previous
                // button is hidden on page 1 and the next button on the last page.
                case R.id.tv_next_page:
                    page++;
                    loadRecord();
                    break;
                case R.id.tv_last_page:
                    page--;
                    loadRecord();
                    break;
                case R.id.tv_start_time:
                    // The dialog is null until showDatePicker first creates it; after that it
                    // opens on the bound being edited.
                    if (calendarViewDialog != null)
                        calendarViewDialog.setSelectedDay(startCalendar.getTimeInMillis());
                    showDatePicker(true);
                    break;
                case R.id.tv_end_time:
                    if (calendarViewDialog != null)
                        calendarViewDialog.setSelectedDay(endCalendar.getTimeInMillis());
                    showDatePicker(false);
                    break;
                case R.id.tv_exist:
                    exist();
                    break;
            }
        }
    };

    private void initView() {
        typeAmtAdapter = new SimpleRecyclerViewAdapter<>();
        typeAmtAdapter.register(R.layout.item_shift_type_amt, ItemShiftTypeAmtBinding::setInfo);
        binding.rvTypeAmt.setAdapter(typeAmtAdapter);
        recordAdapter = new SimpleRecyclerViewAdapter<>();
        // Row binder: the selected row gets a grey header and a visible check image, the others
        // white and an INVISIBLE check, which keeps its layout space. The click handler is rebound
        // with the current item on every bind.
        recordAdapter.register(R.layout.item_shift_record, (binding1, item) -> {
            binding1.setInfo(item);
            if (item.isSelected()) {
                binding1.consHeader.setBackgroundColor(Color.parseColor("#EEEEEE"));
                binding1.checkedImage.setVisibility(View.VISIBLE);
            } else {
                binding1.consHeader.setBackgroundColor(Color.WHITE);
                binding1.checkedImage.setVisibility(View.INVISIBLE);
            }
            binding1.consHeader.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    handleItemClick(item);
                }
            });
        });
        binding.rvShiftRecord.setAdapter(recordAdapter);
        binding.tvEndTime.setOnClickListener(onViewClick);
        binding.tvStartTime.setOnClickListener(onViewClick);
        binding.tvExist.setOnClickListener(onViewClick);
        binding.tvLastPage.setOnClickListener(onViewClick);
        binding.tvNextPage.setOnClickListener(onViewClick);
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // A re-check of the tab already handled does nothing. Every tab resets the range and
            // starts again from page 1.
            if (checkedId == selectedTimeTab) return;
            selectedTimeTab = checkedId;
            switch (checkedId) {
                case R.id.rb_today:
                    startCalendar = Calendar.getInstance();
                    endCalendar = Calendar.getInstance();
                    page = 1;
                    loadRecord();
                    break;
                case R.id.rb_yesterday:
                    startCalendar = Calendar.getInstance();
                    DateUtil.add(startCalendar, -1);
                    // Start and end share one Calendar here, so a change made to one in place
                    // would show in the other too.
                    endCalendar = startCalendar;
                    page = 1;
                    loadRecord();
                    break;
                case R.id.rb_month:
                    // Month tab: from the calendar DateUtil gives for the first of the month up to
                    // today.
                    startCalendar = DateUtil.getMonthFirstCalendar();
                    endCalendar =Calendar.getInstance();

                    page = 1;
                    loadRecord();
                    break;
            }
        });
    }

    private void loadData() {
        page = 1;
        loadRecord();
    }

    private void exist() {
        showLoadingDialog();
        ShiftInfo shiftInfo = AppManager.getShiftInfo();
        // The shift is submitted from the saved shift's login time, or from the app login time
        // when no shift is saved.
        String time = shiftInfo != null ? shiftInfo.getLoginTime() : AppManager.getLoginTime();
        Disposable disposable = SettingsHttpSend.getInstance().submitShift(getContext(), time,
                AppManager.getUserLoginInfo().getShopId(), AppManager.getUserInfo().getUserId())
                .subscribe(o -> {
                    // On success the saved shift is dropped before leaving for the login screen.
                    // The loading dialog is not hidden because the host activity finishes.
                    AppManager.saveShiftInfo(null);
                    offlineLogout();
                }, e -> {
                    hideLoadingDialog();
                    ToastUtil.toastAppErrorMsg(getContext(), e);
                });
        compositeDisposable.add(disposable);
    }

    //登出/退出登录
    private void logout() {
        hideLoadingDialog();
        AppManager.putCgtCustInfo(null);
        AppManager.setCgtNum("");
        AppManager.putUserLoginInfo(null);
        AppManager.putAdvVideo(null, null);
        PreferenceManager.getInstance().setUserShopId("");
        Intent intent = new Intent();
        intent.setClass(getContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * AppManager clears the session state. CLEAR_TOP with finish() then leaves LoginActivity as
     * the screen on top.
     */
    private void offlineLogout(){
        AppManager.offlineLogout();
        Intent intent = new Intent();
        intent.setClass(getContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }

    private void loadRecord() {
        // Cancels a pending page request so its late result cannot overwrite the newer page, and
        // removes it from the composite.
        if (recordSubscribe != null && !recordSubscribe.isDisposed()) {
            recordSubscribe.dispose();
            compositeDisposable.remove(recordSubscribe);
        }
        startTime = DateUtil.getYMD_Time(startCalendar);
        endTime = DateUtil.getYMD_Time(endCalendar);
        binding.tvStartTime.setText(startTime);
        binding.tvEndTime.setText(endTime);
        showLoadingDialog();
        // Pads the dates to cover whole days; a single-day range for day d is sent as "d 00:00:00"
        // to "d 23:59:59".
        recordSubscribe = SettingsHttpSend.getInstance().getShiftRecord(startTime + " 00:00:00", endTime + " 23:59:59", page, PAGE_SIZE)
                .subscribe(recordList -> {
                    hideLoadingDialog();
                    if (recordList == null || recordList.getCount() == 0 || recordList.getList() == null) {
                        // Only an empty first page clears the list and the detail panel. An empty
                        // later page leaves the current rows on screen and page back on them.
                        if (page == 1) {
                            recordAdapter.setItems(new ArrayList<>());
                            recordAdapter.notifyDataSetChanged();
                            binding.tvShiftRecord.setVisibility(View.VISIBLE);
                            showDetailByRecord(null);
                        } else {
                            page = shownPage;
                        }
                        return;
                    }
                    // Recorded only after a non-empty page, so failures and empty pages can fall
                    // back to it.
                    shownPage = page;
                    binding.tvLastPage.setVisibility(page == 1 ? View.GONE : View.VISIBLE);
                    int totalPage;
                    // Ceiling division: a count of 17 gives 17/8 = 2 with remainder 1, so 3 pages;
                    // a count of 16 gives exactly 2. The next button shows only while page is
                    // below this total.
                    totalPage = recordList.getCount() / PAGE_SIZE;
                    totalPage = recordList.getCount() % PAGE_SIZE == 0 ? totalPage : totalPage + 1;
                    binding.tvNextPage.setVisibility(page < totalPage ? View.VISIBLE : View.GONE);
                    // Items are set before the first row is selected, so handleItemClick finds
                    // that row in the list; selecting it also loads its totals.
                    recordAdapter.setItems(recordList.getList());
                    handleItemClick(recordList.getList().get(0));
                    if (recordList.getList() != null && recordList.getList().size() > 0) {
                        binding.rvShiftRecord.setVisibility(View.VISIBLE);
                        binding.tvShiftRecord.setVisibility(View.GONE);
                    } else {
                        binding.rvShiftRecord.setVisibility(View.GONE);
                        binding.tvShiftRecord.setVisibility(View.VISIBLE);
                    }
                }, e -> {
                    hideLoadingDialog();
                    // Errors always restore the page. JSON-null errors and an offline state return
                    // without a toast.
                    page = shownPage;
                    if(e instanceof JsonNullValueException){
                        return;
                    }
                    if(!MainHeadView.isOnline){
                        return;
                    }
                    ToastUtil.toastAppErrorMsg(getContext(), e);
                });
        compositeDisposable.add(recordSubscribe);
    }

    private void showDatePicker(boolean isStart) {
        // Picking a start after the current end moves the end to it, and picking an end before the
        // start moves the start. For example, with the end on the 10th, picking the 12th as the
        // start makes both the 12th.
        calendarViewDialog = DialogUtil.getInstance().showDatePicker(getContext(), time -> {
            if (isStart) {
                if (time.getTimeInMillis() > endCalendar.getTimeInMillis()) {
                    endCalendar = time;
                }
                showStartEndTime(time, endCalendar);
            } else {
                if (time.getTimeInMillis() < startCalendar.getTimeInMillis()) {
                    startCalendar = time;
                }
                showStartEndTime(startCalendar, time);
            }
        });
    }

    /**
     * A range equal to today, yesterday or month-to-date is routed through its tab: setChecked
     * fires the tab listener, which sets the calendars and reloads. If that tab is already the
     * handled one, the listener returns early and nothing reloads.
     */
    private void showStartEndTime(Calendar startTime, Calendar endTime) {
        this.startTime = DateUtil.getYMD_Time(startTime);
        this.endTime = DateUtil.getYMD_Time(endTime);
        String nowTime = DateUtil.getYMD_Time(Calendar.getInstance());
        if (this.startTime.equals(nowTime) && this.endTime.equals(nowTime)) {
            binding.rbToday.setChecked(true);
            return;
        }
        Calendar beforDay = Calendar.getInstance();
        DateUtil.add(beforDay, -1);
        String beforDayTime = DateUtil.getYMD_Time(beforDay);
        if (this.startTime.equals(beforDayTime) && this.endTime.equals(beforDayTime)) {
            binding.rbYesterday.setChecked(true);
            return;
        }
        // The two strings are reused here for the first of the month and for today.
        nowTime = DateUtil.getYMD_Time(DateUtil.getMonthFirstCalendar());
        beforDayTime = DateUtil.getYMD_Time(Calendar.getInstance());
        if (this.startTime.equals(nowTime) && this.endTime.equals(beforDayTime)) {
            binding.rbMonth.setChecked(true);
            return;
        }
        // clearCheck fires the tab listener with -1, which matches no case, so after a custom
        // range any later tab tap reloads.
        binding.radioGroup.clearCheck();
        this.startCalendar = startTime;
        this.endCalendar = endTime;
        long startLong = startTime.getTimeInMillis();
        long entLong = endTime.getTimeInMillis();
        binding.tvStartTime.setText(DateUtil.getYMDTime(startLong));
        binding.tvEndTime.setText(DateUtil.getYMDTime(entLong));
        page = 1;
        loadRecord();
    }

    private void initData() {
        // The shop is read from the local database by the logged-in shop id before the session
        // totals are shown.
        shopId = AppManager.getUserLoginInfo().getShopId();
        shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
        shopsInfo.getShopName();
        showDefaultData();
    }

    /**
     * 加载收入与退款合计
     */
    private void loadInoutTotal(String start, String end) {
        // The answer must hold income at index 0 and refunds at index 1; a shorter list keeps
        // whatever the panel showed before.
        if (inoutSubscribe != null && !inoutSubscribe.isDisposed()) {
            inoutSubscribe.dispose();
            compositeDisposable.remove(inoutSubscribe);
        }
        showLoadingDialog();
        inoutSubscribe = SettingsHttpSend.getInstance().getInoutStatistics(start, end)
                .subscribe(typeList -> {
                    hideLoadingDialog();
                    if (typeList == null || typeList.size() < 2) {
                        return;
                    }
                    binding.setInSaleInfo(typeList.get(0));
                    binding.setRefundSaleInfo(typeList.get(1));
                    // Net total is income amount minus refund amount, for example 100.50 and 20.25
                    // give "80.25元".
                    Double totalAmt = BigDecimalUtils.sub(typeList.get(0).getAmt(), typeList.get(1).getRefundAmt());
                    binding.tvTotalAmt.setText(String.format("%.2f元", totalAmt));
                }, e -> {
                    hideLoadingDialog();
                    // A JSON-null answer shows zero for both income and refunds but does not
                    // change the net total text; other errors only hide the dialog.
                    if(e instanceof JsonNullValueException){
                        InoutStatisticsResponse info = new InoutStatisticsResponse();
                        info.setAmt("0");
                        info.setOrderQty("0");
                        info.setRefundAmt("0");
                        binding.setInSaleInfo(info);
                        binding.setRefundSaleInfo(info);
                        return;
                    }
                });
        compositeDisposable.add(inoutSubscribe);
    }

    private void loadInoutTypeTotal(String start, String end) {
        if (typeSubscribe != null && !typeSubscribe.isDisposed()) {
            typeSubscribe.dispose();
            compositeDisposable.remove(typeSubscribe);
        }
        showLoadingDialog();
        typeSubscribe = SettingsHttpSend.getInstance().getTypeStatistics(start, end).subscribe(recordList -> {
            hideLoadingDialog();
            // An empty or null answer clears the list and shows the placeholder text in its place.
            if (recordList == null || recordList.size() <= 0) {
                typeAmtAdapter.setItems(new ArrayList<>());
                binding.rvTypeAmt.setVisibility(View.GONE);
                binding.tvTypeAmt.setVisibility(View.VISIBLE);
                return;
            }
            typeAmtAdapter.setItems(recordList);
            binding.rvTypeAmt.setVisibility(View.VISIBLE);
            binding.tvTypeAmt.setVisibility(View.GONE);
        }, e -> {
            hideLoadingDialog();
            // Same error handling as the record request: no toast for JSON-null errors or while
            // offline.
            if(e instanceof JsonNullValueException){
                return;
            }
            if(!MainHeadView.isOnline){
                return;
            }
            ToastUtil.toastAppErrorMsg(getContext(), e);
        });
        compositeDisposable.add(typeSubscribe);
    }

    //显示数据
    private void showDefaultData() {
        // Details of the current session: cashier name, device number (hidden when empty) and the
        // period from login time to now.
        binding.tvShopper.setText(String.format("收银员：%s", AppManager.getUserInfo().getUserName()));
        String devNo = PhoneInfoUtil.getDeviceId();
        if (TextUtils.isEmpty(devNo)) {
            binding.tvDevice.setVisibility(View.GONE);
        } else {
            binding.tvDevice.setText(String.format("设备号：%s", devNo));
        }
        binding.saleDateText.setText("收银时间：" + DateUtil.getYMDhhTime(AppManager.getLoginTime()) + "~ 现在");
        // Both totals use the login time as start and the current time in milliseconds, as a
        // string, as end.
        loadInoutTotal(AppManager.getLoginTime(), System.currentTimeMillis() + "");
        loadInoutTypeTotal(AppManager.getLoginTime(), System.currentTimeMillis() + "");
    }

    /**
     * 根据交班记录显示数据
     */
    private void showDetailByRecord(ShiftRecord record) {
        // A null record resets the panel to empty labels and a total of 0元 and hides the type
        // list; no request is made.
        if (record == null) {
            binding.tvShopper.setText(String.format("收银员：%s", ""));
            binding.tvDevice.setText(String.format("设备号：%s", ""));
            binding.saleDateText.setText("收银时间:");
            binding.setInSaleInfo(null);
            binding.setRefundSaleInfo(null);
            binding.tvTotalAmt.setText("0元");
            typeAmtAdapter.setItems(new ArrayList<>());
            binding.rvTypeAmt.setVisibility(View.GONE);
            binding.tvTypeAmt.setVisibility(View.VISIBLE);
            return;
        }
        binding.tvShopper.setText(String.format("收银员：%s", record.getUserName()));
        binding.tvDevice.setText(String.format("设备号：%s", record.getHoffDeviceNo()));
        // The record's own start and end times are shown and also used as the window for both
        // total requests.
        String startTime = DateUtil.getYMDhhTime(record.getHoffStartTime());
        String endTime = DateUtil.getYMDhhTime(record.getHoffEndTime());
        binding.saleDateText.setText("收银时间:" + startTime + "~" + endTime);
        loadInoutTotal(record.getHoffStartTime(), record.getHoffEndTime());
        loadInoutTypeTotal(record.getHoffStartTime(), record.getHoffEndTime());
    }
}

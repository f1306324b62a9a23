/*
 * Shows the express packages for one mode, chosen by the "type" argument ("1" or "2"), lets the
 * user filter them, and turns barcode scans into package dialogs. initViews relies on mActivity
 * and myHandler from initVariables, and it puts the search controls back to their defaults. search
 * sends the filter values to emsPresenter, which answers through updateEmsList, updateNextPage and
 * updateDeliveryCompanyList. A scanned code, coming from key events through blePresenter into
 * bleCode or from onScanSuccess, goes to queryOrCreateEms, which shows an existing row, asks the
 * presenter, or opens a save dialog. One package dialog at a time is kept in emsDialog.
 */
package com.torvolia.unionpay.expressdelivery;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.activity.scanbarcode.ble.BLEView;
import com.torvolia.unionpay.activity.scanbarcode.ble.MyBarCodeHandler;
import com.torvolia.unionpay.activity.scanbarcode.scan.BleScanPresenter;
import com.torvolia.unionpay.activity.scanbarcode.scan.IBleScanContract;
import com.torvolia.unionpay.adapter.EmsinfoAdapter;
import com.torvolia.unionpay.bean.EmsInfo;
import com.torvolia.unionpay.coremodel.Injection;
import com.torvolia.unionpay.coremodel.base.BaseFragment;
import com.torvolia.unionpay.listener.FragmentKeyeventListener;
import com.torvolia.unionpay.listener.OnCalendarSelectorListener;
import com.torvolia.unionpay.listener.OnItemClickListener;
import com.torvolia.unionpay.listener.OnStringDialogClick;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.model.data.DeliveryCompany;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.util.videocache.Preconditions;
import com.torvolia.unionpay.widget.DialogUtil;
import com.cloud.shop.R;
import com.google.common.collect.Iterables;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public class EMSStoreScanFragment extends BaseFragment implements IBleScanContract.View, FragmentKeyeventListener,
        IEmsInContract.View, BLEView {
    @Bind(R.id.ll_scan_no_data)
    LinearLayout llScanNoData;
    @Bind(R.id.rv_scan_in)
    RecyclerView rvScanIn;
    @Bind(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.et_filter)
    public EditText etFilter;
    @Bind(R.id.condition_query)
    TextView conditionQuery;
    /**
     * Built in initVariables with this fragment as its view; onResume and onStop switch its stop
     * flag.
     */
    private MyBarCodeHandler myHandler;
    private IEmsInContract.Presenter emsPresenter;
    private EmsinfoAdapter mAdapter;
    private EmsActivity mActivity;
    private IBleScanContract.Presenter blePresenter;//处理蓝牙扫码的类
    /**
     * Stays true until the query button is pressed; while true, an empty result shows the no-data
     * layout instead of a toast.
     */
    private boolean isFirst = true;
    private String type;//代收发类型（1为收，2为发）
    @Bind(R.id.delivery_company)
    SingleChoiceView<DeliveryCompany> deliveryCompanyView;
    @Bind(R.id.package_status)
    SingleChoiceView<String> packageStatusView;
    /**
     * Item 0 is always a blank DeliveryCompany that stands for "全部" in the filter; it is filtered
     * out before companies are passed to dialogs.
     */
    private final List<DeliveryCompany> companies = new ArrayList<>();
    /**
     * Only one dialog is kept: showEmsInfo dismisses the previous one, and queryOrCreateEms
     * ignores scans while it is showing.
     */
    private Dialog emsDialog;
    /**
     * Holds the barcode lookups so onDestroy can cancel any that are still pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    /**
     * The type string is stored under "type" and read back in initViews; EmsActivity passes "1" or
     * "2" and also uses it as the fragment tag.
     */
    public static EMSStoreScanFragment newInstance(String type) {
        EMSStoreScanFragment fragment = new EMSStoreScanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initViews(Bundle savedInstanceState, LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.fragment_store_scan_ems, container, false);
        ButterKnife.bind(this, view);
        // Uses myHandler created in initVariables, so initVariables has to run first.
        blePresenter = new BleScanPresenter(this, myHandler);
        rvScanIn.setLayoutManager(new LinearLayoutManager(mActivity));
        rvScanIn.setHasFixedSize(true);
        type = getArguments().getString("type");
        // Type "1" hides the delivery company filter, and the adapter is told which type it shows.
        if ("1".equals(type)) {
            view.findViewById(R.id.delivery_company_layout).setVisibility(View.GONE);
            mAdapter = new EmsinfoAdapter(mActivity, "1");
        } else {
            mAdapter = new EmsinfoAdapter(mActivity, "2");
        }
        rvScanIn.setAdapter(mAdapter);
        // On each scroll-state change, asks for the next page when the last visible row is within
        // three of the end; with 20 items, a last visible position of 17 gives 17 >= 17 and calls
        // loadMore. It can fire again on later state changes while near the end.
        rvScanIn.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastPosition = layoutManager.getItemCount();
                int endPosition = layoutManager.findLastVisibleItemPosition();
                if (endPosition >= lastPosition - 3) {
                    emsPresenter.loadMore();
                }
            }
        });
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                EmsInfo emsInfo = mAdapter.getItem(position);
                showEmsInfo(emsInfo);
            }
        });
        // The two status labels depend on the type; getCurrentEmsStatus maps the chosen label back
        // to a status code, and the identity function makes each label its own display text.
        SingleChoiceView<String> sv = packageStatusView;
        String in = "已签收";
        String out = "未签收";
        if ("1".equals(type)) {
            in = "已出库";
            out = "已入库";
        }
        sv.setItems(Arrays.asList("全部", in, out), new Function<String, String>() {
            @Override
            public String apply(String s) {
                return s;
            }
        });

        // Starts with no time, the first company and status items, and an empty filter, so the
        // first search is unfiltered.
        resetSearchConditionView();
        return view;
    }

    @Override
    protected void initVariables() {
        // The cast means this fragment only works inside EmsActivity; any other host throws
        // ClassCastException.
        mActivity = (EmsActivity) getActivity();
        myHandler = new MyBarCodeHandler(this);
        emsPresenter = new EmsPresenter(Injection.provideTasksRepository(UnionPayApplication.getApplicaContext()), this);
    }

    /**
     * Replaces the presenter created in initVariables.
     */
    @Override
    public void setPresenter(IEmsInContract.Presenter Presenter) {
        emsPresenter = Preconditions.checkNotNull(Presenter);
    }

    /**
     * Swipe-to-refresh also calls this, so a refresh restarts the presenter.
     */
    @Override
    protected void loadData() {
        emsPresenter.start();
    }

    @Override
    public void showRefreshing(boolean isShow) {
        srlRefresh.setRefreshing(isShow);
    }

    @Override
    public void showLoading(boolean isShow) {
        if (isShow) mActivity.showLoadingDialog();
        else mActivity.hideLoadingDialog();
    }


    /**
     * A package with status "1" gets the out dialog, whose code callback calls outEms; any other
     * status gets the detail dialog, whose callback only closes it.
     */
    @Override
    public void showEmsInfo(EmsInfo emsInfo) {
        if (emsDialog != null) emsDialog.dismiss();
        if ("1".equals(emsInfo.getStatus()))
            emsDialog = DialogUtil.getInstance().showEmsOutDialog(getActivity(), emsInfo,
                    new OnStringDialogClick() {
                        @Override
                        public void string(String code) {
                            emsPresenter.outEms(code);
                        }
                    });
        else {
            List<DeliveryCompany> companyList = Stream.of(companies)
                    .filter(new Predicate<DeliveryCompany>() {
                        @Override
                        public boolean test(DeliveryCompany company) {
                            // Keeps companies that have a code or a name, which drops the blank
                            // "全部" placeholder.
                            return company.getCode() != null || company.getName() != null;
                        }
                    }).toList();
            emsDialog = DialogUtil.getInstance()
                    .showEmsDialog(getActivity(), emsInfo, companyList, new OnStringDialogClick() {
                        @Override
                        public void string(String string) {
                            emsDialog.dismiss();
                        }
                    });
        }
        // Applies to whichever dialog was just created, so a tap outside cannot close it.
        emsDialog.setCanceledOnTouchOutside(false);
    }


    /**
     * For type "1", entries with status "2" are removed from the passed list in place; statuses
     * [1, 2, 1] become [1, 1].
     */
    @Override
    public void updateEmsList(List<EmsInfo> emsInfoList) {
        if (emsInfoList != null && !emsInfoList.isEmpty()) {
            Iterables.removeIf(emsInfoList, new com.google.common.base.Predicate<EmsInfo>() {
                @Override
                public boolean apply(@NullableDecl EmsInfo input) {
                    return type.equals("1") && "2".equals(input.getStatus());
                }
            });
        }
        // On loads before the first query press, an empty result only shows the no-data layout and
        // returns, leaving the adapter's rows unchanged.
        if (isFirst && (emsInfoList == null || emsInfoList.size() == 0)) {
            llScanNoData.setVisibility(View.VISIBLE);
            return;
        }
        // After a query press, an empty result gives a toast, and the empty or null list is still
        // passed to setDatas.
        if (emsInfoList == null || emsInfoList.size() == 0) {
            ToastUtil.TextToast(mActivity, "当前查询无数据");
        }
        llScanNoData.setVisibility(View.GONE);
        mAdapter.setDatas(emsInfoList);
    }

    /**
     * Uses the same type "1" filter, then appends straight to the adapter's list; a null or empty
     * page changes nothing.
     */
    @Override
    public void updateNextPage(List<EmsInfo> emsInfoList) {
        if (emsInfoList != null && !emsInfoList.isEmpty()) {
            Iterables.removeIf(emsInfoList, new com.google.common.base.Predicate<EmsInfo>() {
                @Override
                public boolean apply(@NullableDecl EmsInfo input) {
                    return type.equals("1") && "2".equals(input.getStatus());
                }
            });
            mAdapter.getData().addAll(emsInfoList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void toastPromptMsg(String promptMsg) {
        ToastUtil.TextToast(getContext(), promptMsg);
    }

    /**
     * Closes only the dialog held in emsDialog; the save dialog from saveNewEms is not stored
     * there.
     */
    @Override
    public void onRequestSuccess() {
        if (emsDialog != null) emsDialog.dismiss();
    }

    /**
     * Clears first so repeated calls do not stack entries, and puts the placeholder at position 0
     * to match resetSearchConditionView.
     */
    @Override
    public void updateDeliveryCompanyList(List<DeliveryCompany> companies) {
        this.companies.clear();
        this.companies.add(new DeliveryCompany());
        this.companies.addAll(companies);
        deliveryCompanyView.setItems(this.companies, new Function<DeliveryCompany, String>() {
            @Override
            public String apply(DeliveryCompany deliveryCompany) {
                // The placeholder has neither name nor code and shows as "全部"; any other company
                // shows its name, which may be null if only a code is set.
                return deliveryCompany.getName() == null && deliveryCompany.getCode() == null ? "全部" :
                        deliveryCompany.getName();
            }
        });
    }

    @Override
    public void resetSearchConditionView() {
        tvTime.setText("所有时间");
        deliveryCompanyView.setCheckedPosition(0);
        packageStatusView.setCheckedPosition(0);
        etFilter.setText("");
    }

    @Override
    public void bleConnState(String connState) {

    }

    /**
     * Codes decoded by blePresenter from forwarded key events arrive here.
     */
    @Override
    public void bleCode(String code) {
        queryOrCreateEms(code);
    }

    /**
     * Checks the loaded rows before asking the presenter; if a dialog is already showing, the scan
     * is dropped.
     */
    private void queryOrCreateEms(final String barCode) {
        if (emsDialog != null && emsDialog.isShowing()) return;
        final EmsInfo exist = isExist(barCode);
        if (exist != null) {
            showEmsInfo(exist);
            return;
        }
        // The loading dialog opens on subscribe, and doFinally hides it after success, error,
        // completion or disposal. The third callback runs on completion and opens the save dialog
        // for the code.
        disposables.add(emsPresenter.getEms(barCode)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showLoading(true);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        showLoading(false);
                    }
                })
                .subscribe(new Consumer<EmsInfo>() {
                    @Override
                    public void accept(EmsInfo emsInfo) {
                        showEmsInfo(emsInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        toastPromptMsg("查询条形码失败，请重试。");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        saveNewEms(barCode);
                    }
                }));
    }

    @Override
    public void onScanSuccess(String result) {
        queryOrCreateEms(result);
    }

    /**
     * The save dialog gets the list without the placeholder and returns a filled EmsInfo, which is
     * passed to saveEms.
     */
    private void saveNewEms(String code) {
        List<DeliveryCompany> companyList = Stream.of(companies)
                .filter(new Predicate<DeliveryCompany>() {
                    @Override
                    public boolean test(DeliveryCompany company) {
                        return company.getCode() != null || company.getName() != null;
                    }
                }).toList();
        DialogUtil.getInstance().showSaveEmsDialog(getContext(), code, companyList, new com.annimon.stream.function.Consumer<EmsInfo>() {
            @Override
            public void accept(EmsInfo emsInfo) {
                emsPresenter.saveEms(emsInfo);
            }
        });
    }

    /**
     * Returns the first loaded row whose package code equals codeNo, or null when the list is null
     * or empty, the code is empty, or nothing matches.
     */
    private EmsInfo isExist(String codeNo) {
        List<EmsInfo> emsInfoList = mAdapter.getData();
        if (emsInfoList == null || emsInfoList.size() == 0 || TextUtils.isEmpty(codeNo))
            return null;
        else {
            for (EmsInfo emsInfo : emsInfoList) {
                if (codeNo.equals(emsInfo.getPackageCode()))
                    return emsInfo;
            }
            return null;
        }
    }

    /**
     * The chosen date is shown on tvTime, and search later sends that text as the start time.
     */
    private void showDatePicker() {
        DialogUtil.getInstance().showDatePicker(getContext(), new OnCalendarSelectorListener() {
            @Override
            public void select(Calendar calendar) {
                long time = calendar.getTimeInMillis();
                tvTime.setText(DateUtil.getYMD_Time(time));
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        myHandler.setStop(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        myHandler.setStop(true);
    }

    /**
     * Clearing the disposables cancels pending lookups so their callbacks do not touch views after
     * unbind.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
        ButterKnife.unbind(this);
    }

    /**
     * Every key goes to blePresenter to be assembled into a code; only Enter reports the event as
     * handled.
     */
    @Override
    public boolean onFragmentKeyEvent(KeyEvent event) {
        blePresenter.analysisKeyEvent(event);
        return event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }

    @OnClick({R.id.condition_query, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.condition_query:
                // Cleared before searching, so from now on an empty result shows a toast instead
                // of the no-data layout.
                isFirst = false;
                search();
                mActivity.hideSoftKeyboard();
                break;
            case R.id.tv_time:
                showDatePicker();
                break;
        }
    }

    /**
     * Missing filters are sent as null: "所有时间" or an empty label gives no start time, the "全部"
     * placeholder has a null code, and a blank search box after trimming gives no number.
     */
    private void search() {
        String expNo = etFilter.getText().toString().trim();
        String startTime = tvTime.getText().toString();
        if (TextUtils.isEmpty(startTime) || "所有时间".equals(startTime))
            startTime = null;
        String shopId = AppManager.getUserInfo().getShopId();
        emsPresenter.getEmsList(shopId, startTime,
                deliveryCompanyView.getCurrentItem() == null ? null : deliveryCompanyView
                        .getCurrentItem()
                        .getCode(), getCurrentEmsStatus(),
                expNo.isEmpty() ? null : expNo);
    }

    /**
     * Type "1" never filters by status. Otherwise "未签收" maps to "1", "已签收" to "2", and "全部" or no
     * selection to null.
     */
    private String getCurrentEmsStatus() {
        if (type.equals("1"))
            return null;
        String status = packageStatusView.getCurrentItem();
        if (status == null)
            return null;
        if (status.equals("已入库") || status.equals("未签收"))
            return "1";
        if (status.equals("已出库") || status.equals("已签收"))
            return "2";
        return null;
    }
}

/*
 * Shows a paged home grid of shortcut entries and routes taps on their child views to other
 * screens or to short notices. After the view is created, ButterKnife injects mRecyclerView. Then
 * showHomeListView builds a one-item list, sets up the pager layout and snap helper, and attaches
 * the adapter. The shop record is read once at that point and captured by the click handler, which
 * uses it to decide whether a return may start here. The sign-in entry asks for a number and
 * stores it on first use, then shows it as a QR code on this screen and, when one is present, on
 * the second display.
 */
package com.torvolia.unionpay.mainv1.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.DifDisplayUtils;
import com.torvolia.unionpay.IntentUtils;
import com.torvolia.unionpay.activity.ReportsNewActivity;
import com.torvolia.unionpay.activity.SummaryToadyActivity;
import com.torvolia.unionpay.activity.TaskListActivity;
import com.torvolia.unionpay.activity.main.PurchaseReturnActivity;
import com.torvolia.unionpay.activity.main.StockTaskActivity;
import com.torvolia.unionpay.activity.main.WarehousingActivity;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerActivity;
import com.torvolia.unionpay.adapter.HomeNewAdapter;
import com.torvolia.unionpay.base.AppFragment;
import com.torvolia.unionpay.coremodel.data.entities.MultipleItem;
import com.torvolia.unionpay.coremodel.util.ToastUtils;
import com.torvolia.unionpay.difdisplay.DifferentDislay;
import com.torvolia.unionpay.expressdelivery.EmsActivity;
import com.torvolia.unionpay.home.MyGigaretteIntegralActivity;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.shop.R;
import com.gcssloop.widget.PagerConfig;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;

import java.util.ArrayList;
import java.util.List;

public class OtherFragment extends AppFragment implements PagerGridLayoutManager.PageListener {


    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Backing list for the adapter; the span size lookup reads it by position, so it must stay in
     * step with the adapter's items.
     */
    private List<MultipleItem> mData;
    private HomeNewAdapter mAdapter;

    private PagerGridLayoutManager layoutManager;

    public static OtherFragment newInstance() {
        OtherFragment splitFragment = new OtherFragment();
        Bundle args = new Bundle();
        splitFragment.setArguments(args);
        return splitFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_other, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must run before initView and initData, because showHomeListView uses
        // mRecyclerView, which stays null until ButterKnife sets it.
        ButterKnife.bind(this, view);
        initView();
        initData();
    }

    private void initData() {
        showHomeListView();
    }

    private void showHomeListView() {
        // A new list is built on each call; its single entry is what the adapter renders, and the
        // entry's type number is passed as given.
        mData = new ArrayList<>();
        mData.add(new MultipleItem(4));

        layoutManager = new PagerGridLayoutManager(1, 1, 1);
        mRecyclerView.setLayoutManager(layoutManager);
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(mRecyclerView);
        layoutManager.setAllowContinuousScroll(false);
        // PagerConfig values are set through static calls, so every pager layout manager in the
        // process shares them, not only this one.
        PagerConfig.setFlingThreshold(1000);
        PagerConfig.setMillisecondsPreInch(60);
        layoutManager.setPageListener(this);
        // The record is looked up once here and captured by the click listener below, so a later
        // change to it is not seen until the list is rebuilt; the result may be null.
        ShopsInfo shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(), AppManager.getUserLoginInfo().getShopId());

        mAdapter = new HomeNewAdapter(getContext(), mData);
        mAdapter.openLoadAnimation();
        // Each position's span is taken from the matching item in mData.
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return mData.get(position).getSpanSize();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
            }
        });
        // Taps on an item's child views arrive here and are routed by view id; any id not listed
        // is ignored.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_tab1:
                        IntentUtils.gotoActivity(getContext(), WarehousingActivity.class);
                        break;
                    case R.id.ll_tab2:
                        // A null shop record is not treated as direct-run, so the return screen
                        // still opens.
                        if (shopInfo != null) {
                            if (shopInfo.isZhiYing()){//直营店直接提示在PC端进行
                                ToastUtil.TextToast(getContext(),"直营店退货请在PC端进行");
                                return;
                            }

                        }
                        IntentUtils.gotoActivity(getContext(), PurchaseReturnActivity.class);
                        break;
                    case R.id.ll_tab4:
                        IntentUtils.gotoActivity(getContext(), ScanBarCodeByScannerActivity.class);
                        break;
                    case R.id.ll_tab5:
                        IntentUtils.gotoActivity(getContext(), SummaryToadyActivity.class);
                        break;
                    case R.id.ll_tab6:
                        IntentUtils.gotoActivity(getContext(), ReportsNewActivity.class);
                        break;
                    case R.id.ll_tab7:
                        IntentUtils.gotoActivity(getContext(), TaskListActivity.class);
                        break;
                    case R.id.ll_tab3:
                        IntentUtils.gotoActivity(getContext(), StockTaskActivity.class);
                        break;
                    case R.id.ll_kuaidai:
                        IntentUtils.gotoActivity(getContext(), MyGigaretteIntegralActivity.class);
                        // Using return here ends the handler just as break would, since no code
                        // follows the switch.
                        return;
                    case R.id.ll_el_bill:
                        //扫码到店签到，未保存烟证号时先输入
                        String cgtNum = AppManager.getCgtNum();
                        // TextUtils.isEmpty covers both null and an empty string, so the input
                        // dialog opens only on first use or after the value is cleared; the
                        // entered text is saved before the code is shown.
                        if (TextUtils.isEmpty(cgtNum)) {
                            DialogUtil.getInstance().showEditInputDialog(getContext(), "请输入烟证号", "取消", "确定", true, inputStr -> {
                                AppManager.setCgtNum(inputStr);
                                showSignInCode(inputStr);
                            });
                        } else {
                            showSignInCode(cgtNum);
                        }
                        return;
                    case R.id.ll_Insurance:
                        // This entry and the next one only show a notice and open nothing.
                        ToastUtils.showShortToast("功能暂未开放，敬请期待");
                        break;
                    case R.id.ll_water_bill:
                        ToastUtils.showShortToast("功能暂未开放，敬请期待");
                        break;
                    case R.id.ll_kd:
                        IntentUtils.gotoActivity(getContext(), EmsActivity.class);
                        break;
                    default:

                        break;
                }
            }
        });
    }

    /**
     * 显示到店签到二维码
     */
    final void showSignInCode(String cgtNum) {
        // The second-display presenter may be null; when it exists, its goods list is cleared
        // first so the QR code shows in its place.
        DifferentDislay presenter = DifDisplayUtils.getInstance().getDifPresenter();
        if (presenter != null) {
            presenter.removeAllGoods();
            presenter.showQrCodeDialog("扫码到店签到", cgtNum);
        }
        // The presenter is fetched again on dismiss rather than reused, so the hide call goes to
        // whichever presenter exists at that moment and is skipped if there is none.
        DialogUtil.getInstance().showQrCodeDialog(getContext(), "扫码到店签到", cgtNum).setOnDismissListener(dialog -> {
            DifferentDislay current = DifDisplayUtils.getInstance().getDifPresenter();
            if (current != null) {
                current.hideQrCodeDialog();
            }
        });
    }

    private void initView() {

    }

    /**
     * PageListener requires this callback and the next one; page size and page changes trigger no
     * action here.
     */
    @Override
    public void onPageSizeChanged(int pageSize) {

    }

    @Override
    public void onPageSelect(int pageIndex) {

    }

}

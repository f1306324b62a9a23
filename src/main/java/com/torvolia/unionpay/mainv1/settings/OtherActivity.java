/*
 * Shows a screen holding one horizontally paged list of shortcut entries and a back control that
 * closes it. onCreate sets up the window, inflates the layout and binds the views before building
 * the list, because the list and the click handlers use the bound fields. Each tap on a child view
 * in the adapter is routed by that view's id. A tap either opens another activity, shows a toast,
 * or shows a sign-in QR code built from the number held in AppManager. If no number is stored yet,
 * the user is asked for it first.
 */
package com.torvolia.unionpay.mainv1.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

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
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.coremodel.data.entities.MultipleItem;
import com.torvolia.unionpay.coremodel.util.ToastUtils;
import com.torvolia.unionpay.expressdelivery.EmsActivity;
import com.torvolia.unionpay.home.MyGigaretteIntegralActivity;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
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

public class OtherActivity extends BaseActivity implements PagerGridLayoutManager.PageListener {
    private PagerGridLayoutManager layoutManager;
    private HomeNewAdapter mAdapter;
    private List<MultipleItem> mData;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.backText)
    TextView backText;


    public static void startActivity(Context context){
        context.startActivity(new Intent(context, OtherActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs ahead of
        // super.onCreate and setContentView. The flags remove the title bar, hide the status bar
        // and make the navigation bar translucent.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);
        // Binding has to come before initData, which uses backText and mRecyclerView.
        ButterKnife.bind(this);
        initData();
    }

    private void initData(){
        showHomeListView();
        backText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }


    private void showHomeListView() {
        // A single MultipleItem forms the whole data set, so with one cell per page the pager has
        // exactly one page.
        mData = new ArrayList<>();
        mData.add(new MultipleItem(4));

        //布局管理器
        layoutManager = new PagerGridLayoutManager(1, 1, PagerGridLayoutManager.HORIZONTAL);
        // One row and one column per page, paged horizontally, means each item fills a full page.
        // The fling threshold and scroll speed below are set through static calls on PagerConfig,
        // not on this layout manager.
        mRecyclerView.setLayoutManager(layoutManager);
        //按页对齐
        PagerGridSnapHelper pagerGridSnapHelper = new PagerGridSnapHelper();
        pagerGridSnapHelper.attachToRecyclerView(mRecyclerView);
        //不允许连续滚动
        layoutManager.setAllowContinuousScroll(false);
        //设置滚动设置
        // 这里的fling是指fling手势,只是一个名字而已
        // 设置fling的滑动阈值,只有竖直或水平方向速度超过该阈值才会触发滚动
        PagerConfig.setFlingThreshold(1000);
        // 设置滚动速度
        PagerConfig.setMillisecondsPreInch(60);
        layoutManager.setPageListener(this);
        // The shop record is read once while the list is built and captured by the click handler.
        // The direct-store return check below therefore uses this snapshot, which may be null.
        ShopsInfo shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(), AppManager.getUserLoginInfo().getShopId());
        mAdapter = new HomeNewAdapter(this,mData);
        mAdapter.openLoadAnimation();
        // Each position's span comes from its MultipleItem, so the grid spans follow the data list
        // rather than a fixed value.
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
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Routing uses the id of the tapped child view and ignores the position. Ids not
                // listed here reach the default branch and do nothing.
                switch (view.getId()){
                    case R.id.ll_water_bill:
                        // The water bill and insurance entries show only a toast and open nothing.
                        ToastUtils.showShortToast("功能暂未开放，敬请期待");
                        break;

                    case R.id.ll_el_bill:
                        // TextUtils.isEmpty treats both null and an empty string as missing, so
                        // either case opens the input dialog first.
                        String cgtNum = AppManager.getCgtNum();
                        if(TextUtils.isEmpty(cgtNum)){
                            DialogUtil.getInstance().showEditInputDialog(OtherActivity.this, "请输入烟证号", "取消", "确定",
                                    true, new com.torvolia.unionpay.listener.OnStringDialogClick() {
                                        @Override
                                        public void string(String input) {
                                            // The entered value is stored before the code is
                                            // shown, so later taps skip the dialog and use it
                                            // directly.
                                            AppManager.setCgtNum(input);
                                            showSignInCode(input);
                                        }
                                    });
                        } else {
                            showSignInCode(cgtNum);
                        }

                        break;
                    case R.id.ll_Insurance:
                        ToastUtils.showShortToast("功能暂未开放，敬请期待");
                        break;
                    case R.id.ll_tab1:
                        IntentUtils.gotoActivity(mActivity, WarehousingActivity.class);
                        break;
                    case R.id.ll_tab3:
                        IntentUtils.gotoActivity(mActivity, StockTaskActivity.class);
                        break;
                    case R.id.ll_tab2:
                        //直营店退货需在PC端进行
                        if(shopInfo != null && shopInfo.isZhiYing()){
                            ToastUtil.TextToast(mActivity, "直营店退货请在PC端进行");
                            // Returning ends the handler; nothing follows the switch, so this has
                            // the same effect as break.
                            return;
                        }
                        IntentUtils.gotoActivity(mActivity, PurchaseReturnActivity.class);
                        break;

                    case R.id.ll_tab7:
                        IntentUtils.gotoActivity(mActivity, TaskListActivity.class);
                        break;
                    case R.id.ll_tab4:
                        IntentUtils.gotoActivity(mActivity, ScanBarCodeByScannerActivity.class);
                        break;
                    case R.id.ll_tab5:
                        IntentUtils.gotoActivity(mActivity, SummaryToadyActivity.class);
                        break;
                    case R.id.ll_tab6:
                        IntentUtils.gotoActivity(mActivity, ReportsNewActivity.class);
                        break;
                    case R.id.ll_kd:
                        IntentUtils.gotoActivity(mActivity, EmsActivity.class);
                        break;
                    case R.id.ll_kuaidai:
                        IntentUtils.gotoActivity(mActivity, MyGigaretteIntegralActivity.class);
                        break;

                    default:
                        break;

                }
            }

        });
    }

    /**
     * Shows the same sign-in QR code twice: through the presenter from DifDisplayUtils and in a
     * dialog on this activity. The presenter's copy is hidden only from the dialog's dismiss
     * listener, so closing the dialog is what removes both.
     */
    final void showSignInCode(String input) {
        DifDisplayUtils.getInstance().getDifPresenter().showQrCodeDialog("扫码到店签到", input);
        DialogUtil.getInstance().showQrCodeDialog(OtherActivity.this, "扫码到店签到", input)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        DifDisplayUtils.getInstance().getDifPresenter().hideQrCodeDialog();
                    }
                });
    }

    @Override
    public void onPageSelect(int pageIndex) {

    }

    @Override
    public void onPageSizeChanged(int pageSize) {

    }

}

/*
 * Routes taps on child views of the home grid by view id. Most ids open an activity from the
 * activity's mActivity context. The bill item first needs a stored licence number and asks for one
 * if absent. Two items only show a not-yet-available toast, and the return item is blocked for a
 * directly run shop. Ids not listed are ignored.
 */
package com.torvolia.unionpay;

import android.text.TextUtils;
import android.view.View;

import com.torvolia.unionpay.activity.ReportsNewActivity;
import com.torvolia.unionpay.activity.SummaryToadyActivity;
import com.torvolia.unionpay.activity.TaskListActivity;
import com.torvolia.unionpay.activity.main.PurchaseReturnActivity;
import com.torvolia.unionpay.activity.main.StockTaskActivity;
import com.torvolia.unionpay.activity.main.WarehousingActivity;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerActivity;
import com.torvolia.unionpay.coremodel.util.ToastUtils;
import com.torvolia.unionpay.expressdelivery.EmsActivity;
import com.torvolia.unionpay.home.MyGigaretteIntegralActivity;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ShopsInfo;

class HomeNewActivity$4 implements BaseQuickAdapter.OnItemChildClickListener {
    final HomeNewActivity activity;
    /**
     * Shop for the current session; it may be null, in which case the return check below is
     * skipped.
     */
    final ShopsInfo shopInfo;

    HomeNewActivity$4(HomeNewActivity homeActivity, ShopsInfo info) {
        activity = homeActivity;
        shopInfo = info;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_el_bill:
                String cgtNum = AppManager.getCgtNum();
                // The number entered in the dialog is saved through AppManager, so only the first
                // tap ever shows the prompt and later taps go straight to showSignInCode.
                if (TextUtils.isEmpty(cgtNum)) {
                    DialogUtil.getInstance().showEditInputDialog(activity, "请输入烟证号",
                            "取消", "确定", true, result -> {
                                AppManager.setCgtNum(result);
                                activity.showSignInCode(result);
                            });
                } else {
                    activity.showSignInCode(cgtNum);
                }
                break;
            case R.id.ll_water_bill:
                // The toast text tells the user the feature is not open yet.
                ToastUtils.showShortToast("功能暂未开放，敬请期待");

                break;
            case R.id.ll_Insurance:
                ToastUtils.showShortToast("功能暂未开放，敬请期待");
                break;
            case R.id.ll_kd:
                IntentUtils.gotoActivity(activity.mActivity, EmsActivity.class);
                break;
            case R.id.ll_kuaidai:
                IntentUtils.gotoActivity(activity.mActivity, MyGigaretteIntegralActivity.class);
                break;
            case R.id.ll_tab1:
                IntentUtils.gotoActivity(activity.mActivity, WarehousingActivity.class);
                break;
            case R.id.ll_tab2:
                // A null shopInfo counts as not directly run, so the return screen opens.
                if (shopInfo != null) {
                    if (shopInfo.isZhiYing()) {
                        ToastUtil.TextToast(activity.mActivity, "直营店退货请在PC端进行");
                        // For a directly run shop the toast says returns must be done on the PC
                        // side, and the return screen is never opened.
                        return;
                    }
                }
                IntentUtils.gotoActivity(activity.mActivity, PurchaseReturnActivity.class);
                break;
            case R.id.ll_tab3:
                IntentUtils.gotoActivity(activity.mActivity, StockTaskActivity.class);
                break;
            case R.id.ll_tab4:
                IntentUtils.gotoActivity(activity.mActivity, ScanBarCodeByScannerActivity.class);
                break;
            case R.id.ll_tab5:
                IntentUtils.gotoActivity(activity.mActivity, SummaryToadyActivity.class);
                break;
            case R.id.ll_tab6:
                IntentUtils.gotoActivity(activity.mActivity, ReportsNewActivity.class);
                break;
            case R.id.ll_tab7:
                IntentUtils.gotoActivity(activity.mActivity, TaskListActivity.class);
                break;
        }
    }
}

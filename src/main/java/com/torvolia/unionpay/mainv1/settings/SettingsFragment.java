/*
 * Backs the settings tab. It loads stored switch states from AppManager into data-bound check
 * boxes, writes local-only switches straight back to AppManager, and sends the two stock-limit
 * switches to the user settings service before storing them. initData runs when the fragment is
 * created, whenever it becomes visible again, and on main refresh notifications while it is
 * visible; each run also reloads the two stock switches from the server. A printer change is
 * broadcast through RefreshHelper tagged with TAG, so other listeners can resync while this
 * fragment ignores its own notice. Logout asks for confirmation and warns when offline sale
 * records remain, then clears session state and returns to login.
 */
package com.torvolia.unionpay.mainv1.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.torvolia.unionpay.DifDisplayUtils;
import com.torvolia.unionpay.activity.LoginActivity;
import com.torvolia.unionpay.bean.UserSetting;
import com.torvolia.unionpay.databinding.DataBindingFragment;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.view.MainHeadView;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.RefreshHelper;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.PopShowUtil;
import com.torvolia.unionpay.util.PreferenceManager;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentSettingsBinding;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 主界面-设置
 */
public class SettingsFragment  extends DataBindingFragment<FragmentSettingsBinding> {
    /**
     * TAG marks this fragment as the sender of printer changes, and the printer listener compares
     * against it to skip its own notifications.
     */
    public static final String TAG = SettingsFragment.class.getSimpleName();
    /**
     * Kept as a field so onDestroyView removes the same instance that onActivityCreated
     * registered.
     */
    private RefreshHelper.OnMainRefreshListener mainRefreshListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        // Refreshes are skipped while the tab is hidden; onHiddenChanged reloads once it is shown
        // again.
        mainRefreshListener = () -> {
            if(!isHidden()){
                initData();
            }
        };
        RefreshHelper.getInstance().addMainRefreshListener(mainRefreshListener);
    }

    @Override
    public void onDestroyView() {
        // The listener calls initData, which touches binding, so it is removed together with the
        // view rather than later.
        RefreshHelper.getInstance().removeMainRefreshListener(mainRefreshListener);
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            initData();
        }
    }

    private void initData(){
        boolean printerEnable = AppManager.getPrinterEnable();
        boolean isShowData = AppManager.getIsShowData();
        boolean stockLimitEnable = AppManager.isStockLimitEnable();
        boolean notCgtStockLimitEnable = AppManager.isNotCgtStockLimitEnable();
        boolean mainScanCodeEnable = AppManager.isMainScanCodeEnable();
        boolean abcPayScanBoxEnabled = AppManager.isAbcPayScanBoxEnabled();

        ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getUserInfo().getShopId());

        AppManager.getShowDataDay();

        List<String> spinnerStrs = new ArrayList<>(Arrays.asList("3天","5天","7天","自定义时间"));
        List<String> spinnerNums = new ArrayList<>(Arrays.asList("3","5","7","-1"));

        PopShowUtil.ListStrStyle spinnerStr = new PopShowUtil.ListStrStyle();
        spinnerStr.width = 120;
        spinnerStr.maxHeight = 140;
        spinnerStr.style = "1";
        spinnerStr.data = spinnerStrs;
        
        // On the first run these states are applied before setListener attaches any handlers, so
        // restoring them sends no save request.
        binding.cbPrinter.setChecked(printerEnable);
        binding.cbStock.setChecked(stockLimitEnable);
        binding.notCgtStock.setChecked(notCgtStockLimitEnable);
        binding.cbMainScan.setChecked(mainScanCodeEnable);
        binding.cbAbcScanBox.setChecked(abcPayScanBoxEnabled);

        binding.showMoneyCB.setChecked(isShowData);


        setListener();

        binding.tvExit.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showLogoutDialog();
            }
        });

        // A notice tagged with TAG comes from this fragment's own toggle, whose state is already
        // current. Only changes made elsewhere reset the check box from AppManager.
        RefreshHelper.getInstance().addPrinterChangeListener(tag -> {
            if (!tag.equals(TAG)){
                binding.cbPrinter.setChecked(AppManager.getPrinterEnable());
            }
        });

        // When the request returns, the server's stock settings replace the values just loaded
        // from AppManager.
        getUserSetting();
    }

    private void setListener(){

        // The printer flag is stored locally and then broadcast with TAG, so other screens update
        // while this fragment's own printer listener ignores the notice.
        binding.cbPrinter.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppManager.putPrinterEnable(isChecked);
            RefreshHelper.getInstance().notifyPrinterChange(TAG);
        });

        binding.cbStock.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The local value is written once the server has saved it, so a failed save turns
            // the switch back to it.
            saveCgtUserSetting(isChecked);
        });

        binding.notCgtStock.setOnCheckedChangeListener((buttonView, isChecked) -> {
            saveNotCgtUserSetting(isChecked);
        });

        binding.cbMainScan.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppManager.putMainScanCodeEnable(isChecked);
        });

        binding.cbAbcScanBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppManager.enableAbcPayScanBox(isChecked);
        });

        // Both the stored flag and the money display driven through DifDisplayUtils follow this
        // switch.
        binding.showMoneyCB.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            AppManager.savaState(isChecked);
            DifDisplayUtils.getInstance().isShowMoney(isChecked);
        }));

    }

    /**
     * A null or empty list of offline sale records gives the plain confirmation; otherwise the
     * prompt warns that tasks are unfinished. Both paths log out only when the user confirms.
     */
    private void showLogoutDialog() {
        List<ProdOffLineSale> realProductInfoList = ProdOffLineSaleDaoInstance.getInstance().getRealProductInfoList();
        if (realProductInfoList != null && realProductInfoList.size() != 0) {
            DialogUtil.getInstance().showNoticeDialog(getContext(), "部分任务未完成，是否退出？", "取消", "确定", b -> {
                if (b) {
                    offlineLogout();
                }
            });
        } else {
            DialogUtil.getInstance().showNoticeDialog(getContext(), "您将退出到登录界面，是否继续操作？", "取消", "确定", b -> {
                if (b) {
                    offlineLogout();
                }
            });
        }
    }

    private void logout(){
        AppManager.putCgtCustInfo(null);
        AppManager.setCgtNum("");
        AppManager.putAdvVideo(null,null);
        PreferenceManager.getInstance().setUserShopId("");
        AppManager.putUserLoginInfo(null);

        Intent intent = new Intent();
        intent.setClass(getContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }

    private void offlineLogout(){
        AppManager.offlineLogout();
        Intent intent = new Intent();
        intent.setClass(getContext(),LoginActivity.class);
        // CLEAR_TOP removes any activities above an existing LoginActivity in the task, and
        // finishing the host activity removes this screen as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * 获取用户设置
     */
    private void getUserSetting(){
        // The loading dialog is hidden in each of the three callbacks, so every outcome of the
        // request closes it.
        showLoadingDialog();
        RequestParams params = new RequestParams();
        params.put("userId", AppManager.getUserInfo().getUserId());
        params.put("shopId", AppManager.getUserLoginInfo().getShopId());
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-uc/api/user/getUserSettings", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideLoadingDialog();
                if(response.has("data")){
                    try {
                        // The server reports whether negative sales are allowed, while the
                        // switches mean a stock limit is on, so each value is inverted. For
                        // example, isNegativeSale true stores false and unchecks cbStock.
                        UserSetting userSetting = AppManager.getGson().fromJson(response.getString("data"), UserSetting.class);

                        AppManager.putStockLimitEnable(!userSetting.isNegativeSale());
                        binding.cbStock.setChecked(!userSetting.isNegativeSale());
                        AppManager.putNotCgtStockLimitEnable(!userSetting.isNotCgtNegativeSale());
                        binding.notCgtStock.setChecked(!userSetting.isNotCgtNegativeSale());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                hideLoadingDialog();
                ToastUtil.TextToast(getContext(),errorMsg);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideLoadingDialog();
                // Failures stay silent while MainHeadView.isOnline is false; the network toast
                // appears only when it is true.
                if (!MainHeadView.isOnline){
                    return;
                }
                ToastUtil.TextToast(getContext(),"网络异常");
            }
        });
    }


    /**
     * Sends the new stock-limit state with allowNegativeSales inverted: checked sends "0" and
     * unchecked sends "1". AppManager still holds the previous state until onSuccess, which is why
     * the error paths can read it back.
     */
    private void saveCgtUserSetting(boolean isChecked){
        showLoadingDialog();
        RequestParams params = new RequestParams();
        String negative = isChecked ? "0" : "1";
        params.put("userId", AppManager.getUserInfo().getUserId());
        params.put("shopId", AppManager.getUserLoginInfo().getShopId());
        params.put("allowNegativeSales", negative);
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-uc/api/user/saveUserSettings", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideLoadingDialog();
                AppManager.putStockLimitEnable(isChecked);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                hideLoadingDialog();
                ToastUtil.TextToast(getContext(),errorMsg);
                // Because the check box state really changes here, its listener runs again and
                // posts a save with the restored value.
                binding.cbStock.setChecked(AppManager.isStockLimitEnable());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideLoadingDialog();
                ToastUtil.TextToast(getContext(),"网络异常");
                binding.cbStock.setChecked(AppManager.isStockLimitEnable());
            }
        });
    }

    /**
     * Uses the same request and rollback as saveCgtUserSetting, but for notCgtStock and the
     * allowNegativeSalesNormal field: checked sends "0" and unchecked sends "1".
     */
    private void saveNotCgtUserSetting(boolean isChecked){
        showLoadingDialog();
        RequestParams params = new RequestParams();
        String negative = isChecked ? "0" : "1";
        params.put("userId", AppManager.getUserInfo().getUserId());
        params.put("shopId", AppManager.getUserLoginInfo().getShopId());
        params.put("allowNegativeSalesNormal", negative);
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-uc/api/user/saveUserSettings", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideLoadingDialog();
                AppManager.putNotCgtStockLimitEnable(isChecked);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                hideLoadingDialog();
                ToastUtil.TextToast(getContext(),errorMsg);
                binding.notCgtStock.setChecked(AppManager.isNotCgtStockLimitEnable());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideLoadingDialog();
                ToastUtil.TextToast(getContext(),"网络异常");
                binding.notCgtStock.setChecked(AppManager.isNotCgtStockLimitEnable());
            }
        });
    }
}

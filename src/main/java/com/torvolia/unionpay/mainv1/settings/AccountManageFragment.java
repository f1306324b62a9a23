/*
 * Shows the current shop's contact number and address, and a refreshable list of its employee
 * accounts with add, edit and delete actions. onViewCreated binds the views, sets up the list,
 * then fetches the shop details and starts a refresh that loads the employee list. Each action
 * builds a JSON request from the logged-in shop id and the login employee type stored in the local
 * shop table, runs it on an IO thread and handles the result on the main thread. After a
 * successful add or edit the list is fetched again; after a delete the row is removed locally. The
 * count label is rebuilt from the adapter's data each time the list changes.
 */
package com.torvolia.unionpay.mainv1.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.torvolia.unionpay.base.AppFragment;
import com.torvolia.unionpay.bean.ShopEmpInfo;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.view.MainHeadView;
import com.torvolia.unionpay.mainv1.view.RVEmptyView;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.retrofit.TokenService;
import com.torvolia.unionpay.util.SpanUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.util.XPopupHelper;
import com.torvolia.unionpay.widget.DialogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AccountManageFragment extends AppFragment {

    /**
     * These fields are null until ButterKnife.bind runs in onViewCreated, and the generated binder
     * nulls them again on unbind.
     */
    @Bind(R.id.numText)
    TextView numText;
    @Bind(R.id.locationText)
    TextView locationText;
    @Bind(R.id.employeeAccountText)
    TextView employeeAccountText;
    @Bind(R.id.addEmployeeText)
    TextView addEmployeeText;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.header)
    MaterialHeader materialHeader;

    /**
     * Holds the shown employees; updateEmpCount reads its data size, so the count label always
     * reflects this adapter, not the server total.
     */
    EmployeeAdapter employeeAdapter;
    public static AccountManageFragment newInstance() {
        // The arguments Bundle is empty; no arguments are read back anywhere in this class.
        AccountManageFragment fragment = new AccountManageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_manage, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before initView and initData, because both use the bound fields
        // straight away.
        ButterKnife.bind(this, view);
        initView();
        initData();
    }

    private void initView() {
        materialHeader.setColorSchemeColors(Color.parseColor("#007755"));
        // Setting null data makes the adapter use an empty list, so getData().size() is 0 and the
        // empty view shows until the first load completes.
        employeeAdapter = new EmployeeAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        employeeAdapter.setNewData(null);
        recyclerView.setAdapter(employeeAdapter);
        employeeAdapter.setEmptyView(new RVEmptyView(getContext()));
    }
    private void initData() {
        // A pull-down reloads both the employee list and the shop details.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getEmpList();
            getShopMasterInfo();

        });

        // The no-double-click listener keeps a quick repeated tap from opening a second add
        // dialog.
        addEmployeeText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showAddEmployeeDialog();
            }
        });

        getShopMasterInfo();
        // autoRefresh shows the refresh header and calls the refresh listener above, which starts
        // the first employee list load.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 显示添加员工对话框
     */
    private void showAddEmployeeDialog() {
        AddUpdateEmployeePopup addEmployeePopup = new AddUpdateEmployeePopup(getContext(),null);
        // The popup passes in the validated phone, the trimmed name and a role code; no id is
        // sent, which tells the server this is a new record.
        addEmployeePopup.setOnAddEmployeeListener((phone, name, role) -> {
            String shopId = AppManager.getUserLoginInfo().getShopId();
            ShopsInfo shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
            JSONObject jsonObject = new JSONObject();
            JSONObject pojo = new JSONObject();
            pojo.put("shopId",shopId);
            pojo.put("userMobile",phone);
            pojo.put("userName",name);
            pojo.put("empType",role);
            // loginEmpType is the logged-in user's type from the local shop table, not the type
            // chosen for the new employee.
            pojo.put("loginEmpType",shopInfo.getEmpType());
            jsonObject.put("pojo",pojo);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());
            showLoadingDialog();
            // The request runs on an IO thread and both callbacks run on the main thread, so they
            // can update views and show toasts.
            TokenService.instance().api().saveShopEmp(body)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> {
                        hideLoadingDialog();
                        // The popup is dismissed only on success, so after an error the typed
                        // values stay in place for another attempt.
                        addEmployeePopup.dismiss();
                        ToastUtil.TextToast(getContext(),"添加成功!");
                        getEmpList();
                    },error -> {
                        hideLoadingDialog();
                        ToastUtil.toastAppErrorMsg(getContext(),error);
                    });
        });
        XPopupHelper.showCustomCenterPopup(getContext(),addEmployeePopup);
    }

    /**
     * 查询门店基本信息
     */
    private void getShopMasterInfo() {
        JSONObject jsonObject = new JSONObject();
        JSONObject equal = new JSONObject();
        // The shop id here comes from getUserInfo, while the employee requests use
        // getUserLoginInfo.
        equal.put("shopId",AppManager.getUserInfo().getShopId());
        jsonObject.put("equal",equal);
        TokenService.instance().api().getShopMasterInfo(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(shopMasterInfo -> {
                    numText.setText(shopMasterInfo.getUserMobile());
                    // An empty or null address is shown as "-".
                    locationText.setText(TextUtils.isEmpty(shopMasterInfo.getAddress())?"-":shopMasterInfo.getAddress());
                },error -> {
                    // Errors are not toasted while MainHeadView reports the device as offline.
                    if(!MainHeadView.isOnline) return;
                    ToastUtil.toastAppErrorMsg(getContext(),error);
                });
    }
    /**
     * 获取员工列表
     */
    private void getEmpList() {
        String shopId = AppManager.getUserLoginInfo().getShopId();
        ShopsInfo shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);

        JSONObject jsonObject = new JSONObject();
        JSONObject equal = new JSONObject();
        // Only page 1 with up to 200 rows is requested, so the list and its count cover at most
        // 200 employees.
        jsonObject.put("pageIndex",1);
        jsonObject.put("pageSize",200);

        equal.put("shopId",shopId);
        equal.put("loginEmpType",shopInfo.getEmpType());
        jsonObject.put("equal",equal);
        TokenService.instance().api().getShopEmpList(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(pageList -> {
                    // finishRefresh runs on both paths, before the offline check, so the refresh
                    // header always stops.
                    refreshLayout.finishRefresh();
                    List<ShopEmpInfo> list = pageList.getList();
                    // The whole list is replaced, then the count label is rebuilt from the new
                    // data.
                    employeeAdapter.setNewData(list);
                    updateEmpCount();
                },error -> {
                    refreshLayout.finishRefresh();
                    if(!MainHeadView.isOnline) return;
                    ToastUtil.toastAppErrorMsg(getContext(),error);
                });
    }

    /**
     * 更新员工总数
     */
    final void updateEmpCount() {
        //员工账号： 员工账号：0个
        employeeAccountText.setText(new SpanUtils().append("员工账号 ").append("员工账号："+employeeAdapter.getData().size()+"个").setFontSize(14,true).create());
    }


    /**
     * Binds one row per employee, with edit and delete handlers on each row.
     */
    class EmployeeAdapter extends BaseQuickAdapter<ShopEmpInfo, BaseViewHolder> {

        public EmployeeAdapter(@Nullable List<ShopEmpInfo> data) {
            super(R.layout.adapter_employee_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopEmpInfo item) {
            // Rows alternate colors: even adapter positions are white, odd ones use the other
            // color.
            if(helper.getAdapterPosition()%2 == 0) {
                helper.itemView.setBackgroundColor(Color.WHITE);
            } else {
                helper.itemView.setBackgroundColor(Color.parseColor("#FAFAFA"));
            }
            // Numbers are one-based and padded to two digits: position 0 shows "01", position 9
            // shows "10", position 99 shows "100".
            if(helper.getAdapterPosition()+1>=10) {
                helper.setText(R.id.numberText,""+(helper.getAdapterPosition()+1));
            } else {
                helper.setText(R.id.numberText,"0"+(helper.getAdapterPosition()+1));
            }

            helper.setText(R.id.nameText,item.getUserName());
            helper.setText(R.id.phoneText,item.getUserMobile());
            // "003" and "003001" each map to their own label; any other type, including null, gets
            // the third label.
            helper.setText(R.id.roleText,"003".equals(item.getEmpType())?"店主":"003001".equals(item.getEmpType())?"管理员":"营业员");
            helper.getView(R.id.modifyText).setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    handleModifyAccount(item);
                }
            });
            helper.getView(R.id.deleteAccountText).setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The position is read when delete is tapped, not when the row was bound, and
                    // later passed to remove.
                    handleDeleteAccount(item,helper.getAdapterPosition());
                }
            });
        }
    }

    /**
     * 修改员工信息
     */
    private void handleModifyAccount(ShopEmpInfo shopEmpInfo) {
        // Passing the row's item puts the popup in edit mode, where it fills in the current phone,
        // name and role.
        AddUpdateEmployeePopup addUpdateEmployeePopup = new AddUpdateEmployeePopup(getContext(),shopEmpInfo);
        addUpdateEmployeePopup.setOnAddEmployeeListener(new AddUpdateEmployeePopup.OnAddUpdateEmployeeListener() {
            @Override
            public void addEmployee(String phone, String name, String role) {
                String shopId = AppManager.getUserLoginInfo().getShopId();
                ShopsInfo shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
                JSONObject jsonObject = new JSONObject();
                JSONObject pojo = new JSONObject();
                // The record's id tells the server which employee to update; the rest of the body
                // matches the add request.
                pojo.put("id",shopEmpInfo.getId());
                pojo.put("shopId",shopId);
                pojo.put("userMobile",phone);
                pojo.put("userName",name);
                pojo.put("empType",role);
                pojo.put("loginEmpType",shopInfo.getEmpType());
                jsonObject.put("pojo",pojo);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());
                showLoadingDialog();
                TokenService.instance().api().updateShopEmp(body)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(response -> {
                            hideLoadingDialog();
                            addUpdateEmployeePopup.dismiss();
                            ToastUtil.TextToast(getContext(),"修改成功!");
                            getEmpList();
                        },error -> {
                            hideLoadingDialog();
                            ToastUtil.toastAppErrorMsg(getContext(),error);
                        });
            }
        });
        XPopupHelper.showCustomCenterPopup(getContext(),addUpdateEmployeePopup);

    }
    /**
     * 删除员工账号
     */
    private void handleDeleteAccount(ShopEmpInfo shopEmpInfo,int position) {
        // The delete request is built and sent only after the user confirms in the message dialog.
        DialogUtil.getInstance().showMessageDialog(getContext(), "提示", "确定要删除该员工？", new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showLoadingDialog();
                String shopId = AppManager.getUserLoginInfo().getShopId();
                ShopsInfo shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
                JSONObject jsonObject = new JSONObject();
                JSONObject pojo = new JSONObject();
                pojo.put("id",shopEmpInfo.getId());
                pojo.put("shopId",shopId);
                pojo.put("loginEmpType",shopInfo.getEmpType());
                jsonObject.put("pojo",pojo);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());
                TokenService.instance().api().deleteShopEmp(body)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(response -> {
                            hideLoadingDialog();
                            // On success the row is removed locally by its position instead of
                            // reloading, and the count is rebuilt after the removal.
                            employeeAdapter.remove(position);
                            updateEmpCount();
                            ToastUtil.TextToast(getContext(),"删除成功！");
                        },error -> {
                            hideLoadingDialog();
                            ToastUtil.toastAppErrorMsg(getContext(),error);
                        });
            }
        });
    }
}

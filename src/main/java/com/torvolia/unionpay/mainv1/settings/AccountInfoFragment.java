/*
 * Shows the shop's name and type, the owner's user name and a numbered list of staff accounts.
 * Each row offers a password change and a delete action, and a button adds a new staff member.
 * onActivityCreated fills the fields from the login info and the local shop table, then wires the
 * views and the adapter to the staff list. Each dialog reports its result through a toast.
 */
package com.torvolia.unionpay.mainv1.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.torvolia.unionpay.databinding.DataBindingFragment;
import com.torvolia.unionpay.databinding.SimpleRecyclerViewAdapter;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.response.AccountInfo;
import com.torvolia.unionpay.widget.DialogUtil;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentAccountInfoBinding;
import com.cloud.shop.databinding.ItemAccountManageBinding;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号管理界面
 */
public class AccountInfoFragment extends DataBindingFragment<FragmentAccountInfoBinding> {

    private ShopsInfo shopsInfo;
    private String shopId;
    private List<AccountInfo> shoppers;
    /**
     * Only the add button is handled; any other id gets no action.
     */
    private View.OnClickListener onViewClick = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            int i = view.getId();
            if (i == R.id.tv_add) {
                showAddDialog();

            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_info, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must run first, because initView hands shoppers to the adapter and the list is
        // null until initData builds it.
        initData();
        initView();
    }

    private void initView() {
        binding.tvAdd.setOnClickListener(onViewClick);
        binding.tvOwn.setText(AppManager.getUserInfo().getUserName());
        binding.rvShopper.setHasFixedSize(true);
        binding.rvShopper.setItemAnimator(null);

        SimpleRecyclerViewAdapter adapter = new SimpleRecyclerViewAdapter<>();

        adapter.register(R.layout.item_account_manage,
                (SimpleRecyclerViewAdapter.ItemBinding<ItemAccountManageBinding, AccountInfo>) (binding1, info) -> {
            // indexOf runs on every bind and gives a 1-based number, e.g. the second entry,
            // demo111, shows 2. It relies on AccountInfo equality, and an item not in the list
            // would show 0.
            index = shoppers.indexOf(info) + 1;
            binding1.tvIndex.setText(String.format("%d", index));
            binding1.setInfo(info);

            // Listeners are set again on each bind so they act on the row's current item rather
            // than on one from a recycled view.
            binding1.tvModifyPwd.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    showModifyPwdDialog(info);
                }
            });
            binding1.tvDelete.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    showDeleteShopperDialog(info);
                }
            });
        });
        adapter.setItems(shoppers);
        binding.rvShopper.setAdapter(adapter);


    }

    /**
     * Each row bind writes this field and only the bind reads it, so it holds the number of the
     * row bound most recently.
     */
    private int index = 0;

    private void initData() {
        shopId = AppManager.getUserLoginInfo().getShopId();
        // The shop is looked up by id alone, and its name and type label fill the header.
        shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
        String shopName = shopsInfo.getShopName();
        binding.tvShopName.setText(String.format("%s (%s)", shopName,
                shopsInfo.getShopTypeStr()));
        //固定的示例店员数据
        shoppers = new ArrayList<>();
        AccountInfo info = new AccountInfo();
        info.setName("demo");
        info.setRole("收银员");
        shoppers.add(info);

        AccountInfo info1 = new AccountInfo();
        info1.setName("demo111");
        info1.setRole("收银员");
        shoppers.add(info1);

    }

    /**
     * 修改密码
     */
    private Dialog modifyShopperDialogialog;

    final void showModifyPwdDialog(AccountInfo shopper) {
        // A one-element array stays effectively final for the lambda while its slot can still
        // change; the dialog receives the array, and the callback reads newPwd[0] when it fires.
        String[] newPwd = new String[1];
        modifyShopperDialogialog = DialogUtil.getInstance().showModifyShopperDialog(getActivity(), newPwd, () -> {
            getToastInfo("修改密码：" + newPwd[0]);
            modifyShopperDialogialog.dismiss();
        });

    }

    /**
     * 删除账号
     */
    final void showDeleteShopperDialog(AccountInfo shopper) {
        // Nothing runs when the user cancels; confirming only shows a toast with the staff
        // member's name.
        DialogUtil.getInstance().showNoticeDialog(getContext(), "您即将删除店员：" + shopper.getName() + ",是否确定",
                "取消", "确定", (isSure) -> {
                    if (isSure) {
                        getToastInfo("删除店员操作：" + shopper.getName());
                    }
                });
    }

    /**
     * 添加账号
     */
    private Dialog addShopperDialog;

    private void showAddDialog() {
        // The callback reads both slots and shows them joined by a hyphen; the dialog field is
        // assigned when the show call returns, before a user action can trigger the callback's
        // dismiss.
        String[] newName = new String[2];
        addShopperDialog = DialogUtil.getInstance().showAddShopperDialog(getContext(), newName, () -> {
            getToastInfo("添加店员：" + newName[0] + "-" + newName[1]);
            addShopperDialog.dismiss();
        });

    }
}

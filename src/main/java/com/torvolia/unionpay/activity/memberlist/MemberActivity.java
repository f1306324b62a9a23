/*
 * Hosts the member screens in one container, switching fragments by hiding and showing them rather
 * than replacing them. onCreate builds two parallel lists, fragments in mViews and their labels in
 * type, feeds the labels to a vertical tab list whose click position indexes mViews, and shows the
 * first fragment. For the employee type matching the literal below only the member list is built
 * and the tab list is hidden, so mViews and type must always keep the same order and size.
 */
package com.torvolia.unionpay.activity.memberlist;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvolia.unionpay.adapter.MessageTypeAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.fragments.BIH5Fragment;
import com.torvolia.unionpay.manager.AppManager;
import com.cloud.shop.R;
import com.cloud.shop.databinding.ActivityMemberBinding;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;

import java.util.ArrayList;
import java.util.List;

public class MemberActivity extends BaseActivity {

    private List<Fragment> mViews = new ArrayList<>();

    private Fragment current_fragment;

    private ActivityMemberBinding binding;
    private List<String> type = new ArrayList<>();
    private ShopsInfo shopInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_member);
        binding.setLifecycleOwner(this);
        // After recreation the framework restores the old fragments into the container; the
        // returned transaction is committed synchronously so the container is settled before the
        // fresh fragments below are added over it.
        if (savedInstanceState != null) {
            removeRestoredFragments(R.id.reports_container).commitNow();
        }

        binding.header.tvTitle.setText("会员");

        binding.header.tvBack.setOnClickListener(v -> finish());
        binding.header.ivLeft.setOnClickListener(v -> finish());

        mViews.add(new MemberListFragment());
        type.add("会员列表");

        shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(), AppManager.getUserInfo().getShopId());
        if (!"003002".equals(shopInfo.getEmpType())) {
            mViews.add(BIH5Fragment.newInstance("type_member_sales"));
            type.add("会员消费统计");
        } else {
            binding.rvMessType.setVisibility(View.GONE);
        }

        MessageTypeAdapter adapter = new MessageTypeAdapter(this, type, (pos) -> {
            startFragmentAdd(mViews.get(pos));
        });
        binding.rvMessType.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMessType.setAdapter(adapter);

        startFragmentAdd(mViews.get(0));
    }

    private void startFragmentAdd(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // On the first call the fragment is added and becomes current, so the check below is false
        // and nothing more is committed.
        if (current_fragment == null) {
            fragmentTransaction
                    .add(R.id.reports_container, fragment)
                    .commit();
            current_fragment = fragment;
        }

        // Selecting the fragment already shown commits nothing; otherwise the current one is
        // hidden, and the target is added on its first visit and only shown afterwards, which
        // keeps its state and fires its onHiddenChanged.
        if (current_fragment != fragment) {
            if (!fragment.isAdded()) {
                fragmentTransaction.hide(current_fragment)
                        .add(R.id.reports_container, fragment)
                        .commit();
            } else {
                fragmentTransaction.hide(current_fragment)
                        .show(fragment)
                        .commit();
            }
            current_fragment = fragment;
        }
    }
}

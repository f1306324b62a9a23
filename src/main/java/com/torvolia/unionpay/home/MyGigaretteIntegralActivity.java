/*
 * Hosts a single score fragment in the fl_container frame and gives the page a title bar whose
 * left header closes the activity. startFragmentAdd switches the visible fragment by hiding the
 * current one and showing or adding the new one, using current_fragment to remember which fragment
 * is on screen.
 */
package com.torvolia.unionpay.home;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.fragments.ScoreFragment;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.cloud.shop.R;
import com.cloud.shop.databinding.ActivityMyGigaretteIntegralBinding;

/**
 * 我的---零售户评分页面
 *
 */
public class MyGigaretteIntegralActivity extends BaseActivity {
    /**
     * Null until the first fragment is added. It is not restored when the activity is recreated.
     */
    private Fragment current_fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMyGigaretteIntegralBinding mBinding=DataBindingUtil.setContentView(this, R.layout.activity_my_gigarette_integral);
        // Only on a fresh start, because the fragment manager restores previously added fragments
        // after recreation, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            startFragmentAdd(ScoreFragment.newInstance());
        }
        mBinding.title.tvTitle.setText("零售户评分");
        mBinding.title.headerLeft.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();

            }
        });
    }

    /**
     * 切换Fragment 有则显示 没有就加
     */
    private void startFragmentAdd(Fragment fragment) {
        // One transaction is begun per call. Each path commits it at most once, and the first-add
        // path sets current_fragment so the switch branch below is skipped.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        //第一次需要commit一次，避免空指针
        if (current_fragment == null) {
            fragmentTransaction.add(R.id.fl_container, fragment).commit();
            current_fragment = fragment;
        }

        // Example: with A current and B never added, A is hidden and B added. Calling with A again
        // hides B and shows A, so both keep their state.
        if (current_fragment != fragment) {
            if (!fragment.isAdded()) {
                fragmentTransaction.hide(current_fragment).add(R.id.fl_container, fragment).commit();
            } else {
                fragmentTransaction.hide(current_fragment).show(fragment).commit();
            }
            current_fragment = fragment;
        }
    }
}

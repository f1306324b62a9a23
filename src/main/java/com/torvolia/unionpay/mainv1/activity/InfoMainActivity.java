/*
 * Hosts the info main fragment: startActivity launches the screen, and onCreate inflates the
 * container layout and places InfoMainFragment in it on first creation.
 */
package com.torvolia.unionpay.mainv1.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.mainv1.info.InfoMainFragment;
import com.cloud.shop.R;

public class InfoMainActivity extends BaseActivity {
    public static void startActivity(Context context) {
       Intent intent = new Intent(context,InfoMainActivity.class);
       context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_main);
        ButterKnife.bind(this);


        // Skipped after recreation because the fragment manager restores the fragment it already
        // holds, so adding again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container,InfoMainFragment.newInstance()).commitAllowingStateLoss();
        }
    }
}

/*
 * Hosts OfflineOrderFragment inside the container view of its layout; other screens open it with
 * startActivity and a Context.
 */
package com.torvolia.unionpay.mainv1.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.fragments.OfflineOrderFragment;
import com.cloud.shop.R;

/**
 * 离线订单
 */

public class OfflineOrderActivity extends BaseActivity{

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, OfflineOrderActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_order);
        ButterKnife.bind(this);
        
       // When the activity is recreated, the fragment manager restores the fragment it already
       // held, so adding only when there is no saved state avoids a second copy;
       // commitAllowingStateLoss lets the commit go ahead even after state was saved.
       if (savedInstanceState == null) {
           getSupportFragmentManager().beginTransaction().add(R.id.container, OfflineOrderFragment.newInstance()).commitAllowingStateLoss();
       }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

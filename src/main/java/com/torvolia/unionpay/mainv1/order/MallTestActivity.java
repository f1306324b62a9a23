/*
 * Test host activity that sets the activity_mall_test layout and places a new CgtListFragment in
 * the fl_stock container.
 */
package com.torvolia.unionpay.mainv1.order;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torvolia.unionpay.mainv1.order.mall.CgtListFragment;
import com.cloud.shop.R;

/**
 * 测试用：承载卷烟列表页面
 */

public class MallTestActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_test);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_stock, new CgtListFragment()).commit();
    }
}

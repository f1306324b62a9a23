/*
 * Click listener that keeps its HomeNewActivity and calls its logout() through
 * OnNoDoubleClickListener's onNoDoubleClick hook.
 */
package com.torvolia.unionpay;

import android.view.View;

import com.torvolia.unionpay.listener.OnNoDoubleClickListener;

class HomeNewActivity$1 extends OnNoDoubleClickListener {
    final HomeNewActivity activity;

    HomeNewActivity$1(HomeNewActivity homeActivity) {
        super();
        activity = homeActivity;
    }

    @Override
    public void onNoDoubleClick(View view) {
        activity.logout();
    }
}

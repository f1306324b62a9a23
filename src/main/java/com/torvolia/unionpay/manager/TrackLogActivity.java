/*
 * Shows the locally recorded tracking log entries in a list, with their count in the title.
 * onCreate inflates the layout, binds the views and builds the adapter, then loads the entries
 * from TrackingManager on an io thread and hands them to the adapter on the main thread. The title
 * bar's right-hand button opens ApiLogActivity.
 */
package com.torvolia.unionpay.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.view.RVEmptyView;
import com.torvolia.unionpay.mainv1.view.TitleBarView;
import com.torvolia.unionpay.util.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;
import com.greendao.dblib.bean.TrackLogInfo;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TrackLogActivity extends BaseActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TrackLogActivity.class);
        context.startActivity(intent);
    }


    @Bind(R.id.titleBarView)
    TitleBarView titleBarView;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private MyAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_log);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and initView must run before initData so the adapter exists when the data
        // arrives.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts without data and shows the empty view until initData supplies
        // entries.
        myAdapter = new MyAdapter(null);
        recyclerView.setAdapter(myAdapter);
        myAdapter.setEmptyView(new RVEmptyView(getContext()));

        titleBarView.setRight("接口日志", new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ApiLogActivity.startActivity(getContext());
            }
        });
    }

    @SuppressLint("CheckResult")
    private void initData() {
        showLoadingDialog();
        // The list is read off the main thread. A loading dialog covers the wait and is hidden on
        // both success and error, and an error leaves the title and the empty list unchanged.
        Single.fromCallable(() -> TrackingManager.getInstance().getDataList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(trackLogInfos -> {
                    hideLoadingDialog();
                    // The entry count is appended in parentheses, so 12 entries give a title
                    // ending in (12).
                    titleBarView.setTitle("操作日志(" + trackLogInfos.size() + ")");
                    myAdapter.setNewData(trackLogInfos);
                }, throwable -> hideLoadingDialog());
    }

    /**
     * Fills one row of adapter_track_log_item with the fields of one log entry.
     */
    private static class MyAdapter extends BaseQuickAdapter<TrackLogInfo, BaseViewHolder> {

        public MyAdapter(@Nullable List<TrackLogInfo> data) {
            super(R.layout.adapter_track_log_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TrackLogInfo item) {
            TextView idText = helper.getView(R.id.idText);
            idText.setText(item.getTrackId());
            // Entries whose upload flag is 1 are shown in bold. The normal branch is needed
            // because a recycled row may still be bold from an earlier entry.
            if (item.getUploadFlag() == 1) {
                idText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                idText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            helper.setText(R.id.timeText, DateUtil.getYMDhhTime(item.getOperateTime()));
            helper.setText(R.id.menuNameText, item.getMenuName());
            helper.setText(R.id.functionNameText, item.getFunctionName());
            helper.setText(R.id.typeText, item.getOperateType());
            helper.setText(R.id.descText, item.getOperateDesc());
            helper.setText(R.id.userIdText, item.getUserId());
            helper.setText(R.id.userNameText, item.getUserName());
            helper.setText(R.id.pageNameText, item.getPageName());
            helper.setText(R.id.apiAddressText, item.getApiPath());
            helper.setText(R.id.deviceIdText, item.getDeviceId());
            helper.setText(R.id.paramsText, item.getExtra());
        }
    }
}

/*
 * ApiLogActivity shows stored API call logs in a list, with a title that gives the entry count and
 * a title-bar action that clears them. onCreate binds the views, sets up the list, then loads
 * data. Loading runs the log query on an IO thread and hands the result to the adapter on the main
 * thread. A loading dialog is shown around each load. Long parameter and response texts are cut to
 * 100 characters in the list, and a tap opens them in full in a sized dialog.
 */
package com.torvolia.unionpay.manager;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.torvolia.unionpay.util.ScreenUtils;
import com.torvolia.unionpay.widget.DialogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ApiLogInfo;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ApiLogActivity extends BaseActivity {
    @Bind(R.id.titleBarView)
    TitleBarView titleBarView;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created once in initView and reused; each load replaces its data rather than making a new
     * adapter.
     */
    private MyAdapter myAdapter;

    /**
     * Opens this screen with a plain explicit intent and no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ApiLogActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_api_log);
        // Binding must come before initView, which uses titleBarView and recyclerView, and
        // initView must come before initData, whose callback writes into myAdapter.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no rows, so the empty view set below shows until the first load
        // returns.
        myAdapter = new MyAdapter(null);
        recyclerView.setAdapter(myAdapter);
        myAdapter.setEmptyView(new RVEmptyView(getContext()));
        titleBarView.setRight("清除日志", new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                DialogUtil.getInstance().showMsgDialog(getContext(), "提示", "清除日志？", "暂不清除", "确认清除", new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Reloading right after clearing refreshes both the list and the count in
                        // the title.
                        TrackingManager.getInstance().clearApiData();
                        initData();
                    }
                });
            }
        });
    }

    @SuppressLint("CheckResult")
    private void initData() {
        // This runs on the calling thread before the loading dialog and the background query, on
        // the first load and on every reload after clearing.
        TrackingManager.getInstance().executeDeleteApiDataLogic();
        showLoadingDialog();
        // The query runs on an IO thread and the result is observed on the main thread because the
        // callback updates views. On error only the dialog is hidden, so the previous list and
        // title stay.
        Single.fromCallable(() -> TrackingManager.getInstance().getApiDataList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    hideLoadingDialog();
                    // With 12 entries the title reads the log label followed by (12).
                    titleBarView.setTitle("接口日志(" + data.size() + ")");
                    myAdapter.setNewData(data);
                }, throwable -> {
                    hideLoadingDialog();
                });
    }

    /**
     * Fills one row of adapter_api_log_item per ApiLogInfo with its id, formatted operate time,
     * API path, parameters and response.
     */
    private class MyAdapter extends BaseQuickAdapter<ApiLogInfo, BaseViewHolder> {

        public MyAdapter(@Nullable List<ApiLogInfo> data) {
            super(R.layout.adapter_api_log_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ApiLogInfo item) {
            helper.setText(R.id.idText, item.getLogId());
            helper.setText(R.id.timeText, DateUtil.getYMDhhTime(item.getOperateTime()));
            helper.setText(R.id.apiAddressText, item.getApiPath());
            //部分字段长度限制显示
            if (item.getApiParam().length() > 100) {
                helper.setText(R.id.paramsText, item.getApiParam().substring(0, 100));
            } else {
                helper.setText(R.id.paramsText, item.getApiParam());
            }
            helper.getView(R.id.paramsText).setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The full-text dialog opens only when the parameters were cut. Tapping a
                    // short parameter text does nothing.
                    if (item.getApiParam().length() > 100) {
                        showInfoDetailDialog(item.getApiParam());
                    }
                }
            });
            TextView responseText = helper.getView(R.id.responseText);
            if (item.getApiResponse().length() > 100) {
                responseText.setText(item.getApiResponse().substring(0, 100));
            } else {
                responseText.setText(item.getApiResponse());
            }
            responseText.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Unlike the parameter text, the response opens the dialog on every tap,
                    // whatever its length.
                    showInfoDetailDialog(item.getApiResponse());
                }
            });
        }
    }

    /**
     * Shows the full content in a dialog. Touching outside does not close it, and the close image
     * dismisses it.
     */
    private void showInfoDetailDialog(String content) {
        Dialog dialog = new Dialog(getContext(), R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_api_response, null);
        TextView contentText = view.findViewById(R.id.contentText);
        View closeImage = view.findViewById(R.id.closeImage);
        contentText.setText(content);
        closeImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        //调整dialog背景大小
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Clearing the decor padding lets the window size set below go to the content.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // On a 1920 by 1080 screen this gives a height of 1632 and a width of 864 pixels.
        layoutParams.height = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.85);
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8);
        dialogWindow.setAttributes(layoutParams);
        dialog.show();
    }
}

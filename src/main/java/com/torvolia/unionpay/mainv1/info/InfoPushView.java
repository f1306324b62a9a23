package com.torvolia.unionpay.mainv1.info;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.torvolia.unionpay.bean.CgtCustInfo;
import com.torvolia.unionpay.bean.HeadlineInfo;
import com.torvolia.unionpay.bean.PageList;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.activity.InfoMainActivity;
import com.torvolia.unionpay.mainv1.view.MainHeadView;
import com.torvolia.unionpay.mainv1.view.RVEmptyView;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.retrofit.TokenService;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.SpanUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.torvolia.unionpay.widget.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InfoPushView extends FrameLayout {
    @Bind(R.id.titleText)
    TextView titleText;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.todayCountText)
    TextView todayCountText;
    @Bind(R.id.monthCountText)
    TextView monthCountText;

    private InfoPushAdapter adapter;
    private LoadingDialog mLoadingDialog;

    public InfoPushView(@NonNull Context context) {
        this(context, null);
    }

    public InfoPushView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int layoutId = R.layout.view_info_push;
        View view = inflate(context, layoutId, this);
        ButterKnife.bind(view);

        initView();
    }

    private void initView() {
        adapter = new InfoPushAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        titleText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (TextUtils.isEmpty(getCustCode())) {
                    ToastUtil.TextToast(getContext(), "请授权卷烟证号后，再使用该功能！");
                    return;
                }
                InfoMainActivity.startActivity(getContext());
            }
        });

        todayCountText.setOnClickListener(v -> titleText.performClick());
        monthCountText.setOnClickListener(v -> titleText.performClick());

        adapter.setEmptyView(new RVEmptyView(getContext()));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                getDetail(InfoPushView.this.adapter.getItem(position).getInfoSlotId());
                markRead(InfoPushView.this.adapter.getItem(position).getInfoSlotId());

            }
        });

        refreshData();
    }

    public void refreshData() {
        CgtCustInfo cgtCustInfo = AppManager.getCgtCustInfo();
        if (cgtCustInfo == null) {
            todayCountText.setText(new SpanUtils()
                    .append("未读\n").append("0").setFontSize(21, true).setForegroundColor(Color.parseColor("#F40012")).setBold()
                    .create());
            monthCountText.setText(new SpanUtils()
                    .append("本月次数\n").append("0").setFontSize(21, true).setForegroundColor(Color.parseColor("#017457")).setBold()
                    .create());
            adapter.setNewData(null);
            return;
        }

        String custCode = getCustCode();
        JSONObject param = new JSONObject();
        JSONObject equal = new JSONObject();
        equal.put("infoColumnCode", "601,602,603,604");
        equal.put("catalogId", "");
        equal.put("custCode", custCode);

        param.put("pageIndex", 1);
        param.put("pageSize", 100);
        param.put("equal", equal);

        TokenService.instance().api()
                .getHeadLineInfoList(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(infoPushEntity -> {
                    PageList<HeadlineInfo> page = infoPushEntity.getPage();
                    if (page == null) return;
                    todayCountText.setText(new SpanUtils()
                            .append("未读\n").append("" + infoPushEntity.getMonthNoRead())
                            .setFontSize(21, true).setForegroundColor(Color.parseColor("#F40012")).setBold()
                            .create());
                    monthCountText.setText(new SpanUtils()
                            .append("本月次数\n").append("" + infoPushEntity.getMonthCount())
                            .setFontSize(21, true).setForegroundColor(Color.parseColor("#017457")).setBold()
                            .create());
                    List<HeadlineInfo> list = page.getList();
                    this.adapter.setNewData(list);
                }, throwable -> {
                    if (!MainHeadView.isOnline) return;
                    ToastUtil.toastAppErrorMsg(getContext(), throwable);
                });
    }

    private String getCustCode() {
        CgtCustInfo cgtCustInfo = AppManager.getCgtCustInfo();
        return cgtCustInfo != null ? cgtCustInfo.getCustCode() : "";
    }

    private static class InfoPushAdapter extends BaseQuickAdapter<HeadlineInfo, BaseViewHolder> {

        public InfoPushAdapter(@Nullable List<HeadlineInfo> data) {
            super(R.layout.adapter_info_push_item, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, HeadlineInfo item) {
            TextView view = helper.getView(R.id.titleText);

            String catalogId = item.getCatalogId();
            if ("100".equals(catalogId)) {
                view.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_info_notice, 0, 0, 0);
            } else if ("103".equals(catalogId)) {
                view.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_info_suggest, 0, 0, 0);
            } else if ("300".equals(catalogId)) {
                view.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_info_activity, 0, 0, 0);
            } else if ("400".equals(catalogId)) {
                view.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_info_zx, 0, 0, 0);
            } else if ("500".equals(catalogId)) {
                view.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_info_order, 0, 0, 0);
            } else {
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            view.setText(item.getInfoThemeName());

            helper.setText(R.id.contentText, item.getInfoShowTitle());

            String date = "";
            try {
                date = DateUtil.getYMDhhTime(item.getReleaseTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
            helper.setText(R.id.dateText, date);

            helper.getView(R.id.closeImage).setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    getData().remove(helper.getAdapterPosition());
                    notifyItemRemoved(helper.getAdapterPosition());
                }
            });
        }

    }

    private void getDetail(String id) {
        JSONObject param = new JSONObject();
        JSONObject equal = new JSONObject();
        equal.put("infoSlotId", id);
        equal.put("custCode", getCustCode());
        param.put("equal", equal);

        TokenService.instance().api()
                .getInfoDetailById2(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(homeInfoBean -> {
                    hideLoadingDialog();
                    String htmlCode = homeInfoBean.getHtmlCode();
                    DialogUtil.getInstance().showInfoDetailDialog(getContext(), htmlCode);
                    refreshData();
                }, throwable -> {
                    hideLoadingDialog();
                    if (!MainHeadView.isOnline) return;
                    ToastUtil.toastAppErrorMsg(getContext(), throwable);
                });
    }

    private void markRead(String id) {
        JSONObject json = new JSONObject();
        JSONObject pojo = new JSONObject();
        pojo.put("infoSlotId", id);
        pojo.put("custCode", getCustCode());
        json.put("pojo", pojo);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

        // Result and errors are ignored
        TokenService.instance().api()
                .markInfoRead(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(r -> {
                }, r -> {
                });
    }

    /**
     * show加载布局
     */
    protected LoadingDialog showLoadingDialog() {
        try {
            if (mLoadingDialog == null)
                mLoadingDialog = new LoadingDialog(getContext());
            mLoadingDialog.showLoadingDialog();
        } catch (Exception ignored) {
        }
        return mLoadingDialog;
    }

    /**
     * hide加载布局
     */
    protected void hideLoadingDialog() {
        if (mLoadingDialog != null) mLoadingDialog.hideLoadingDialog();
    }

}

/*
 * Lists a shop's members with a phone search, two totals and an edit action. onViewCreated binds
 * the views, then initView sets up the list and initData wires pull-to-refresh and search, both of
 * which end in getDataList, which posts one request and fills the rows and totals from the
 * response. Each row's modify button opens an edit dialog whose parameters modifyMemberData posts,
 * and a successful edit starts a new refresh. The list is also reloaded whenever the host shows
 * this fragment again after hiding it.
 */
package com.torvolia.unionpay.activity.memberlist;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.base.AppFragment;
import com.torvolia.unionpay.coremodel.data.entities.MemberPointsEntity;
import com.torvolia.unionpay.coremodel.data.entities.MemberPointsSummary;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.view.MainHeadView;
import com.torvolia.unionpay.mainv1.view.RVEmptyView;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员列表
 */

public class MemberListFragment extends AppFragment {

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MemberListAdapter memberListAdapter;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.header)
    MaterialHeader materialHeader;
    @Bind(R.id.memberCountText)
    TextView memberCountText;
    @Bind(R.id.integralText)
    TextView integralText;
    @Bind(R.id.phoneEdit)
    EditText phoneEdit;
    @Bind(R.id.searchText)
    TextView searchText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_member_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before initView and initData, which use them at once.
        ButterKnife.bind(this, view);
        initView();
        initData();
    }

    private void initView() {
        // Keeps the soft keyboard hidden when the window gets focus; the mode is set on the host
        // activity's whole window, not just on this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        materialHeader.setColorSchemeColors(Color.parseColor("#007755"));

        // The adapter starts with no data, so the empty view shows until getDataList supplies
        // rows.
        memberListAdapter = new MemberListAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(memberListAdapter);
        memberListAdapter.setEmptyView(new RVEmptyView(getContext()));
    }

    private void initData() {
        // Every refresh, whether pulled, started by search or by a successful edit, goes through
        // getDataList.
        refreshLayout.setOnRefreshListener((refreshLayout) -> getDataList());
        searchText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Search starts a refresh rather than calling getDataList directly, so the spinner
                // shows and the phone filter is read when the request is built.
                refreshLayout.autoRefresh();
                hideSoftKeyboard();
            }
        });
        refreshLayout.autoRefresh();
    }

    /**
     * Binds one MemberPointsEntity per row; empty fields show "----", except points, which show 0.
     */
    private class MemberListAdapter extends BaseQuickAdapter<MemberPointsEntity, BaseViewHolder> {

        public MemberListAdapter(@Nullable List<MemberPointsEntity> data) {
            super(R.layout.act_member_list_items, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MemberPointsEntity item) {
            String user_name = item.getUser_name();

            // Example of the fallback: a name of "-" with mobile 12345678901 displays 123****8901,
            // while a mobile that isn't exactly 11 characters shows "----" instead.
            if ("-".equals(user_name) || TextUtils.isEmpty(user_name)) {//部分用户名不存在,采用手机号码代替用户名,并且隐藏中间四位
                String mobile = item.getMobile();
                if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {
                    helper.setText(R.id.user_name, mobile.substring(0, 3) + "****" + mobile.substring(7, 11));
                } else {
                    helper.setText(R.id.user_name, "----");
                }
            } else {
                helper.setText(R.id.user_name, item.getUser_name().trim());
            }

            if (TextUtils.isEmpty(item.getAge())) {
                helper.setText(R.id.user_age, "----");
            } else {
                helper.setText(R.id.user_age, item.getAge());
            }


            if (TextUtils.isEmpty(item.getSex())) {
                helper.setText(R.id.user_sex, "----");
            } else {
                helper.setText(R.id.user_sex, item.getSex().trim() + "");
            }

            if (TextUtils.isEmpty(item.getUser_code())) {
                helper.setText(R.id.userCodeText, "----");
            } else {
                helper.setText(R.id.userCodeText, item.getUser_code());
            }

            // Mobile and creation time are set as given, with no placeholder.
            helper.setText(R.id.mp_phoneNum, item.getMobile());

            if (TextUtils.isEmpty(item.getIntegral())) {
                helper.setText(R.id.mp_score, "0");
            } else {
                helper.setText(R.id.mp_score, item.getIntegral().trim() + "");
            }
            helper.setText(R.id.mp_re_time, item.getCreate_time());

            // The listener is replaced on every bind, so a recycled row always edits the entity it
            // currently shows.
            helper.getView(R.id.tv_modify).setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    hideSoftKeyboard();
                    // Edits are offered only while MainHeadView reports being online; otherwise a
                    // toast is shown.
                    if (MainHeadView.isOnline) {
                        showModifyMemberDialog(item);
                    } else {
                        ToastUtil.TextToast(MemberListFragment.this.getContext(), "当前无网络，无法进行该操作！");
                    }
                }
            });

        }
    }

    /**
     * 获取列表数据
     */
    private void getDataList() {
        // The trimmed phone text acts as a filter; when it is empty no mobile parameter is sent
        // and all members are requested.
        String mobile = phoneEdit.getText().toString().trim();
        RequestParams requestParams = new RequestParams();
        // Always requests the fixed range 1 to 500, with no further paging.
        requestParams.put("beginNum", 1);
        requestParams.put("endNum", 500);
        requestParams.put("shopId", AppManager.getUserLoginInfo().getShopId());

        if (!TextUtils.isEmpty(mobile)) {
            requestParams.put("mobile", mobile);
        }

        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-admin/pos/getUserInfoV2", requestParams, new AppHttpCallBack() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                // The refresh animation is stopped first in every callback, so it also ends on
                // errors.
                refreshLayout.finishRefresh();
                try {
                    // Code "000" marks success; any other code only shows an error toast and
                    // leaves the rows and totals unchanged.
                    if ("000".equals(jsonObject.getString("code"))) {
                        if (jsonObject.has("data")) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            List<MemberPointsEntity> infoList = new ArrayList<>();
                            // data.data holds the member array as a JSON string; if the key is
                            // missing the list stays empty, and an empty string also yields an
                            // empty list.
                            if (jsonData.has("data")) {
                                String data = jsonData.getString("data");
                                if (!TextUtils.isEmpty(data)) {
                                    TypeToken<List<MemberPointsEntity>> token = new TypeToken<List<MemberPointsEntity>>() {
                                    };
                                    infoList = AppManager.getGson().fromJson(data, token.getType());
                                } else {
                                    infoList = new ArrayList<>();
                                }
                            }
                            MemberPointsSummary summary = new MemberPointsSummary();
                            // data.count holds an array whose first element carries the totals. If
                            // the key is missing or the array is empty, the default summary object
                            // is kept; if the value is an empty string, summary becomes null and
                            // both totals show ---.
                            if (jsonData.has("count")) {
                                String count = jsonData.getString("count");
                                if (!TextUtils.isEmpty(count)) {
                                    TypeToken<List<MemberPointsSummary>> token = new TypeToken<List<MemberPointsSummary>>() {
                                    };
                                    List<MemberPointsSummary> summaryList = AppManager.getGson().fromJson(count, token.getType());
                                    if (summaryList != null && summaryList.size() > 0) {
                                        summary = summaryList.get(0);
                                    }
                                } else {
                                    summary = null;
                                }
                            }
                            // setNewData replaces the rows rather than appending to them.
                            memberListAdapter.setNewData(infoList);
                            if (summary != null) {
                                memberCountText.setText("会员总数: "+summary.getCountuser());
                                integralText.setText("总积分: "+summary.getCountintegral());
                            }else{
                                memberCountText.setText("会员总数: ---");
                                integralText.setText("总积分: ---");
                            }
                        }
                    } else {
                        ToastUtil.TextToast(getContext(), "数据加载错误，请稍后尝试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.TextToast(getContext(), "数据加载错误，请稍后尝试");
                }

            }

            @Override
            public void onError(String code, String msg) {
                refreshLayout.finishRefresh();
                // Error toasts are shown only while online, so offline failures stay silent apart
                // from the stopped refresh.
                if (MainHeadView.isOnline)
                    ToastUtil.TextToast(getContext(), msg);
            }

            @Override
            public void onFailure(int respCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                refreshLayout.finishRefresh();
                if (MainHeadView.isOnline)
                    ToastUtil.TextToast(getContext(), "网络异常");
            }
        });
    }

    /**
     * Runs when MemberActivity hides or shows this fragment; each time it becomes visible again
     * the list is fetched without the refresh animation.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getDataList();
        }
    }


    private void modifyMemberData(RequestParams params) {
        // Each of the three callbacks hides the loading dialog shown here.
        showLoadingDialog();
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-admin/pos/updateUserInfoByUserId", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideLoadingDialog();
                ToastUtil.TextToast(getContext(), "修改成功！");
                // autoRefresh reruns getDataList with the current phone filter, so the edited row
                // shows its new values.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(String code, String msg) {
                ToastUtil.TextToast(getContext(), msg);
                hideLoadingDialog();
            }

            @Override
            public void onFailure(int respCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.TextToast(getContext(), "网络异常");
                hideLoadingDialog();
            }
        });
    }

    private void showModifyMemberDialog(MemberPointsEntity entity) {
        // The dialog's callback hands back ready request parameters, which are posted unchanged.
        DialogUtil.getInstance().showModifyMemberDialog(getContext(), entity, params -> {
            modifyMemberData(params);
        });
    }
}

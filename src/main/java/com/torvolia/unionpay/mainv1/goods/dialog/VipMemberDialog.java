/*
 * Looks up members of the logged-in shop by phone, member code and name, lists the matches, and
 * lets each row be either handed back to the caller or edited. onCreate sizes the window and
 * builds the list through initView, then initData wires the buttons and runs a first query through
 * getDataList. Each query posts the three trimmed fields and, on success, replaces the whole
 * adapter list. Editing opens a separate dialog whose params go to modifyMemberData, which runs
 * the query again on success so the list shows the change. One lazily created LoadingDialog is
 * shared by both requests and is hidden in every callback branch.
 */
package com.torvolia.unionpay.mainv1.goods.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.coremodel.data.entities.MemberPointsEntity;
import com.torvolia.unionpay.coremodel.data.entities.MemberPointsSummary;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.view.RVEmptyView;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.TrackingManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.KeyboardHelper;
import com.torvolia.unionpay.util.ScreenUtils;
import com.torvolia.unionpay.util.SpanUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.torvolia.unionpay.widget.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds its views, adapter and loading indicator as fields; the views are only valid after
 * onCreate has run.
 */
public class VipMemberDialog extends Dialog {

    private ImageView closeImage;
    private EditText phoneEdit;
    private EditText userCodeEdit;
    private EditText nameEdit;
    private Button saveBtn;
    private TextView tipText;
    private RecyclerView recyclerView;

    /**
     * Created empty in initView; getDataList later swaps its data with setNewData.
     */
    private MemberListAdapter memberListAdapter;

    /**
     * Built on the first request and reused, so showing and hiding always act on the same
     * instance.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Optional; a register tap on a row still closes the dialog when this is null.
     */
    private OnRegisterVipMemberListener onRegisterVipMemberListener;

    /**
     * The style resource decides the dialog's frame and background; the size itself is set later
     * in initDialog.
     */
    public VipMemberDialog(@NonNull Context context) {
        super(context, R.style.LoadingDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_member);

        setCanceledOnTouchOutside(false);//默认点击空白区域不关闭

        // Keeps the keyboard closed when the dialog opens, even though it holds three edit fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // initView must run first, because initData attaches listeners to the views it finds and
        // getDataList reads the edit fields.
        initView();

        initData();
    }

    private void initView() {
        initDialog();

        closeImage = (ImageView) findViewById(R.id.closeImage);
        phoneEdit = (EditText) findViewById(R.id.phoneEdit);
        userCodeEdit = (EditText) findViewById(R.id.userCodeEdit);
        nameEdit = (EditText) findViewById(R.id.nameEdit);
        saveBtn = (Button) findViewById(R.id.saveBtn);
        tipText = (TextView) findViewById(R.id.tipText);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // Only the middle segment gets the colour, because each setForegroundColor applies to the
        // text appended just before it.
        tipText.setText(new SpanUtils()
                .append("搜索不到？\n请联系客户使用微信扫描您的 ")
                .append("【店铺二维码】 ").setForegroundColor(Color.parseColor("#015d46"))
                .append("成为您的会员")
                .create());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data, so the empty view added below shows until the first response
        // arrives.
        memberListAdapter = new MemberListAdapter(null);
        recyclerView.setAdapter(memberListAdapter);

        memberListAdapter.setEmptyView(new RVEmptyView(getContext()));
    }

    private void initData() {

        closeImage.setOnClickListener(view -> dismiss());

        saveBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getDataList();
            }
        });

        // The first query runs with all three fields empty, so the list fills before the user
        // types anything.
        getDataList();
    }

    /**
     * 设置dialog布局样式
     */
    private void initDialog() {
        Window window = getWindow();

        window.getDecorView().setPadding(0, 0, 0, 0); // 设置内容显示到边
        window.setGravity(Gravity.CENTER);//设置 dialog 显示的位置

        WindowManager.LayoutParams lp = window.getAttributes();
        // Both sizes are fractions of the screen; for a 1920 by 1080 screen this gives 648 px of
        // height and 960 px of width.
        lp.height = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.6);
        lp.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.5);

        window.setAttributes(lp);
    }

    private void getDataList() {
        // Each field is trimmed, and an empty field is still sent as an empty string, not left
        // out.
        String mobileEditText = phoneEdit.getText().toString().trim();
        String PostcodeEditText = userCodeEdit.getText().toString().trim();
        String NameEditText = nameEdit.getText().toString().trim();

        RequestParams params = new RequestParams();
        // Every query asks for the fixed range 1 to 200; the code has no further paging.
        params.put("beginNum", 1);
        params.put("endNum", 200);
        // Assumes login info is present; the shop id scopes the search to the current shop.
        params.put("shopId", AppManager.getUserLoginInfo().getShopId());
        params.put("userName", NameEditText);
        params.put("userCode", PostcodeEditText);
        params.put("mobile", mobileEditText);
        showLoadingDialog();

        //模块 （页面+按钮）
        String page = "收银台", button = "会员登记", oldName = "VipMemberDialog", event = "查询",
                modular = "收银台->查询会员信息";
        String httpPath = "/qcy/clouderp-admin/pos/getUserInfoV2";

        // The tracking event is logged before the request and gets the same params object.
        TrackingManager.getInstance().trackClick(page, button, oldName, event, modular, httpPath, params);

        AppHttpRequests.getInstance().sendUserRequestPost(httpPath, params, new AppHttpCallBack() {
            @Override
            public void onError(String serverId, String errorMsg) {
                hideLoadingDialog();
                ToastUtil.TextToast(getContext(), errorMsg);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
                hideLoadingDialog();

                try {
                    // Only the code "000" counts as success; any other code shows the generic
                    // error toast. A missing "code" key throws JSONException, which the catch
                    // below turns into the same toast.
                    if ("000".equals(object.getString("code"))) {
                        // With no "data" key the method returns quietly, and the list keeps its
                        // old contents.
                        if (object.has("data")) {
                            JSONObject userJSObject = object.getJSONObject("data");

                            // Defaults to an empty list, so a response without an inner "data" key
                            // clears the adapter instead of leaving old rows.
                            List<MemberPointsEntity> localDetailsModels = new ArrayList<>();

                            //会员列表数据
                            if (userJSObject.has("data")) {
                                String localUserText = userJSObject.getString("data");
                                // An empty string gives an empty list instead of being handed to
                                // Gson.
                                if (!TextUtils.isEmpty(localUserText)) {
                                    Type local = new TypeToken<List<MemberPointsEntity>>() {
                                    }.getType();
                                    localDetailsModels = AppManager.getGson().fromJson(localUserText, local);
                                } else {
                                    localDetailsModels = new ArrayList<>();
                                }
                            }

                            //汇总信息
                            MemberPointsSummary memberPointsSummary = new MemberPointsSummary();
                            if (userJSObject.has("count")) {
                                String text = userJSObject.getString("count");
                                if (!TextUtils.isEmpty(text)) {
                                    Type local = new TypeToken<List<MemberPointsSummary>>() {
                                    }.getType();
                                    List<MemberPointsSummary> localDetailsModels2 = AppManager.getGson().fromJson(text, local);
                                    if (localDetailsModels2 != null && localDetailsModels2.size() > 0) {
                                        memberPointsSummary = localDetailsModels2.get(0);
                                    }
                                }
                            }

                            // Replaces the whole list; when it is empty the RVEmptyView set in
                            // initView is shown.
                            memberListAdapter.setNewData(localDetailsModels);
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
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideLoadingDialog();
                ToastUtil.TextToast(getContext(), "网络异常");
            }
        });
    }

    /**
     * Exceptions from creating or showing the indicator are caught and ignored, so the request
     * still goes out; the field may still be null when returned.
     */
    protected LoadingDialog showLoadingDialog() {
        try {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(getContext());
            }
            mLoadingDialog.showLoadingDialog();

        } catch (Exception e) {
        }
        return mLoadingDialog;
    }

    /**
     * Does nothing if no loading dialog was ever created.
     */
    protected void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.hideLoadingDialog();
        }
    }

    ///////////////////
    //修改会员信息 展示
    ///////////////////
    private void showModifyMemberDialog(MemberPointsEntity entity) {
        // The edit dialog builds the request params itself and hands them back through this
        // callback.
        DialogUtil.getInstance().showModifyMemberDialog(getContext(), entity, params -> modifyMemberData(params));
    }

    ////////////
    //修改 会员信息
    ////////////
    private void modifyMemberData(RequestParams params) {
        // The indicator shows here and, on success, again in the follow-up getDataList call.
        showLoadingDialog();

        String page = "收银台", button = "会员登记", oldName = "VipMemberDialog", event = "查询",
                modular = "收银台->修改会员信息";
        String httpPath = "/qcy/clouderp-admin/pos/updateUserInfoByUserId";

        TrackingManager.getInstance().trackClick(page, button, oldName, event, modular, httpPath, params);

        AppHttpRequests.getInstance().sendUserRequestPost(httpPath, params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
                hideLoadingDialog();
                ToastUtil.TextToast(getContext(), "修改成功！");

                // Runs the query again with whatever is in the search fields now, so the edited
                // member appears with new values if it still matches.
                getDataList();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.TextToast(getContext(), "网络异常");
                hideLoadingDialog();
            }

            @Override
            public void onError(String serverId, String errorMsg) {
                ToastUtil.TextToast(getContext(), errorMsg);
                hideLoadingDialog();
            }
        });
    }

    /**
     * Binds one member per row and handles its two actions; it is an inner class so it can reach
     * the listener and dismiss the dialog.
     */
    private class MemberListAdapter extends BaseQuickAdapter<MemberPointsEntity, BaseViewHolder> {

        public MemberListAdapter(@Nullable List<MemberPointsEntity> data) {
            super(R.layout.adapter_vip_member_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MemberPointsEntity item) {

            String userName = item.getUser_name();
            // A name that is blank or just "-" is replaced by a masked phone; for example
            // 12345678901 becomes 123****8901, from substring(0,3) and substring(7,11).
            if (TextUtils.isEmpty(userName) || userName.equals("-")) {
                String mobile = item.getMobile();
                // The masking needs exactly 11 characters, so any other length shows "----"
                // instead.
                if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {
                    helper.setText(R.id.nameText, mobile.substring(0, 3) + "****" + mobile.substring(7, 11));
                } else {
                    helper.setText(R.id.nameText, "----");
                }
            } else {
                helper.setText(R.id.nameText, item.getUser_name().trim());
            }

            // The phone column shows the raw value without masking, unlike the name fallback
            // above.
            helper.setText(R.id.phoneText, item.getMobile());

            // An empty or null points value shows as "0"; otherwise it is trimmed.
            if (TextUtils.isEmpty(item.getIntegral())) {
                helper.setText(R.id.integralText, "0");
            } else {
                helper.setText(R.id.integralText, item.getIntegral().trim() + "");
            }

            // A missing member code shows "----" so the cell is never blank.
            if (TextUtils.isEmpty(item.getUser_code())) {
                helper.setText(R.id.userCodeText, "----");
            } else {
                helper.setText(R.id.userCodeText, item.getUser_code());
            }

            // The listener is set again on each bind, so a recycled row always acts on the item it
            // shows now.
            helper.getView(R.id.registerText).setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    TrackingManager.getInstance().trackClick("收银台", "会员登记", "VipMemberDialog", "查询", "收银台->会员登记");

                    // The chosen entity goes to the caller first, then the dialog closes.
                    if (onRegisterVipMemberListener != null) {
                        onRegisterVipMemberListener.onRegisterVipMember(item);
                    }

                    dismiss();
                }
            });

            helper.getView(R.id.tv_modify).setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Closes the keyboard opened by the search fields before the edit dialog
                    // covers this one.
                    KeyboardHelper.hideSoftInput(getWindow());
                    showModifyMemberDialog(item);
                }
            });
        }
    }

    /**
     * Set this before the user taps register; a tap with no listener only closes the dialog.
     */
    public void setOnRegisterVipMemberListener(OnRegisterVipMemberListener onRegisterVipMemberListener) {
        this.onRegisterVipMemberListener = onRegisterVipMemberListener;
    }

    /**
     * Receives the member the user picked to register.
     */
    public interface OnRegisterVipMemberListener {
        void onRegisterVipMember(MemberPointsEntity entity);
    }
}

/*
 * Builds and shows the app's dialogs and popups: text and number entry, confirmations, QR-code
 * payment screens, stock and return detail lists, member registration with an SMS countdown,
 * settings toggles, APK upgrade download and cigarette order quantities. Each show method inflates
 * a layout into a Dialog with LoadingDialogTheme or into a full-screen transparent PopupWindow. It
 * fills the views from the passed beans and wires the buttons either to dismiss or to a caller
 * callback; most then call SystemUIUtils.setStickFullScreen on the shown window's decor view.
 * Callers reach it through the lazily created getInstance singleton. State that outlives one call
 * lives in instance fields that later callbacks read: the register dialog's image adapter and the
 * member record it builds, the member goods adapter, the SMS countdown timer, and the upgrade
 * dialog with its binding, context and click lock.
 */
package com.torvolia.unionpay.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.collection.ArrayMap;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.torvolia.unionpay.DifDisplayUtils;
import com.torvolia.unionpay.adapter.ChoseShopAdapter;
import com.torvolia.unionpay.adapter.ExcelAdapter;
import com.torvolia.unionpay.adapter.IntegralOrderDetailsAdapter;
import com.torvolia.unionpay.adapter.MakeStockDetailsAdapter;
import com.torvolia.unionpay.adapter.MakeStockReturnDetailsAdapter;
import com.torvolia.unionpay.adapter.SignBillDetailsAdapter;
import com.torvolia.unionpay.adapter.StringAdapter;
import com.torvolia.unionpay.bean.EmsInfo;
import com.torvolia.unionpay.bean.FileInfo;
import com.torvolia.unionpay.bean.IntegralOrderDetailsInfo;
import com.torvolia.unionpay.bean.ProductReturnDetailsInfo;
import com.torvolia.unionpay.bean.ProductReturnInfo;
import com.torvolia.unionpay.bean.QCCgtProduct;
import com.torvolia.unionpay.bean.ReservationOrderInfo;
import com.torvolia.unionpay.bean.UpgradeInfo;
import com.torvolia.unionpay.coremodel.data.entities.MemberPointsEntity;
import com.torvolia.unionpay.coremodel.util.ToastUtils;
import com.torvolia.unionpay.coremodel.util.Utils;
import com.torvolia.unionpay.databinding.SimpleRecyclerViewAdapter;
import com.torvolia.unionpay.listener.OnCalendarSelectorListener;
import com.torvolia.unionpay.listener.OnFaceDialogClick;
import com.torvolia.unionpay.listener.OnGoodsReturnClick;
import com.torvolia.unionpay.listener.OnIntegralDialogClick;
import com.torvolia.unionpay.listener.OnItemChoseClickListener;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.listener.OnNoticeDialogClick;
import com.torvolia.unionpay.listener.OnOrderSignBillClick;
import com.torvolia.unionpay.listener.OnPositionClick;
import com.torvolia.unionpay.listener.OnQrcodeShow;
import com.torvolia.unionpay.listener.OnStringDialogClick;
import com.torvolia.unionpay.mainv1.view.RichTextWebView;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.model.data.DeliveryCompany;
import com.torvolia.unionpay.network.ApkDownloadHelper;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.network.DownloadManager;
import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.network.response.IntegralRecord;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.PopShowUtil;
import com.torvolia.unionpay.util.QrCodeGeneraterUtil;
import com.torvolia.unionpay.util.ScreenUtils;
import com.torvolia.unionpay.util.SimpleTextWatcher;
import com.torvolia.unionpay.util.SpanUtils;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.SystemUIUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.util.VerifyUtils;
import com.torvolia.unionpay.util.dialogbulder.PermissionBuilder;
import com.torvolia.unionpay.util.dialogbulder.PermissionDialogCallback;
import com.torvolia.unionpay.util.dialogbulder.PermissionDialogState;
import com.torvolia.unionpay.widget.mall.QCNumEditText;
import com.torvolia.unionpay.widget.ninerv.NineRVAdapter;
import com.bumptech.glide.Glide;
import com.cloud.shop.R;
import com.cloud.shop.databinding.ActivityH5Binding;
import com.cloud.shop.databinding.DialogAddShopperBinding;
import com.cloud.shop.databinding.DialogCgtCurrentOrderBinding;
import com.cloud.shop.databinding.DialogIntegralDetailsBinding;
import com.cloud.shop.databinding.DialogModifyShopperBinding;
import com.cloud.shop.databinding.DialogNoticeTipsBinding;
import com.cloud.shop.databinding.DialogQrcodeBinding;
import com.cloud.shop.databinding.DialogRecommendGoodsBinding;
import com.cloud.shop.databinding.DialogRecommendItemLayoutBinding;
import com.cloud.shop.databinding.DialogReservationOrderBinding;
import com.cloud.shop.databinding.LayoutUpgradeDialogBinding;
import com.google.common.collect.Iterables;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.CommodityInfo;
import com.greendao.dblib.bean.MakeProdStockInfo;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ProductTypeInfo;
import com.greendao.dblib.bean.ShopDetelInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.bean.UserFaceInfo;
import com.greendao.dblib.logic.ProductTypeInfoDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.hdl.calendardialog.CalendarView;
import com.hdl.calendardialog.CalendarViewDialog;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对话框工具类
 */

public class DialogUtil {

    /**
     * The one shared instance, created on the first getInstance call. Every caller shares the
     * instance fields below, so opening a second dialog of the same kind overwrites the state the
     * first one stored.
     */
    private static DialogUtil dialogUtil;
    /**
     * Member record rebuilt on each valid confirm in the register dialog and handed to
     * OnFaceDialogClick.suc. It is either a Gson copy of the selected face entry or a fresh
     * object.
     */
    private UserFaceInfo tempInfo;
    /**
     * Image grid adapter of the most recently opened register dialog. Its selected position, or -1
     * when nothing is selected, decides which map entry seeds tempInfo on confirm.
     */
    private NineRVAdapter nineRVAdapter;
    /**
     * Adapter of the product-name grid in the latest face info dialog. getFaceInfoMess refills the
     * name list this adapter was built on and then calls notifyDataSetChanged on this field.
     */
    private StringAdapter stringGoodsAdapter;
    private RequestHandle faceImagesRequestHandle;


    public DialogUtil() {

    }

    /**
     * Lazy creation with a plain null check and no locking. Every later call returns the same
     * object, and with it the same fields.
     */
    public static DialogUtil getInstance() {
        if (dialogUtil == null) {
            dialogUtil = new DialogUtil();
        }
        return dialogUtil;
    }

    /**
     * 弹出一个可编辑的dialog
     *
     * @param context
     * @param title       对话框标题
     * @param cancel      取消按钮文字
     * @param sure        确定按钮文字
     * @param dialogClick 按钮点击回调
     */
    public void showEditInputDialog(Context context, String title, String cancel, String sure, OnStringDialogClick dialogClick) {
        // Delegates to the boolean overload with allowNonText false. The field is therefore forced
        // to plain text input, and no length limit is applied.
        showEditInputDialog(context, title, cancel, sure, false, dialogClick);
    }

    public Dialog showEditInputDialog(final Context context, String title, String cancel, String sure, int level, final OnStringDialogClick dialogClick) {
        // Variant that limits input length. Confirming works two ways, the keyboard Done action
        // and the sure button, and both share the same rule: empty text shows a toast and keeps
        // the dialog open, while any other text goes to dialogClick and then the dialog closes.
        // The returned dialog is already shown.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_new, null);
        final EditText etInput = (EditText) view.findViewById(R.id.et_notice_title);
        etInput.setInputType(InputType.TYPE_CLASS_TEXT);
        // level is the maximum number of characters the field accepts. For example, with level 20
        // the 21st keystroke is dropped. A level of 0 accepts nothing, so callers pass a positive
        // limit.
        etInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(level)});
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action confirms. Other IME actions fall through and are still
                // consumed below.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String content = etInput.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.TextToast(context, "输入内容为空！");
                        return true;
                    }
                    dialogClick.string(content);
                    dialog.dismiss();
                }
                // Returning true for every action means the IME never applies its default
                // handling, such as moving focus, after this listener runs.
                return true;
            }
        });
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        etInput.setHint(title);
        tvTitle.setText(title);
        // An empty cancel label hides the cancel button. The label is still set on the hidden
        // button afterwards, which has no visible effect.
        if (TextUtils.isEmpty(cancel)) {
            view.findViewById(R.id.tv_notice_cancel).setVisibility(View.GONE);
        }
        ((Button) view.findViewById(R.id.tv_notice_cancel)).setText(cancel);
        ((Button) view.findViewById(R.id.tv_notice_sure)).setText(sure);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();
        // Set after show. From then on only the close icon, the cancel button, a valid confirm or
        // the back key close the dialog; outside touches do not.
        dialog.setCanceledOnTouchOutside(false);
        // The close icon dismisses without calling dialogClick, like the cancel button.
        view.findViewById(R.id.salesprodsave_iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_notice_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_notice_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = etInput.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.TextToast(context, "输入内容为空！");
                    return;
                }
                dialogClick.string(content);
                dialog.dismiss();
            }
        });
        // Gives the shown dialog window the same sticky full-screen treatment as the rest of the
        // app's dialogs.
        SystemUIUtils.setStickFullScreen(dialog.getWindow().getDecorView());
        return dialog;
    }

    /**
     * 可以配置是否输入信息
     *
     * @param context
     * @param title
     * @param cancel
     * @param sure
     * @param allowNonText
     * @param dialogClick
     * @return
     */
    public Dialog showEditInputDialog(final Context context, String title, String cancel, String sure, boolean allowNonText, final OnStringDialogClick dialogClick) {
        // Same flow as the level overload, but with no length filter. The field requests focus
        // first so typing can begin at once.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_new, null);
        final EditText etInput = (EditText) view.findViewById(R.id.et_notice_title);
        etInput.requestFocus();
        // When allowNonText is true, the input type declared in the layout is kept instead of
        // being forced to TYPE_CLASS_TEXT.
        if (!allowNonText) {
            etInput.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String content = etInput.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.TextToast(context, "输入内容为空！");
                        return true;
                    }
                    dialogClick.string(content);
                    dialog.dismiss();
                }
                return true;
            }
        });
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        etInput.setHint(title);
        tvTitle.setText(title);
        if (TextUtils.isEmpty(cancel)) {
            view.findViewById(R.id.tv_notice_cancel).setVisibility(View.GONE);
        }
        ((Button) view.findViewById(R.id.tv_notice_cancel)).setText(cancel);
        ((Button) view.findViewById(R.id.tv_notice_sure)).setText(sure);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        view.findViewById(R.id.salesprodsave_iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_notice_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_notice_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = etInput.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.TextToast(context, "输入内容为空！");
                    return;
                }
                dialogClick.string(content);
                dialog.dismiss();
            }
        });
        SystemUIUtils.setStickFullScreen(dialog.getWindow().getDecorView());
        return dialog;
    }

    /**
     * 弹出操作确认对话框
     *
     * @param context
     * @param title    对话框标题
     * @param cancel   取消按钮文字
     * @param sure     确定按钮文字
     * @param listener 按钮点击回调
     */
    public Dialog showOperateDialog(Context context, String title, String cancel, String sure, final OnNoticeDialogClick listener) {
        // Two-button confirmation that reports the user's choice. Cancel dismisses first and then
        // calls operate(false); sure calls operate(true) first and then dismisses. The close icon
        // dismisses without calling the listener at all. Both buttons call listener with no null
        // check, so it must be non-null.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_notice_new, null);
        ((TextView) view.findViewById(R.id.tv_notice_title)).setText(title);
        ((Button) view.findViewById(R.id.tv_notice_cancel)).setText(cancel);
        ((Button) view.findViewById(R.id.tv_notice_sure)).setText(sure);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();
        view.findViewById(R.id.salesprodsave_iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_notice_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.operate(false);
            }
        });
        view.findViewById(R.id.tv_notice_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.operate(true);
                dialog.dismiss();
            }
        });
        return dialog;
    }


    /**
     * 弹出提示对话框
     *
     * @param context
     * @param title    对话框标题
     * @param sure     “知道了”按钮文字
     * @param listener 按钮点击回调
     */
    public Dialog showNoticeMessageDialog(Context context, String title, String sure, final OnNoticeDialogClick listener) {
        // One-button notice. The layout's bt_cancel is hidden, and the close icon dismisses
        // without a callback. A null listener is allowed: sure then only dismisses.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_notice_nooper_new, null);
        ((TextView) view.findViewById(R.id.tv_notice_title)).setText(title);
        ((Button) view.findViewById(R.id.tv_notice_sure)).setText(sure);
        view.findViewById(R.id.bt_cancel).setVisibility(View.GONE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();

        view.findViewById(R.id.salesprodsave_iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_notice_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.operate(true);
                }
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /*
    数字键盘数字类型
     */
    public void showNumEditInputDialog(final Context context, ProductInfo info, double maxNum, double quantity, final OnStringDialogClick dialogClick) {
        // Quantity editor for one cart product. The field starts at the product's current count,
        // truncated to an int. The minus and plus buttons step it by one, and both the Done key
        // and the sure button go through onProductNumSure, which applies every limit and calls
        // dialogClick only when all checks pass. A maxNum of -1 switches the stock check off.
        // quantity is a cart total that the cap arithmetic treats as already including this
        // product's current count.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_number, null);
        final EditText etNumber = (EditText) view.findViewById(R.id.et_number);
        etNumber.setText(info.getProdNumber().intValue() + "");
        etNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        etNumber.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onProductNumSure(etNumber.getText().toString(),context,info,quantity ,
                        etNumber,maxNum,dialogClick,dialog);
            }
            return true;
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        view.findViewById(R.id.tv_sub).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The field is parsed and rounded to 3 decimals. The value is decremented only
                // while it is above 1, so "3" becomes "2.0" and "1" stays "1". Results are written
                // back as double text, so later reads see values such as "2.0".
                double doubleNum = BigDecimalUtils.roundStr(etNumber.getText().toString(),3);
                if (doubleNum > 1) {
                    doubleNum = doubleNum - 1;
                    etNumber.setText(doubleNum + "");
                }
                // Step buttons reset the text colour to the normal colour, undoing the warning
                // colour that onProductNumSure applies on rejection.
                etNumber.setTextColor(Color.parseColor("#017457"));
            }
        });
        view.findViewById(R.id.tv_add).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                double doubleNum = BigDecimalUtils.roundStr(etNumber.getText().toString(),3);
                // The plus checks run in order and stop at the first failure. This first check is
                // the cigarette cap: quantity minus this product's stored count, plus one more,
                // must stay at or below 499. For example, quantity 495 and stored count 5 gives
                // 495 - 5 + 1 = 491, so the step goes on to the next check. It adds one to the
                // stored count, not to the value shown in the field.
                if (info.isCgt() && quantity - info.getProdNumber() + 1 > 499) {
                    LogUtil.info("checkCgtNum","checkCgtNum4");
                    ToastUtil.TextToast(context,"烟品总量不能超过50条");
                    return;
                }
                // The scarce-item check compares the product's stored count with 10 before
                // allowing the step.
                if(info.isUrgeCgt() && info.getProdNumber() > 10){
                    ToastUtil.TextToast(context,"紧俏烟售卖数量不能超过10包");
                    return;
                }
                // With a stock limit set, a step past maxNum is always refused. A message is shown
                // only when stock minus the new value would fall below the product's minimum
                // stock. In that case a positive pre-occupied shelf amount produces a notice with
                // stock minus that amount; otherwise a short stock toast is shown. For example,
                // maxNum 4 with the field at 4 gives 5 > 4, so the value stays 4.
                if (maxNum != -1 && doubleNum + 1 > maxNum) {
                    int shelvesStocke = info.getShelvesStocke();
                    if (BigDecimalUtils.sub(info.getStocke(), Double.valueOf(doubleNum + 1)) < info.getMinStocke()) {
                        if (shelvesStocke > 0) {
                            DialogUtil.getInstance().showNoticeDialog(context, "该商品已预占" + shelvesStocke + ",只可销售" + (BigDecimalUtils.sub(info.getStocke(), Double.valueOf(shelvesStocke + ""))), "", "确定", null);
                        } else {
                            ToastUtil.TextToast(context, "库存不足");
                        }
                    }
                    return;
                }
                // Only reached when every check passed; the field then shows the incremented
                // double, for example "3.0".
                doubleNum = doubleNum + 1;
                etNumber.setText(doubleNum + "");
                etNumber.setTextColor(Color.parseColor("#017457"));
            }
        });
        view.findViewById(R.id.salesprodsave_iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_notice_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_notice_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = etNumber.getText().toString();
                onProductNumSure(content,context,info,quantity,etNumber,maxNum,dialogClick,dialog);
            }
        });
        SystemUIUtils.setStickFullScreen(dialog.getWindow().getDecorView());
    }

    private void onProductNumSure(String content ,Context context,ProductInfo info,double quantity ,
                                  EditText etNumber,double maxNum,final OnStringDialogClick dialogClick,Dialog dialog ){
        // Shared confirm path for the Done key and the sure button. Each failed check colours the
        // field with the warning colour and returns, leaving the dialog open for correction.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.TextToast(context, "输入内容为空！");
            return;
        }
        // The text comes from a number-class field and is parsed as a double for all comparisons.
        // The untouched text, not the parsed number, is what dialogClick receives.
        double num = Double.parseDouble(content);
        // Zero and negative values are refused. For example, "0" is rejected, while "0.5" passes
        // this check.
        if (num <= 0) {
            ToastUtil.TextToast(context, "购买数量必须大于1");
            etNumber.setTextColor(Color.parseColor("#FFFF4646"));
            return;
        }
        // Cap check on the entered value. For example, quantity 480, stored count 10 and num 30
        // gives 480 - 10 + 30 = 500, which is over 499 and refused; num 29 gives 499 and passes.
        if (info.isCgt() && quantity - info.getProdNumber() + num > 499) {
            etNumber.setTextColor(Color.parseColor("#FFFF4646"));
            LogUtil.info("checkCgtNum","checkCgtNum5");
            ToastUtil.TextToast(context,"烟品总量不能超过50条");
            return;
        }
        // A scarce item may not be confirmed above 10, so 10 passes and 11 is refused.
        if (info.isUrgeCgt() && num > 10) {
            etNumber.setTextColor(Color.parseColor("#FFFF4646"));
            ToastUtil.TextToast(context,"紧俏烟售卖数量不能超过10包");
            return;
        }
        // A value above maxNum is refused only when stock minus num would fall below the minimum
        // stock; otherwise it falls through and is accepted. For example, stock 10, minimum 2,
        // maxNum 5 and num 8 gives 10 - 8 = 2, which is not below 2, so 8 is accepted.
        if (maxNum != -1 && num > maxNum) {
            int shelvesStocke = info.getShelvesStocke();
            if (BigDecimalUtils.sub(info.getStocke(), Double.valueOf(num)) < info.getMinStocke()) {
                if (shelvesStocke > 0) {
                    DialogUtil.getInstance().showNoticeDialog(context, "该商品已预占" + shelvesStocke + ",只可销售" + (BigDecimalUtils.sub(info.getStocke(), Double.valueOf(shelvesStocke + ""))), "", "确定", null);
                } else {
                    ToastUtil.TextToast(context, "库存不足");
                }
                etNumber.setTextColor(Color.parseColor("#FFFF4646"));
                return;
            }
        }
        // Success path: the caller gets the raw text and the dialog closes.
        dialogClick.string(content);
        dialog.dismiss();
    }

    /**
     * 聚合支付开通提示
     */
    public void showOpenAggregatePayTip(Activity activity) {
        // Tip popup spanning the whole window with a transparent background. It is not focusable
        // and ignores outside touches, so only the sure text closes it. Nothing is returned, so
        // the caller has no handle to dismiss it.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_open_aggregate_pay_tip, null);
        TextView sureText = (TextView) contentView.findViewById(R.id.sureText);
        final PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.jc_popup_toast_anim);
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        SystemUIUtils.setStickFullScreen(popupWindow.getContentView());
    }

    /**
     * 弹出二维码
     *
     * @param activity
     * @param qrcode     二维码字串
     * @param money      显示的金额字串
     * @param isShopdetr 提示中是否包含出示付款码
     * @param listener
     */
    public PopupWindow showQRCodePopup(Activity activity, String qrcode, String money, boolean isShopdetr, OnQrcodeShow listener) {
        // Payment popup showing the amount and either a QR code or a notice. It spans the window,
        // is not focusable and ignores outside touches. The caller gets the popup back and can
        // also adjust the buttons through listener.show.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_qrpay_layout, null);
        TextView cancelText = (TextView) contentView.findViewById(R.id.qrpay_tv_cancel);
        TextView tvPayTitle = (TextView) contentView.findViewById(R.id.tv_pay_title);
        TextView tvPayNotice = (TextView) contentView.findViewById(R.id.tv_pay_notice);
        final PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.jc_popup_toast_anim);
        ImageView iv_code = (ImageView) contentView.findViewById(R.id.qrpay_iv_code);
        TextView amountText = (TextView) contentView.findViewById(R.id.amountText);

        // scanText is looked up by the same id as cancelText, so both names refer to one view. A
        // click listener the caller sets on it in listener.show replaces the dismiss handler
        // attached below.
        TextView scanText = (TextView) contentView.findViewById(R.id.qrpay_tv_cancel);
        TextView unionScanText = (TextView) contentView.findViewById(R.id.tv_union_scan);
        TextView tipText = (TextView) contentView.findViewById(R.id.tipText);
        // isShopdetr only changes the hint text: with it, the hint also mentions showing a payment
        // code.
        if (isShopdetr) {
            tipText.setText("请扫描二维码或出示付款码支付");
        } else {
            tipText.setText("请扫描二维码支付");
        }
        // The amount is appended after a fixed label, prefixed with a currency sign, and styled
        // bold with a fixed colour by SpanUtils.
        amountText.setText(new SpanUtils().append("付款金额：").append("￥" + money)
                .setBold()
                .setForegroundColor(Color.parseColor("#F40012"))
                .create());
        // Reads the logged-in user's shop id, so AppManager.getUserLoginInfo must be non-null
        // here. The shop row comes from the local database for the login account.
        String shopId = AppManager.getUserLoginInfo().getShopId();
        ShopsInfo shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(), shopId);

        // The notice replaces the code only when qrcode is empty, the shop row exists and that
        // shop has UnionPay open. Every other case takes the QR branch, including an empty qrcode
        // for a shop without that flag.
        if (TextUtils.isEmpty(qrcode) && !(shopsInfo == null) && shopsInfo.isUnionPayOpen()) {
            tvPayNotice.setVisibility(View.VISIBLE);
            tvPayTitle.setVisibility(View.INVISIBLE);
            iv_code.setVisibility(View.GONE);
            iv_code.setImageResource(R.mipmap.ic_no_pic_new);
        } else {
            tvPayNotice.setVisibility(View.GONE);
            tvPayTitle.setVisibility(View.VISIBLE);
            iv_code.setVisibility(View.VISIBLE);
            Bitmap mbitmap = new QrCodeGeneraterUtil().createQRCode(qrcode, null, 0);
            iv_code.setImageBitmap(mbitmap);
        }
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // The popup is shown before listener.show runs, so the caller receives views that are
        // already on screen.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        SystemUIUtils.setStickFullScreen(popupWindow.getContentView());
        listener.show(scanText, unionScanText);
        return popupWindow;
    }

    /**
     * 弹窗显示二维码dialog
     *
     * @param
     * @param code 二维码字串
     * @param
     */
    public Dialog showQrCodeDialog(Context mContext, String title, String code) {
        final Dialog dialog = new Dialog(mContext, R.style.LoadingDialogTheme);
        // The code string is handed to the data binding, whose layout renders it; this method
        // builds no bitmap itself.
        DialogQrcodeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_qrcode, null, false);
        //1.弹出二维码
        binding.llQrCode.setVisibility(View.VISIBLE);
        binding.setCode(code);
        binding.tvTitle.setText(title);
        binding.ivDelete.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        // Outside touches are off, so the delete icon or the back key closes it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();
        SystemUIUtils.setStickFullScreen(dialog.getWindow().getDecorView());
        return dialog;
    }

    /**
     * 弹出二维码
     *
     * @param activity
     * @param qrcode
     */
    public PopupWindow showQRCodePopup(Activity activity, String qrcode) {
        // Bare QR popup: qrcode is encoded into a bitmap and shown full screen until the close
        // text is tapped. The popup is returned so the caller can dismiss it earlier.
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_qrcode_layout, null);
        final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.jc_popup_toast_anim);
        ImageView iv_code = (ImageView) view.findViewById(R.id.iv_code);
        TextView tvClose = (TextView) view.findViewById(R.id.tv_close);
        Bitmap mbitmap = new QrCodeGeneraterUtil().createQRCode(qrcode, null, 0);
        iv_code.setImageBitmap(mbitmap);
        tvClose.setOnClickListener(v -> popupWindow.dismiss());
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        SystemUIUtils.setStickFullScreen(popupWindow.getContentView());
        return popupWindow;
    }

    /**
     * 提示使用APP进行支付
     *
     * @param activity
     * @param qrCode
     */
    public Dialog showCgtOrderQRCodePopup(Activity activity, String qrCode) {
        // qrCode is not used. The method shows a single-button message asking the user to pay in
        // the app. The empty cancel text makes showMessageOperateDialog hide both the cancel
        // button and the close icon, and the empty listener makes confirm only close the dialog.
        return getInstance().showMessageOperateDialog(activity, "请使用黔彩家APP进行支付", "", "确定", operate -> {
        });
    }

    /**
     * 弹出提示对话框
     *
     * @param context
     * @param title
     * @param cancel
     * @param sure
     * @param listener
     */
    public void showNoticeDialog(Context context, String title, String cancel, String sure,
                                 final OnNoticeDialogClick listener) {
        // A null context returns before any view work, so nothing is shown and no exception is
        // thrown.
        if (context == null) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_notice_new, null);
        ((TextView) view.findViewById(R.id.tv_notice_title)).setText(title);
        // With an empty cancel text the cancel button is hidden and keeps its layout label;
        // otherwise it gets the given text.
        if (TextUtils.isEmpty(cancel)) {
            view.findViewById(R.id.tv_notice_cancel).setVisibility(View.GONE);
        } else {
            ((Button) view.findViewById(R.id.tv_notice_cancel)).setText(cancel);
        }
        ((Button) view.findViewById(R.id.tv_notice_sure)).setText(sure);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();
        view.findViewById(R.id.salesprodsave_iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_notice_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listener may be null: both buttons check it and then dismiss either way.
                if (listener != null) {
                    listener.operate(false);
                }
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_notice_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.operate(true);
                }
                dialog.dismiss();
            }
        });
        SystemUIUtils.setStickFullScreen(dialog.getWindow().getDecorView());
    }

    /**
     * @param activity
     * @param content
     */
    public PopupWindow showNoticeDialog(Activity activity, String content, final OnNoDoubleClickListener listener) {
        // Popup notice bound through DialogNoticeTipsBinding. With no listener, the button reads
        // 确定 and tapping it dismisses the popup. With a listener, a tap is only forwarded, so the
        // caller must close the returned popup itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_notice_tips, null);
        DialogNoticeTipsBinding binding = DataBindingUtil.bind(view);
        binding.setContent(content);
        if (listener == null) {
            binding.tvSure.setText("确定");
        }
        final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        binding.tvSure.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (listener != null) {
                    listener.onNoDoubleClick(view);
                } else {
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.jc_popup_toast_anim);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        SystemUIUtils.setStickFullScreen(popupWindow.getContentView());
        return popupWindow;
    }

    /**
     * 弹出提示对话框
     *
     * @param activity
     * @param content
     */
    public PopupWindow showNoticeDialog(Activity activity, String content, String ootText, final OnNoDoubleClickListener listener) {
        // In this variant the button always dismisses, after calling the listener when one is
        // given. The button text always comes from ootText.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_notice_tips, null);
        DialogNoticeTipsBinding binding = DataBindingUtil.bind(view);
        binding.setContent(content);
        binding.tvSure.setText(ootText);
        final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        binding.tvSure.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (listener != null) {
                    listener.onNoDoubleClick(view);
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.jc_popup_toast_anim);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        SystemUIUtils.setStickFullScreen(popupWindow.getContentView());
        return popupWindow;
    }

    /**
     * 确认预约单所购商品信息是否与实际购买商品一致
     *
     * @param context
     * @param goods
     * @param listener
     */
    public void showReservationGoodsConfirmDialog(Context context, ProductInfo goods, final OnNoticeDialogClick listener) {
        // Lets the cashier compare a reservation item with the scanned one. It shows the name,
        // barcode and quantity truncated to an int. Only sure calls operate(true); cancel closes
        // without a callback, and there is no null check, so listener must be non-null.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_p_info_confirm, null);
        SpannableTextView tvBarcode = (SpannableTextView) view.findViewById(R.id.tv_barcode);
        SpannableTextView tvNum = (SpannableTextView) view.findViewById(R.id.tv_num);
        ((TextView) view.findViewById(R.id.textView)).setText("请核对 " + goods.getProdName() + " 商品信息");
        tvBarcode.setText("商品条码：" + goods.getBarCode());
        tvNum.setText("售卖数量：" + goods.getQuantity().intValue());
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.operate(true);
                dialog.dismiss();
            }
        });
        SystemUIUtils.setStickFullScreen(dialog.getWindow().getDecorView());
    }

    /**
     * 确认预约订单信息
     *
     * @param context
     * @param orderInfo
     * @param listener
     * @return
     */
    public Dialog showReservationOrderDialog(Context context, ReservationOrderInfo orderInfo, OnNoDoubleClickListener listener) {
        // Order confirmation bound to orderInfo. Before binding, the shop name is looked up in the
        // local shop table for orderInfo's shop id and written into orderInfo, replacing any name
        // it held, or a fixed placeholder when no row exists.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        DialogReservationOrderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_reservation_order, null, false);
        dialog.setCanceledOnTouchOutside(false);
        ShopsInfo shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(), orderInfo.getShopId());
        orderInfo.setShopName(shopsInfo == null ? "未获取到店铺名" : shopsInfo.getShopName());
        binding.setOrderInfo(orderInfo);
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        // The confirm button forwards the tap but does not dismiss. With outside touches off, the
        // caller closes the returned dialog, typically from the listener.
        binding.btnAffirmReservation.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNoDoubleClick(v);
            }
        });
        SystemUIUtils.setStickFullScreen(dialog.getWindow().getDecorView());
        return dialog;
    }

    /**
     * 积分详情
     *
     * @param context
     * @param goods
     */
    public Dialog showIntegralRecordDialog(Context context, IntegralRecord record, ShopDetelInfo goods) {
        // Read-only points record: the record and the goods go to the binding, and both buttons
        // only dismiss.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        DialogIntegralDetailsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_integral_details, null, false);
        binding.setGoods(goods);
        binding.setInfo(record);
        binding.tvCancel.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        binding.tvSure.setOnClickListener(view -> {
            dialog.dismiss();
        });
        SystemUIUtils.setStickFullScreen(dialog.getWindow().getDecorView());
        return dialog;
    }

    /**
     * 推荐商品列表对话框
     *
     * @param context
     * @return
     */
    @SuppressLint("CheckResult")
    public Dialog showRecommendGoods(Context context, List<ProductInfo> infoList, OnGoodsItemChoseClickListener listener) {
        // Recommendation grid. The column count is the list size capped at 3, so 2 products give 2
        // columns and 5 give 3. An empty list gives a span count of 0, which GridLayoutManager
        // rejects, so infoList needs at least one item.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        DialogRecommendGoodsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_recommend_goods, null, false);
        binding.llRecommend.setVisibility(View.VISIBLE);
        dialog.setCanceledOnTouchOutside(false);
        RecyclerView rvRecommend = binding.rvRecommend;
        rvRecommend.setHasFixedSize(true);
        rvRecommend.setItemAnimator(null);
        rvRecommend.setLayoutManager(new GridLayoutManager(context, Math.min(infoList.size(), 3)));
        SimpleRecyclerViewAdapter adapter = new SimpleRecyclerViewAdapter<>();
        // Per item, Glide loads the product image with a fallback image on error, and the retail
        // price and name are shown. Tapping passes that product to the listener, when one is
        // given, and closes the dialog.
        adapter.register(R.layout.dialog_recommend_item_layout, (SimpleRecyclerViewAdapter.ItemBinding<DialogRecommendItemLayoutBinding, ProductInfo>) (binding2, model) -> {
            Glide.with(context)
                    .load(HttpContants.getImageUrl(model.getImageUrl()))
                    .error(R.mipmap.no_pic)
                    .into(binding2.ivPhoto);
            binding2.tvPrice.setText("零售价：￥" + model.getRtlPrice());
            binding2.tvName.setText(model.getProductName());
            binding2.llRecommend.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (listener != null) {
                        listener.click(model);
                    }
                    dialog.dismiss();
                }
            });
        });
        rvRecommend.setAdapter(adapter);
        adapter.setItems(infoList);
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        // The cancel view only dismisses, and no product is reported.
        binding.vCancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        SystemUIUtils.setStickFullScreen(dialog.getWindow().getDecorView());
        return dialog;
    }


    /**
     * 显示Log日志
     *
     * @param context
     * @param content
     */
    public void showLog(Context context, String content) {
        // Full-screen dialog of log text with no buttons wired. It closes through the dialog's
        // default cancel handling, such as the back key.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_log_full, null);
        ((TextView) view.findViewById(R.id.tv_log)).setText(content);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();
        SystemUIUtils.setStickFullScreen(dialog.getWindow().getDecorView());
    }

    /**
     * 商品退货Dialog
     *
     * @param context
     * @param count         可退货的最大数量
     * @param isZhiying     是否直营店铺
     * @param clickListener
     */
    public void showGoodsReturnDialog(Context context, Double count, boolean isZhiying, OnGoodsReturnClick clickListener) {
        // Return quantity dialog. For directly operated shops (isZhiying) a reason is also
        // required, and its field is hidden for other shops. Checks run in this order: empty
        // quantity, missing required reason, quantity above count. For example, count 3.0 with
        // input 4 is refused and 3 passes. count is unboxed for the comparison, so it must be
        // non-null. The reason is passed as typed, which is empty for other shops.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_goods_return, null);
        final EditText etReturnNum = (EditText) view.findViewById(R.id.et_return_num);
        final EditText etQues = (EditText) view.findViewById(R.id.et_ques);
        etQues.setVisibility(isZhiying ? View.VISIBLE : View.GONE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();

        view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String num = etReturnNum.getText().toString();
                String reason = etQues.getText().toString();
                if (TextUtils.isEmpty(num)) {
                    ToastUtil.TextToast(context, "退货数量不能为0！");
                    return;
                }
                if (isZhiying && TextUtils.isEmpty(reason)) {
                    ToastUtil.TextToast(context, "请填写退货原因！");
                    return;
                }
                double doubleNum = Double.parseDouble(num);
                if (doubleNum > count) {
                    ToastUtil.TextToast(context, "退货数量不能超过商品数量！");
                    return;
                }
                clickListener.click(doubleNum, reason);
                dialog.dismiss();
            }
        });
        SystemUIUtils.setStickFullScreen(dialog.getWindow().getDecorView());
    }

    /**
     * 订单签单Dialog
     *
     * @param context
     * @param clickListener 回调
     * @return
     */
    public Dialog showSignBillDialog(Context context, OnOrderSignBillClick clickListener) {
        // Sign-bill entry asking for a name and a phone. The phone check is only that the field is
        // non-empty and exactly 11 characters long, so a 10-character entry is refused; the
        // content is not checked further. On success, name and phone go to clickListener and the
        // dialog closes.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sign_bill, null);
        final EditText etName = (EditText) view.findViewById(R.id.et_name);
        final EditText etPhone = (EditText) view.findViewById(R.id.et_phone);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();

        view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                String name = etName.getText().toString();
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.TextToast(context, "姓名不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.TextToast(context, "手机号不能为空！");
                    return;
                }
                if (phone.length() != 11) {
                    ToastUtil.TextToast(context, "手机号为11位！");
                    return;
                }
                clickListener.click(name, phone);
                dialog.dismiss();
            }
        });
        SystemUIUtils.setStickFullScreen(dialog.getWindow().getDecorView());
        return dialog;
    }

    /**
     * 头像基本信息
     *
     * @param context
     * @param info
     */
    public void showFaceInfoDialog(Context context, UserFaceInfo info, OnStringDialogClick clickListener) {
        // Member card for a recognised face: the nickname, falling back to the mobile number when
        // the user name is empty; the mobile; and a points placeholder that the request fills in
        // later. The goods list created here is the same object getFaceInfoMess later clears and
        // refills, which is why the new adapter is also stored in the shared field.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_face_info, null);
        ImageView ivPic = (ImageView) view.findViewById(R.id.iv_pic);
        TextView tvNick = (TextView) view.findViewById(R.id.tv_nick);
        TextView tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        TextView tvStore = (TextView) view.findViewById(R.id.tv_score);
        // An empty image URL hides the picture view.
        if (TextUtils.isEmpty(info.getImageUrl())) {
            ivPic.setVisibility(View.GONE);
        }
        String userName = info.getUserName();
        tvNick.setText("昵称：" + (TextUtils.isEmpty(userName) ? info.getMobile() : userName));
        tvPhone.setText("手机号：" + info.getMobile());
        tvStore.setText("积分：未获取");

        RecyclerView rvGoods = (RecyclerView) view.findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new GridLayoutManager(context, 3));
        List<String> goods = new ArrayList<>();
        stringGoodsAdapter = new StringAdapter(context, goods);
        rvGoods.setAdapter(stringGoodsAdapter);

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.CENTER);
        dialog.show();

        view.findViewById(R.id.salesprodsave_iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refresh repeats the same request with the same name list, updating the score and
                // goods in place.
                getFaceInfoMess(context, tvStore, info.getMobile(), goods);
            }
        });
        view.findViewById(R.id.tv_notice_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_notice_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sure reports the member's mobile number, not a name or an id, and then closes.
                clickListener.string(info.getMobile());
                dialog.dismiss();
            }
        });
        SystemUIUtils.setStickFullScreen(dialog.getWindow().getDecorView());

        // The first fetch starts only after the dialog is shown, so the response updates views
        // that are already visible.
        getFaceInfoMess(context, tvStore, info.getMobile(), goods);
    }

    private void getFaceInfoMess(Context context, TextView score, String mobile, List<String> goods) {
        // Posts the shop id and the mobile number to the member purchase endpoint. Only a response
        // with code "000" is read further; any other code is ignored silently.
        RequestParams params = new RequestParams();
        params.put("shopId", AppManager.getUserInfo().getShopId());
        params.put("mobile", mobile);
        AppHttpRequests.getInstance().sendGoodsRequestPost("/qcy/clouderp-uc/api/user/getMemberBuyInfo", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getString("code").equals("000")) {
                        // When data is present, the score text is set if totalPoint exists. Then
                        // prodList is parsed with Gson into products, and their names replace the
                        // grid's list. A missing or empty prodList shows a no-data toast and
                        // leaves the previous names in place.
                        if (response.has("data")) {
                            JSONObject obj = response.getJSONObject("data");
                            if (obj.has("totalPoint")) {
                                String totalPoint = obj.getString("totalPoint");
                                score.setText("积分：" + totalPoint);
                            }
                            List<ProductInfo> goodInfos = new ArrayList<>();
                            if (obj.has("prodList")) {
                                String prodList = obj.getString("prodList");
                                goodInfos = AppManager.getGson().fromJson(prodList, new TypeToken<List<ProductInfo>>() {
                                }.getType());
                                if (goodInfos != null && goodInfos.size() > 0) {
                                    goods.clear();
                                    for (ProductInfo productInfo : goodInfos) {
                                        goods.add(productInfo.getProdName());
                                    }
                                    stringGoodsAdapter.notifyDataSetChanged();
                                } else {
                                    ToastUtil.TextToast(context, "暂无数据");
                                }
                            } else {
                                ToastUtil.TextToast(context, "暂无数据");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.TextToast(context, "网络异常");
                }
            }

            @Override
            public void onError(String code, String msg) {
                ToastUtil.TextToast(context, msg);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.TextToast(context, "网络异常");
            }
        });
    }

    /**
     * Receives the request parameters that showModifyMemberDialog builds after validation; sending
     * them is the caller's job.
     */
    public interface OnModifyMemberListener {
        void onModifyMember(RequestParams params);
    }

    /**
     * 入库信息
     *
     * @param context
     * @param info
     * @param clickListener
     */
    public Dialog showEmsDialog(Context context, EmsInfo info, List<DeliveryCompany> companies, OnStringDialogClick clickListener) {
        // Read-only view of a stored parcel record. The package code appears only as a hint and
        // the other four values as text. The sure button calls the listener with an empty string
        // and does not dismiss; only the close icon closes the dialog.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_scan_in_layout, null);
        EditText etEmsId = (EditText) view.findViewById(R.id.et_ems_id);
        EditText etCompany = (EditText) view.findViewById(R.id.et_company);
        EditText etStore = (EditText) view.findViewById(R.id.et_store);
        EditText etPhone = (EditText) view.findViewById(R.id.et_phone);
        EditText etNote = (EditText) view.findViewById(R.id.et_note);
        Button btnSure = (Button) view.findViewById(R.id.btn_sure);
        // All five fields are disabled and unfocusable, so the record cannot be edited and the
        // keyboard does not open.
        Stream.of(etEmsId, etCompany, etStore, etPhone, etNote).forEach(new Consumer<EditText>() {
            @Override
            public void accept(EditText editText) {
                editText.clearFocus();
                editText.setEnabled(false);
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
            }
        });
        // The sure button is relabelled with the confirm string resource, since this layout is
        // shared with the save form.
        btnSure.setText(R.string.confirm);

        etEmsId.setHint(info.getPackageCode());
        etCompany.setText(info.getDeliverCompanyName());
        etStore.setText(info.getShelveCode());
        etPhone.setText(info.getCustomerMobile());
        etNote.setText(info.getRemark());

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();
        view.findViewById(R.id.storage_iv_cancel).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.string("");
            }
        });
        SystemUIUtils.setStickFullScreen(dialog.getWindow().getDecorView());

        return dialog;
    }

    /**
     * 保存入库信息
     */
    public Dialog showSaveEmsDialog(Context context, final String packageCode, final List<DeliveryCompany> companies, Consumer<EmsInfo> onClickListener) {
        // Entry form for a new parcel with a fixed package code. The company comes from a picker
        // over companies; shelf and phone are typed, and the note is optional. A valid save builds
        // an EmsInfo, passes it to the consumer and closes.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_scan_in_layout, null);
        final EditText etEmsId = (EditText) view.findViewById(R.id.et_ems_id);
        final EditText et_company = (EditText) view.findViewById(R.id.et_company);
        final EditText et_store = (EditText) view.findViewById(R.id.et_store);
        final EditText et_phone = (EditText) view.findViewById(R.id.et_phone);
        final EditText et_note = (EditText) view.findViewById(R.id.et_note);

        etEmsId.setText(packageCode);
        etEmsId.setEnabled(false);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();
        et_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // With a null company list the picker does not open, so the company field stays
                // empty and save is then refused by the empty check.
                if (companies == null) {
                    return;
                }
                // The name array is rebuilt on every tap, in the same order as companies.
                final String[] list = Stream.of(companies).map(new Function<DeliveryCompany, String>() {
                    @Override
                    public String apply(DeliveryCompany company) {
                        return company.getName();
                    }
                }).toList().toArray(new String[0]);

                // indexOf returns -1 when the field text is not a company name, for example when
                // it is still empty. max with 0 then preselects the first company, while a
                // matching text preselects itself.
                int select = Math.max(Arrays.asList(list).indexOf(et_company.getText().toString()), 0);
                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(v.getContext(),
                        android.R.style.Theme_Material_Light_Dialog);
                alertDialog.setSingleChoiceItems(list, select, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        // Picking a name writes it into the field and closes only the picker; the
                        // parcel form stays open.
                        et_company.setText(list[i]);
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        view.findViewById(R.id.storage_iv_cancel).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // True when any of company, shelf or phone is empty. The note is not part of this
                // check.
                if (Stream.of(et_company, et_store, et_phone)
                        .filter(new Predicate<EditText>() {
                            @Override
                            public boolean test(EditText editText) {
                                return TextUtils.isEmpty(editText.getText().toString());
                            }
                        })
                        .findFirst().isPresent()) {
                    ToastUtil.TextToast(context, "关键信息不能为空，请核对！");
                    return;
                }

                // The format check is delegated to VerifyUtils.isPhoneNumber and runs only after
                // the empty check passed.
                if (!VerifyUtils.isPhoneNumber(et_phone.getText().toString())) {
                    ToastUtil.TextToast(context, "您输入的电话号码格式有误，请核对！");
                    return;
                }
                EmsInfo info = new EmsInfo();
                info.setPackageCode(packageCode);


                // Guava's Iterables.find throws NoSuchElementException when nothing matches. The
                // company text must therefore equal a name from companies, which the picker
                // guarantees; the comparison trims the field text but not the company name.
                final DeliveryCompany company = Iterables.find(companies, new com.google.common.base.Predicate<DeliveryCompany>() {
                    @Override
                    public boolean apply(@NullableDecl DeliveryCompany company) {
                        return company.getName().equals(et_company.getText().toString().trim());
                    }
                });
                info.setDeliverCompanyCode(company.getCode());
                info.setDeliverCompanyName(company.getName());
                info.setShelveCode(et_store.getText().toString());
                info.setCustomerMobile(et_phone.getText().toString());
                info.setRemark(et_note.getText().toString());
                onClickListener.accept(info);
                dialog.dismiss();
            }
        });
        SystemUIUtils.setStickFullScreen(dialog.getWindow().getDecorView());

        return dialog;
    }


    /**
     * 保存出库信息
     */
    public Dialog showEmsOutDialog(Context context, EmsInfo info, OnStringDialogClick clickListener) {
        // Outbound confirmation. The package code is shown as text, and the company, phone and
        // remark only as hints. Sure passes the record id to the listener without closing; cancel
        // closes.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_scan_out_layout, null);
        EditText etEmsId = (EditText) view.findViewById(R.id.et_ems_id);
        EditText etCompany = (EditText) view.findViewById(R.id.et_company);
        EditText etPhone = (EditText) view.findViewById(R.id.et_phone);
        EditText etNote = (EditText) view.findViewById(R.id.et_note);

        etEmsId.setText(info.getPackageCode());
        etCompany.setHint(info.getDeliverCompanyName());
        etPhone.setHint(info.getCustomerMobile());
        etNote.setHint(info.getRemark());

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();

        view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.string(info.getId());
            }
        });
        // Looked up through the dialog rather than the inflated view; this works because
        // setContentView has already run.
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        SystemUIUtils.setStickFullScreen(dialog.getWindow().getDecorView());

        return dialog;
    }

    /**
     * Returns the field text; when that is empty and hasHint is true, the hint text instead. An
     * empty string is returned when neither exists, so the result is never null.
     */
    private String getText(EditText editText, boolean hasHint) {
        String text = editText.getText().toString();
        if (TextUtils.isEmpty(text) && hasHint && editText.getHint() != null) {
            text = editText.getHint().toString();
        }
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * 设置Dialog
     *
     * @param context
     * @param logout  退出按钮回调
     */
    public void showSettingsDialog(Context context, Consumer<Dialog> logout) {
        // Settings panel. For directly operated shops, the stock limit, recommendation and
        // main-scan rows are hidden along with their separators. The checkboxes start from the
        // values stored in AppManager. Most of them are written back only in the dismiss listener,
        // so their changes take effect when the panel closes. The show-money box, the URL switch
        // and the time picker store their values as soon as they change.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_settings, null);
        LinearLayout llStock = (LinearLayout) view.findViewById(R.id.ll_stock);
        View viewStock = view.findViewById(R.id.view_stock);
        LinearLayout llRecommend = (LinearLayout) view.findViewById(R.id.ll_recommend);
        View viewRecommend = view.findViewById(R.id.view_recommend);
        View llMainScan = view.findViewById(R.id.ll_main_scan);
        ShopsInfo shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(), AppManager.getUserInfo().getShopId());
        boolean isZhiying = shopsInfo != null && shopsInfo.isZhiYing();
        llStock.setVisibility(isZhiying ? View.GONE : View.VISIBLE);
        viewStock.setVisibility(isZhiying ? View.GONE : View.VISIBLE);
        llRecommend.setVisibility(isZhiying ? View.GONE : View.VISIBLE);
        viewRecommend.setVisibility(isZhiying ? View.GONE : View.VISIBLE);
        llMainScan.setVisibility(isZhiying ? View.GONE : View.VISIBLE);
        CheckBox cb_recommend = (CheckBox) view.findViewById(R.id.cb_recommend);
        CheckBox cb_mainScan = (CheckBox) view.findViewById(R.id.cb_mainScan);
        CheckBox cb_stock = (CheckBox) view.findViewById(R.id.cb_stock);
        CheckBox cb_camera = (CheckBox) view.findViewById(R.id.cb_camera);
        CheckBox cb_printer = (CheckBox) view.findViewById(R.id.cb_printer);
        CheckBox cb_abcScanBox = (CheckBox) view.findViewById(R.id.cb_abc_scan_box);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        CheckBox cb_USD = (CheckBox) view.findViewById(R.id.cb_is_show_money);
        CheckBox cb_urlChange = (CheckBox) view.findViewById(R.id.cb_url_change);
        boolean printerEnable = AppManager.isPrinterEnable();
        boolean isShowData = AppManager.getIsShowData();
        boolean cameraEnable = AppManager.isCameraEnable();
        boolean isStockEnable = AppManager.isStockLimitEnable();
        boolean isMainScanCodeEnable = AppManager.isMainScanCodeEnable();
        boolean isRecommendEnable = AppManager.isRecommendEnable();
        boolean abcPayScanBoxEnabled = AppManager.isAbcPayScanBoxEnabled();
        String showDataDay = AppManager.getShowDataDay();
        // The two lists run in parallel: label i maps to stored value i. For example, picking
        // position 1 stores "5" and shows 5天, and position 3 stores "-1" and shows 自定义时间.
        final List<String> list = new ArrayList<>(Arrays.asList("3天", "5天", "7天", "自定义时间"));
        final List<String> list2 = new ArrayList<>(Arrays.asList("3", "5", "7", "-1"));
        // An empty or negative stored value shows 自定义时间; otherwise the stored count is shown
        // followed by 天. For example, "7" shows 7天 and "-1" shows 自定义时间.
        tv_time.setText(TextUtils.isEmpty(showDataDay) || Integer.parseInt(showDataDay) < 0 ? "自定义时间" : showDataDay + "天");
        final PopShowUtil.ListStrStyle style = new PopShowUtil.ListStrStyle();
        style.width = 120;
        style.maxHeight = 140;
        style.style = "1";
        style.data = list;
        tv_time.setOnClickListener(new OnNoDoubleClickListener() {
            // Kept as a field of this click listener so the position callback, which runs later,
            // can dismiss the popup that this same click created.
            private PopupWindow popupWindow;

            @Override
            public void onNoDoubleClick(View v) {
                popupWindow = PopShowUtil.showListPopup(context, style, new OnPositionClick() {
                    @Override
                    public void click(int position) {
                        AppManager.setShowDataDay(list2.get(position));
                        tv_time.setText(list.get(position));
                        popupWindow.dismiss();
                    }
                });
                int[] location = new int[2];
                tv_time.getLocationOnScreen(location);
                // Places the list just below the time text: at its screen x, and at its screen y
                // plus its height minus 20 pixels.
                popupWindow.showAtLocation(tv_time, Gravity.NO_GRAVITY, location[0], location[1] + tv_time.getHeight() - 20);
            }
        });

        cb_printer.setChecked(printerEnable);
        cb_urlChange.setChecked(AppManager.isUrlTobaccoEnable());
        cb_camera.setChecked(cameraEnable);
        cb_USD.setChecked(isShowData);
        cb_stock.setChecked(isStockEnable);
        cb_mainScan.setChecked(isMainScanCodeEnable);
        cb_recommend.setChecked(isRecommendEnable);
        cb_abcScanBox.setChecked(abcPayScanBoxEnabled);

        cb_USD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The show-money state is saved at once and pushed to DifDisplayUtils, unlike the
                // boxes that are saved on dismiss.
                AppManager.savaState(b);
                DifDisplayUtils.getInstance().isShowMoney(b);
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Runs on every dismissal, whether from the close icon, the back key or a logout consumer
        // that dismisses, so the listed toggles are saved however the panel closes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                AppManager.putPrinterEnable(cb_printer.isChecked());
                AppManager.putCameraEnable(cb_camera.isChecked());
                AppManager.putStockLimitEnable(cb_stock.isChecked());
                AppManager.putMainScanCodeEnable(cb_mainScan.isChecked());
                AppManager.putRecommendEnable(cb_recommend.isChecked());
                AppManager.enableAbcPayScanBox(cb_abcScanBox.isChecked());
            }
        });
        dialog.show();

        view.findViewById(R.id.salesprodsave_iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is handed to the logout consumer, which decides whether to close it;
                // a null consumer makes the button do nothing.
                if (logout != null) {
                    logout.accept(dialog);
                }
            }
        });
        // The URL switch is saved on click rather than on dismiss. CompoundButton toggles before
        // it calls click listeners, so isChecked already holds the new state.
        view.findViewById(R.id.cb_url_change).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                AppManager.putUrlTobaccoEnable(cb_urlChange.isChecked());
            }
        });
        SystemUIUtils.setStickFullScreen(dialog.getWindow().getDecorView());
    }

    /**
     * 订单弹出框
     *
     * @param context
     * @param listener
     */
    public void showOrderQuesDialog(Context context, OnStringDialogClick listener) {
        // Customer survey with male, youth and middle income preselected. Sure builds a
        // comma-joined string of sex, age group and income level, so the defaults give 男,青年,中产.
        // Any unmatched or unchecked group falls back to the default label. No cancel button is
        // wired, so the caller only gets a result through sure.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_ques, null);
        final RadioGroup rgSex = (RadioGroup) view.findViewById(R.id.rg_sex);
        rgSex.check(R.id.rb_male);
        final RadioGroup rgAge = (RadioGroup) view.findViewById(R.id.rg_age);
        rgAge.check(R.id.rb_22);
        final RadioGroup rgEmc = (RadioGroup) view.findViewById(R.id.rg_emc);
        rgEmc.check(R.id.rb_32);

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();

        view.findViewById(R.id.tv_notice_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer sb = new StringBuffer();
                if (rgSex.getCheckedRadioButtonId() == R.id.rb_male) {
                    sb.append("男");
                } else {
                    sb.append("女");
                }
                sb.append(",");

                switch (rgAge.getCheckedRadioButtonId()) {
                    case R.id.rb_21:
                        sb.append("儿童");
                        break;
                    case R.id.rb_22:
                        sb.append("青年");
                        break;
                    case R.id.rb_23:
                        sb.append("中年");
                        break;
                    case R.id.rb_24:
                        sb.append("老年");
                        break;
                    default:
                        sb.append("青年");
                        break;
                }

                sb.append(",");
                switch (rgEmc.getCheckedRadioButtonId()) {
                    case R.id.rb_31:
                        sb.append("低产");
                        break;
                    case R.id.rb_32:
                        sb.append("中产");
                        break;
                    case R.id.rb_33:
                        sb.append("高产");
                        break;
                    default:
                        sb.append("中产");
                        break;
                }

                listener.string(sb.toString());
                dialog.dismiss();
            }
        });
        SystemUIUtils.setStickFullScreen(dialog.getWindow().getDecorView());
    }

    /**
     * Returns the logged-in shop id, or null when no login info is stored.
     */
    private String getShopId() {
        if (AppManager.getUserLoginInfo() != null) {
            return AppManager.getUserLoginInfo().getShopId();
        }
        return null;
    }

    /**
     * 日期选择器，可向前 ，可向后点选
     *
     * @param mContext context
     */
    public CalendarViewDialog showDatePicker(Context mContext, OnCalendarSelectorListener listener) {
        // Uses the library's shared CalendarViewDialog instance. Only onDayNotMarkClick reports a
        // date: it passes the chosen day to listener and closes the picker through the same shared
        // instance. Taps on marked days do nothing. The returned object is that shared instance.
        CalendarViewDialog calendarViewDialog = CalendarViewDialog.getInstance().init(mContext);
        calendarViewDialog.show(new CalendarView.OnCalendarClickListener() {
            @Override
            public void onDayClick(Calendar day) {

            }

            @Override
            public void onDayNotMarkClick(Calendar day) {
                listener.select(day);
                CalendarViewDialog.getInstance().close();
            }
        });
        return calendarViewDialog;
    }

    /**
     * 日期选择器，只可向后点选
     *
     * @param mContext
     * @param listener
     */
    public void showDatePicker(Context mContext, Calendar calendar, OnCalendarSelectorListener listener) {
        // Same flow, except that the minimum calendar is set to calendar before showing, and
        // nothing is returned.
        CalendarViewDialog
                .getInstance()
                .init(mContext)
                .setMinCalendar(calendar)
                .show(new CalendarView.OnCalendarClickListener() {
                    @Override
                    public void onDayClick(Calendar day) {
                    }

                    @Override
                    public void onDayNotMarkClick(Calendar day) {
                        listener.select(day);
                        CalendarViewDialog.getInstance().close();
                    }
                });
    }


    /**
     * 会员录入对话框
     *
     * @param context
     * @param faceClick
     */
    public Dialog showRegisterDialog(final Context context, final ArrayMap<String, UserFaceInfo> imtaim, final OnFaceDialogClick faceClick) {
        // Member registration form. It sends the SMS code, collects phone, code, name, ID card,
        // remark and gender, and lets the user pick one of the face images passed in imtaim. Sure
        // does not close the dialog: faceClick receives the built record and the code and decides
        // what happens next.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_register_new_facebig, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Fixed size in pixels, not dp, so the window covers a different share of the screen on
        // screens of different density.
        window.setLayout(1300, 800);
        dialog.show();
        final EditText et_phone = (EditText) view.findViewById(R.id.et_phone);
        final EditText et_yzm = (EditText) view.findViewById(R.id.et_yzm);
        final EditText et_name = (EditText) view.findViewById(R.id.et_name);
        final EditText et_id_card = (EditText) view.findViewById(R.id.et_id_card);
        final RadioButton rb_mail = (RadioButton) view.findViewById(R.id.rb_male);
        final EditText et_remark = (EditText) view.findViewById(R.id.et_remark);

        view.findViewById(R.id.tv_get_yzm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone is checked in three steps before a code is requested: non-empty,
                // exactly 11 characters, and StringUtils.isMobileNO.
                final String phoneNumber = et_phone.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.TextToast(context, "手机号不能为空");
                    return;
                }
                if (phoneNumber.length() != 11) {
                    ToastUtil.TextToast(context, "手机号不完整");
                    return;
                }
                if (!StringUtils.isMobileNO(phoneNumber)) {
                    ToastUtil.TextToast(context, "请输入正确的手机号");
                    return;
                }
                // The tapped view is the code text itself. It is passed along so the countdown can
                // show the seconds on it and block repeat taps.
                getVerifyCode((TextView) view, context, phoneNumber);
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.salesprodsave_iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sure repeats the three phone checks and then requires a non-empty code; the name
                // and the other fields are not required.
                String phoneNumber = et_phone.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.TextToast(context, "手机号不能为空");
                    return;
                }
                if (phoneNumber.length() != 11) {
                    ToastUtil.TextToast(context, "手机号不完整");
                    return;
                }
                if (!StringUtils.isMobileNO(phoneNumber)) {
                    ToastUtil.TextToast(context, "请输入正确的手机号");
                    return;
                }
                String yzmCode = et_yzm.getText().toString();
                if (TextUtils.isEmpty(yzmCode)) {
                    ToastUtil.TextToast(context, "验证码不能为空");
                    return;
                }
                if (nineRVAdapter != null) {
                    int selectPos = nineRVAdapter.getSelectPos();
                    if (selectPos != -1) {
                        // The entry at the grid's selected position is copied through a Gson round
                        // trip. tempInfo is therefore a separate object, so the edits below do not
                        // change the map's entry; face id and image URL are then copied over again
                        // explicitly.
                        UserFaceInfo uf = imtaim.valueAt(selectPos);
                        Gson gson = AppManager.getGson();
                        String dataJson = gson.toJson(uf, UserFaceInfo.class);
                        tempInfo = gson.fromJson(dataJson, UserFaceInfo.class);
                        tempInfo.setFaceId(uf.getFaceId());
                        tempInfo.setImageUrl(uf.getImageUrl());
                    } else {
                        tempInfo = new UserFaceInfo();
                    }
                } else {
                    tempInfo = new UserFaceInfo();
                }
                tempInfo.setMobile(et_phone.getText().toString());
                tempInfo.setUserName(et_name.getText().toString());
                tempInfo.setIdCardNo(et_id_card.getText().toString());
                tempInfo.setRemark(et_remark.getText().toString());
                // Gender is stored as "1" when the male button is checked, and as "2" otherwise,
                // including when the button is absent.
                if (rb_mail != null && rb_mail.isChecked()) {
                    tempInfo.setGennder("1");
                } else {
                    tempInfo.setGennder("2");
                }
                faceClick.suc(tempInfo, et_yzm.getText().toString());
            }
        });

        RecyclerView rv_images = (RecyclerView) view.findViewById(R.id.rv_images);
        rv_images.setLayoutManager(new GridLayoutManager(context, 3));
        List<String> data = new ArrayList<>();
        nineRVAdapter = new NineRVAdapter(context, data);
        rv_images.setAdapter(nineRVAdapter);
        View tv_rv_alpha = view.findViewById(R.id.tv_rv_alpha);
        Iterator<String> iter = imtaim.keySet().iterator();
        String filedKey = null;
        // Collects the image URLs of the non-null map entries, in key iteration order; entries
        // whose value is null are skipped.
        while (iter.hasNext()) {
            filedKey = iter.next();
            UserFaceInfo fimg = imtaim.get(filedKey);
            if (fimg == null) {
                continue;
            }
            data.add(fimg.getImageUrl());
        }
        // The placeholder shows when there are no images and hides when at least one exists.
        if (data.size() > 0) {
            tv_rv_alpha.setVisibility(View.GONE);
            nineRVAdapter.notifyDataSetChanged();
        } else {
            tv_rv_alpha.setVisibility(View.VISIBLE);
        }
        SystemUIUtils.setStickFullScreen(dialog.getWindow().getDecorView());
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 添加售货员
     */
    public Dialog showAddShopperDialog(Context context, final String[] strings, final OnDialogClick click) {
        // Shopper entry that reports its result through the caller's array. On sure with both
        // fields filled, strings[0] gets the name and strings[1] the phone, then click.operate
        // runs, so the array needs at least two slots. The dialog stays open after sure, and the
        // caller closes the returned dialog.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_shopper, null);
        final DialogAddShopperBinding binding = DataBindingUtil.bind(view);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // 350 x 200 dp, converted to pixels for this device.
        window.setLayout(ScreenUtils.dip2px(context, 350), ScreenUtils.dip2px(context, 200));
        dialog.show();
        binding.tvSure.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String phone = binding.etPhone.getText().toString();
                String name = binding.etName.getText().toString();
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(name)) {
                    ToastUtil.TextToast(context, "您输入的信息不完整");
                    return;
                }
                strings[0] = name;
                strings[1] = phone;
                click.operate();
            }
        });
        binding.tvCancel.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 修改售货员
     */
    public Dialog showModifyShopperDialog(Context context, final String[] pwd, final OnDialogClick click) {
        // Password change that reports its result through the caller's array. pwd[0] receives the
        // new password only when both entries are non-empty and equal. click.operate then runs,
        // and the caller closes the returned dialog.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_modify_shopper, null);
        final DialogModifyShopperBinding binding = DataBindingUtil.bind(view);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ScreenUtils.dip2px(context, 350), ScreenUtils.dip2px(context, 200));
        dialog.show();
        binding.tvSure.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String pwd1 = binding.etPwd.getText().toString();
                String pwd2 = binding.etPwdConfirm.getText().toString();
                if (TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2)) {
                    ToastUtil.TextToast(context, "您输入的信息不完整");
                    return;
                }
                if (!pwd1.equals(pwd2)) {
                    ToastUtil.TextToast(context, "您输入的密码不一致");
                    return;
                }
                pwd[0] = pwd1;
                click.operate();
            }
        });
        binding.tvCancel.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * @param context
     * @param info        盘点内容
     * @param shopDetList MakeProdStockInfo的子项
     * @param listener
     * @return
     */
    public Dialog showStockDialog(Context context, MakeProdStockInfo info, List<ShopDetelInfo> shopDetList, final OnNoDoubleClickListener listener) {
        // Stock-take record with its line items. Type "-1" and "-2" map to two fixed labels. Any
        // other type is looked up as a product type by barcode, and the label stays empty when no
        // row is found. Sure forwards the view to the listener and then closes.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_stock_new, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();
        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
        TextView tvId = (TextView) view.findViewById(R.id.tv_stock_id);
        TextView tvFrom = (TextView) view.findViewById(R.id.tv_stock_name);
        TextView tvTo = (TextView) view.findViewById(R.id.tv_stock_type);
        TextView tvSum = (TextView) view.findViewById(R.id.tv_stock_sum);
        RecyclerView rv_stock_goods = (RecyclerView) view.findViewById(R.id.rv_stock_goods);
        view.findViewById(R.id.ll_operate);

        tvTime.setText(info.getOperateTime());
        tvId.setText(info.getId());
        tvFrom.setText(info.getUserName());
        String type = "";
        if ("-1".equals(info.getType())) {
            type = "全场盘点";
        } else if ("-2".equals(info.getType())) {
            type = "单品盘点";
        } else {
            ProductTypeInfo prodInfoByBarCode = ProductTypeInfoDaoInstance.getInstance().getProdInfoByBarCode(info.getType());
            if (prodInfoByBarCode != null) {
                type = prodInfoByBarCode.getProdTypeName() + "";
            }
        }
        tvTo.setText(type);
        // count is an int, so each += truncates the running sum: lines of 1.5 and 1.5 give 1 and
        // then 2. A line whose take number cannot be parsed is printed and skipped.
        int count = 0;
        for (ShopDetelInfo shopDetelInfo : shopDetList) {
            try {
                count += Double.parseDouble(shopDetelInfo.getTakeNumber());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tvSum.setText(count + "");

        MakeStockDetailsAdapter adapter = new MakeStockDetailsAdapter(context, shopDetList);
        rv_stock_goods.setLayoutManager(new LinearLayoutManager(context));
        rv_stock_goods.setAdapter(adapter);

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.salesprodsave_iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        SystemUIUtils.setStickFullScreen(dialog.getWindow().getDecorView());
        return dialog;
    }

    /**
     * @param context
     * @param info
     * @param listener
     * @return
     */
    public Dialog showIntegralOrderDialog(Context context, IntegralOrderDetailsInfo info, OnIntegralDialogClick listener) {
        // Points order record that back and outside touches cannot close. Sure hands both the view
        // and the dialog to the listener, which decides when to dismiss. The goods count is the
        // size of the order's goods list, so that list must be non-null; the adapter gets a copy
        // of it.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_integral_order, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
        TextView tvId = (TextView) view.findViewById(R.id.tv_order_id);
        TextView tvGoodsSum = (TextView) view.findViewById(R.id.tv_goods_sum);
        TextView tvIntegralSum = (TextView) view.findViewById(R.id.tv_integral_sum);
        RecyclerView rvGoods = (RecyclerView) view.findViewById(R.id.rv_goods);

        tvTime.setText(info.getStateTime());
        tvId.setText(info.getId());
        tvIntegralSum.setText(info.getScore());
        List<IntegralOrderDetailsInfo.IntegralOrderGoods> infos = info.getOrderInfo();
        tvGoodsSum.setText(infos.size() + "");

        IntegralOrderDetailsAdapter adapter = new IntegralOrderDetailsAdapter(context, new ArrayList<>(infos));
        rvGoods.setLayoutManager(new LinearLayoutManager(context));
        rvGoods.setAdapter(adapter);

        view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                listener.onClick(view1, dialog);
            }
        });
        SystemUIUtils.setStickFullScreen(dialog.getWindow().getDecorView());
        return dialog;
    }

    /**
     * 退货Dialog
     *
     * @param context
     * @param info
     * @param shopDetList
     * @return
     */
    public Dialog showStockReturnDialog(final Context context, ProductReturnInfo info, List<ProductReturnDetailsInfo> shopDetList) {
        // Read-only return record. Approval flag "1" shows 已完成 and anything else 未完成. Only the
        // sure text closes it.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_stock_return_new, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();
        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
        TextView tvId = (TextView) view.findViewById(R.id.tv_id);
        TextView tvFrom = (TextView) view.findViewById(R.id.tv_from);
        TextView tvTo = (TextView) view.findViewById(R.id.tv_to);
        TextView tvState = (TextView) view.findViewById(R.id.tv_state);
        TextView tvSum = (TextView) view.findViewById(R.id.tv_sum);
        tvTime.setText(info.getCreateTime());
        tvId.setText(info.getId());
        tvState.setText("1".equals(info.getApproveFlag()) ? "已完成" : "未完成");
        tvFrom.setText(info.getShopName());
        tvTo.setText(info.getSupplierName());

        RecyclerView rv_stock_goods = (RecyclerView) view.findViewById(R.id.rv_goods);
        MakeStockReturnDetailsAdapter adapter = new MakeStockReturnDetailsAdapter(context, shopDetList);
        rv_stock_goods.setLayoutManager(new LinearLayoutManager(context));
        rv_stock_goods.setAdapter(adapter);

        // The total quantity is accumulated through BigDecimalUtils.add, one line at a time. Each
        // line's quantity string must parse as a double; for example, "2" and "1.5" give 3.5.
        double sum = 0.00;
        for (ProductReturnDetailsInfo detailsInfo : shopDetList) {
            sum = BigDecimalUtils.add(Double.parseDouble(detailsInfo.getQuantity()), sum);
        }
        tvSum.setText(sum + "");

        view.findViewById(R.id.sureText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        SystemUIUtils.setStickFullScreen(dialog.getWindow().getDecorView());
        return dialog;
    }

    /**
     * 预售/售后单Dialog
     *
     * @param context
     * @param isAppel       是否售后单
     * @param order         订单
     * @param goodsList     商品列表
     * @param clickListener 取单回调
     * @return
     */
    public Dialog showSignBillDetailsDialog(
            Context context,
            boolean isAppel,
            CommodityInfo order,
            List<ShopDetelInfo> goodsList,
            OnNoDoubleClickListener clickListener) {
        // Pre-sale or after-sale order detail. For pre-sale orders (isAppel false), the cancel
        // button is shown and sure is relabelled 取单 (take order). For after-sale orders the whole
        // button row is hidden, leaving only the close icon. Sure forwards the tap to
        // clickListener and then closes.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sign_bill_details, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();

        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
        TextView tvId = (TextView) view.findViewById(R.id.tv_id);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        TextView tvSum = (TextView) view.findViewById(R.id.tv_sum);
        TextView tvTotalPrice = (TextView) view.findViewById(R.id.tv_total_price);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        TextView btn_sure = (TextView) view.findViewById(R.id.btn_sure);
        if (!isAppel) {
            btn_cancel.setVisibility(View.VISIBLE);
            btn_sure.setText("取单");
        } else {
            view.findViewById(R.id.ll_btns).setVisibility(View.GONE);
        }
        tvTime.setText(order.getOperatorTime());
        tvId.setText(order.getOrderId());
        tvName.setText(order.getCustomerName());
        tvPhone.setText(order.getCustomerMobile());
        tvSum.setText(goodsList.size() + "");
        // The refund amount is converted with Double.valueOf. When it is zero, only the order
        // amount is shown; otherwise the refund total is appended in brackets.
        Double refundAmt = Double.valueOf(order.getRefundAmt());
        if (refundAmt == 0) {
            tvTotalPrice.setText("￥" + order.getAmt());
        } else {
            tvTotalPrice.setText("￥" + order.getAmt() + "（退款总金额:" + refundAmt + ")");
        }
        RecyclerView rv_goods = (RecyclerView) view.findViewById(R.id.rv_goods);
        SignBillDetailsAdapter adapter = new SignBillDetailsAdapter(context, goodsList);
        rv_goods.setLayoutManager(new LinearLayoutManager(context));
        rv_goods.setAdapter(adapter);

        view.findViewById(R.id.salesprodsave_iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.salesprodsave_iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_sure.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                clickListener.onNoDoubleClick(view);
                dialog.dismiss();
            }
        });
        SystemUIUtils.setStickFullScreen(dialog.getWindow().getDecorView());
        return dialog;
    }

    public void showChoseShopDialog(Context context, List<ShopsInfo> shopsInfos, final OnItemChoseClickListener clickListener) {
        // A null or empty list returns without showing anything. A chosen row reports its position
        // to clickListener and closes the dialog. Outside touches are off, and this dialog gets no
        // full-screen call.
        if (shopsInfos == null || shopsInfos.size() == 0) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_chose_shop, null);
        RecyclerView rv_shops = (RecyclerView) view.findViewById(R.id.rv_shops);
        rv_shops.setLayoutManager(new LinearLayoutManager(context));
        ChoseShopAdapter adapter = new ChoseShopAdapter(context, shopsInfos);
        adapter.setOnItemChoseClickListener(new OnItemChoseClickListener() {
            @Override
            public void click(int position) {
                clickListener.click(position);
                dialog.dismiss();
            }
        });
        rv_shops.setAdapter(adapter);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    public Dialog showH5Dialog(Context context, String url) {
        // Full-window dialog hosting a WebView that initH5View configures and loads. Padding is
        // cleared and both dimensions are set to match parent after setContentView, so the page
        // fills the screen. Only the delete icon or the back key closes it.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.activity_h5, null);
        ActivityH5Binding binding = DataBindingUtil.bind(view);
        initH5View(binding.webView, url);
        binding.ivDelete.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        dialog.show();
        return dialog;
    }

    /**
     * 初始化webView样式
     *
     * @param webView
     */
    private void initH5View(WebView webView, String url) {
        webView.getSettings()
                .setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings()
                .setUseWideViewPort(false);
        webView.getSettings()
                .setSupportZoom(false);
        webView.getSettings()
                .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings()
                .supportMultipleWindows();
        webView.getSettings()
                .setCacheMode(
                        WebSettings.LOAD_NO_CACHE);
        webView.getSettings()
                .setAllowFileAccess(true);
        webView.getSettings()
                .setJavaScriptEnabled(!url.startsWith("file://"));
        webView.getSettings()
                .setNeedInitialFocus(true);
        webView.getSettings()
                .setBuiltInZoomControls(true);
        webView.getSettings()
                .setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings()
                .setLoadWithOverviewMode(true);
        webView.getSettings()
                .setLoadsImagesAutomatically(true);
        webView.getSettings()
                .setDomStorageEnabled(true);
        webView.getSettings()
                .setDatabaseEnabled(true);
        webView.getSettings()
                .setDomStorageEnabled(true);
        webView.getSettings()
                .setSavePassword(false);
        webView.requestFocus();
        webView.loadUrl(url);
    }

    /**
     * 弹出本地Excel文件
     *
     * @param context
     * @param fileInfos
     * @param onStringDialogClick
     */
    public Dialog showLocalExcel(Context context, List<FileInfo> fileInfos, OnStringDialogClick onStringDialogClick) {
        // Returns null after a toast when there are no files, so callers check the result. A
        // chosen file is reported by ExcelAdapter through onStringDialogClick; this method does
        // not close the dialog on selection.
        if (fileInfos == null || fileInfos.size() == 0) {
            ToastUtil.TextToast(context, "本地没有Excel文件");
            return null;
        }
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_list_excel, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();
        RecyclerView rv_excel = (RecyclerView) view.findViewById(R.id.rv_excel);
        ExcelAdapter excelAdapter = new ExcelAdapter(context, fileInfos);
        rv_excel.setLayoutManager(new LinearLayoutManager(context));
        rv_excel.setAdapter(excelAdapter);
        excelAdapter.setOnItemChosed(onStringDialogClick);
        return dialog;
    }


    /**
     * Receives the index that a spinner set up by initSpinner reports.
     */
    public interface OnSelectListener {
        void onSelect(int position);
    }


    /**
     * Signals confirm for the shopper dialogs; the data itself travels through the array the
     * caller passed.
     */
    public interface OnDialogClick {
        void operate();
    }

    //获取验证码
    private void getVerifyCode(TextView the, Context context, String phone) {
        // The 20-second countdown, ticking once per second, starts before the request is sent. The
        // code button is therefore locked for that time even when the request fails. mTime is
        // replaced on every call.
        mTime = new TimeCount(the, 20000, 1000);
        mTime.start();
        RequestParams params = new RequestParams();
        params.put("mobile", phone);
        params.put("type", "face");
        // Posts the mobile number with type "face" to the SMS endpoint. The success handler only
        // parses the response, so the code itself is never shown or used. An error message or a
        // network failure is shown as a toast.
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-uc/api/login/mobile/sendSMS", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                try {
                    JSONObject obj = jsonObject.getJSONObject("data");
                    String verifyCode = obj.getString("verifyCode");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String code, String msg) {
                ToastUtil.TextToast(context, msg);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.TextToast(context, "网络异常");
            }
        });
    }

    /**
     * apk更新
     */

    private Dialog upgradeDialog;
    /**
     * Context of the most recent upgrade dialog. Download callbacks cast it to Activity to reach
     * the UI thread, so a download needs showUpgradeDialog to have been given an Activity.
     */
    private Context mContext;
    /**
     * Binding of the current upgrade dialog. Download progress callbacks use it to rewrite the
     * button text.
     */
    private LayoutUpgradeDialogBinding upgradeBinding;
    /**
     * Set while a download reports progress below 100 and cleared on failure. While it is set, the
     * upgrade button ignores taps, so a second download cannot start from it.
     */
    private boolean isClick;

    //apk更新
    public Dialog showUpgradeDialog(Context context, final UpgradeInfo upgradeInfo, final boolean local) {
        // Upgrade prompt. It stores its context, dialog and binding in fields for the download
        // callbacks, and resets the click lock. local means the APK is expected to be downloaded
        // already. The button then installs it, while the non-local path downloads first.
        mContext = context;
        isClick = false;
        upgradeDialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_upgrade_dialog, null);
        upgradeBinding = DataBindingUtil.bind(view);
        // Update flag "1" hides cancel. The dialog is also made non-cancelable below, so upgrading
        // is the only way out.
        if ("1".equals(upgradeInfo.getUpdateFlag())) {
            upgradeBinding.tvCancel.setVisibility(View.GONE);
        } else {
            upgradeBinding.tvCancel.setVisibility(View.VISIBLE);
        }
        upgradeBinding.tvCancel.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // In the non-local case, cancel starts a background download through
                // ApkDownloadHelper and then closes. In the local case, cancel only closes.
                if (!local) {
                    ApkDownloadHelper.getInstance().startDownload(upgradeInfo);
                }
                upgradeDialog.dismiss();
            }
        });
        upgradeBinding.tvVersionName.setText("最新版本：" + upgradeInfo.getVersionName());
        upgradeBinding.tvDescribe.setText(upgradeInfo.getDescribe());
        if (local) {
            upgradeBinding.btnUpgrade.setText("立即安装");
        } else {
            upgradeBinding.btnUpgrade.setText("立即更新");
        }

        upgradeBinding.btnUpgrade.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isClick) {
                    return;
                }
                // The APK always lives at the save path as qct.apk. It is installed directly only
                // when local is true and the file exists; every other case downloads it again.
                String downloadPath = DownloadManager.getApkSavePath(context);
                File file = new File(downloadPath, "qct.apk");
                if (file.exists() && local) {
                    upgradeDialog.dismiss();
                    DownloadManager.installApk(mContext, file);
                } else {
                    downloadApk(upgradeInfo.getDownloadUrl(), downloadPath, upgradeInfo.getAppVersion());
                }
            }
        });
        upgradeDialog.setContentView(view);
        upgradeDialog.getWindow().setGravity(Gravity.CENTER);
        if (context != null) {
            upgradeDialog.show();
        }
        upgradeDialog.setCanceledOnTouchOutside(false);
        upgradeDialog.setCancelable(false);
        SystemUIUtils.setStickFullScreen(upgradeDialog.getWindow().getDecorView());
        return upgradeDialog;
    }

    /**
     * 下载App
     *
     * @param url
     * @param savePath
     */
    private void downloadApk(String url, final String savePath, final String verCode) {
        // Clears the stored progress and then downloads to savePath/qct.apk. On success it records
        // verCode followed by "-100" (version "12" gives "12-100"), closes the upgrade dialog and
        // launches the installer. Every UI change is posted with runOnUiThread onto mContext's
        // activity.
        AppManager.putDownProgress("");
        DownloadManager.download(url, savePath, "qct.apk", new DownloadManager.OnDownloadListener() {
            @Override
            public void onSuccess(final File file) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppManager.putDownProgress(verCode + "-100");
                        upgradeDialog.dismiss();
                        DownloadManager.installApk(mContext, file);
                    }
                });
            }

            @Override
            public void onProgress(final int progress) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Below 100 the button shows the percentage and the click lock is set; at
                        // 100 it shows 下载完成. For example, progress 42 shows "42%".
                        if (progress < 100) {
                            isClick = true;
                            upgradeBinding.btnUpgrade.setText(progress + "%");
                        } else {
                            upgradeBinding.btnUpgrade.setText("下载完成");
                        }
                    }
                });
            }

            @Override
            public void onFail(final String failMessage) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failure shows its message only when it is non-empty. It then clears
                        // the click lock so the user can tap to retry.
                        if (!TextUtils.isEmpty(failMessage)) {
                            ToastUtil.TextToast(mContext, failMessage);
                        }
                    }
                });
                isClick = false;
            }
        });
    }

    /**
     * 权限弹框
     *
     * @param context
     * @param builder
     * @return
     */
    public Dialog showPermissionDialog(Context context, PermissionBuilder builder) {
        // Permission notice whose four texts and callback all come from the builder. Close and
        // cancel only dismiss. Ignore and sure dismiss first and then call onIgnore or onSure when
        // a callback is set.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_notice_permission, null);
        TextView tvNote = (TextView) view.findViewById(R.id.tv_permission_note);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvIgnore = (TextView) view.findViewById(R.id.tv_ignore);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        ImageView ivCancel = (ImageView) view.findViewById(R.id.iv_cancel);

        tvNote.setText(builder.getContent());
        tvCancel.setText(builder.getCancel());
        tvIgnore.setText(builder.getIgnore());
        tvSure.setText(builder.getSure());
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

        final PermissionDialogCallback callback = builder.getCallback();
        ivCancel.setOnClickListener(v -> dialog.dismiss());
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvIgnore.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null)
                callback.onIgnore();
        });
        tvSure.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null)
                callback.onSure();
        });
        return dialog;
    }

    /**
     * 详情展示
     *
     * @param context
     * @return
     */
    @SuppressLint("CheckResult")
    public Dialog showInfoDetailDialog(Context context, String content) {
        // Rich-text detail in a RichTextWebView. The window is sized after setContentView to 80%
        // of the screen width and 85% of its height, truncated to ints. For example, a 1920 x 1080
        // screen gives 1536 x 918. Only the close image or the back key closes it.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_info_detail, null);
        RichTextWebView richTextWebView = (RichTextWebView) view.findViewById(R.id.webView);
        View closeView = view.findViewById(R.id.closeImage);
        richTextWebView.setData(context, content);
        closeView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = (int) (ScreenUtils.getScreenHeight(context) * 0.85);
        attributes.width = (int) (ScreenUtils.getScreenWidth(context) * 0.8);
        window.setAttributes(attributes);
        dialog.show();
        return dialog;
    }

    /**
     * 弹出操作确认对话框
     *
     * @param context
     * @param title    对话框标题
     * @param cancel   取消按钮文字
     * @param sure     确定按钮文字
     * @param listener 按钮点击回调
     */
    public Dialog showMessageOperateDialog(Context context, String title, String cancel, String sure,
                                           final OnNoticeDialogClick listener) {
        // Confirmation on its own layout. An empty cancel text hides both the cancel button and
        // the close icon, leaving sure as the only button. Cancel and sure call operate(false) and
        // operate(true) without a null check before dismissing, so listener must be non-null. The
        // close icon dismisses silently.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_notice_v1, null);
        ((TextView) view.findViewById(R.id.tv_notice_title)).setText(title);
        if (TextUtils.isEmpty(cancel)) {
            view.findViewById(R.id.tv_notice_cancel).setVisibility(View.GONE);
            view.findViewById(R.id.salesprodsave_iv_cancel).setVisibility(View.GONE);
        }
        ((Button) view.findViewById(R.id.tv_notice_cancel)).setText(cancel);
        ((Button) view.findViewById(R.id.tv_notice_sure)).setText(sure);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();

        view.findViewById(R.id.salesprodsave_iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_notice_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.operate(false);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_notice_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.operate(true);
                dialog.dismiss();
            }
        });
        return dialog;
    }

    private PermissionDialogState permissionDialogState;

    /**
     * Countdown that drives the SMS code text. Each tick disables the view and shows the whole
     * seconds left; finishing re-enables it and shows 重新验证. Only type 0, the default, touches the
     * view, so other types count silently.
     */
    class TimeCount extends CountDownTimer {
        TextView v;
        private int type = 0;

        public TimeCount(TextView v, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
            this.v = v;
        }

        public TimeCount(TextView v, long millisInFuture, long countDownInterval, int type) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
            this.type = type;
            this.v = v;
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            if (type == 0) {
                v.setText("重新验证");
                v.setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            if (type == 0) {
                v.setClickable(false);
                // Integer division truncates, so 15400 ms left shows 15秒.
                v.setText(millisUntilFinished / 1000 + "秒");
            }
        }
    }

    /**
     * Countdown of the most recent code request; replaced on every getVerifyCode call.
     */
    private TimeCount mTime;


    /**
     * 卷烟订购数量输入
     *
     * @param context
     * @return
     */
    @SuppressLint("CheckResult")
    public Dialog showCgtOrderDialog(Context context, QCCgtProduct product,
                                     boolean hasSaleCgtPermission, OnPosiBtnOnclick onPosiBtnOnclick) {
        // Order or request quantity for one cigarette product. With sale permission, the field
        // starts from the order number. Without it, the field starts from the request quantity
        // when that is set, else from the order number; a missing order number starts at 0. The
        // title changes to match.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_qc_order, null);
        QCNumEditText numEditText = (QCNumEditText) view.findViewById(R.id.num_edit_text);
        TextView textView = (TextView) view.findViewById(R.id.textView);
        if (hasSaleCgtPermission) {
            numEditText.setNumber(product.getOrderNum() == null ? 0 : product.getOrderNum().intValue());
        } else {
            if (product.getReqQty() == null) {
                numEditText.setNumber(product.getOrderNum() == null ? 0 : product.getOrderNum().intValue());
            } else {
                numEditText.setNumber(product.getReqQty());
            }
        }
        textView.setText(hasSaleCgtPermission ? "请输入订购量" : "请输入需求量");
        dialog.setCanceledOnTouchOutside(false);

        // Acts only when getLimitQty is non-null. With sale permission, a new number above the
        // limit is refused with a toast and the old number is restored; otherwise the new number
        // is applied.
        numEditText.setNumOnNumClickListener((oldNum, newNum) -> {
            Integer orderNum = product.getLimitQty();
            if (orderNum != null) {
                if (hasSaleCgtPermission && newNum > orderNum) {
                    ToastUtil.TextToast(context, "只可订购" + orderNum + "条");
                    numEditText.setNumber(oldNum);
                    return;
                }
                numEditText.setNumber(newNum);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_agree).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A null callback makes agree do nothing: no quantities are written and the dialog
                // stays open.
                if (onPosiBtnOnclick == null) {
                    return;
                }
                Integer orderNum = product.getLimitQty();
                if (orderNum != null) {
                    if (hasSaleCgtPermission && numEditText.getNum() > orderNum) {
                        ToastUtil.TextToast(context, "只可订购" + orderNum + "条");
                        numEditText.setNumber(orderNum);
                    }
                    // With a limit, quantity becomes the smaller of the limit and the entry; for
                    // example, limit 5 and entry 8 gives 5. With sale permission, the request
                    // quantity equals that capped value; without it, the request quantity keeps
                    // the raw entry, 8 in this example. With no limit, neither field changes. The
                    // callback then gets an empty title and the dialog, which it closes itself.
                    product.setQuantity(Math.min(orderNum, numEditText.getNum()));
                    product.setReqQty(hasSaleCgtPermission ? product.getQuantity() : numEditText.getNum());
                }
                onPosiBtnOnclick.onClick("", dialog);
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();
        // The soft keyboard is forced visible once the dialog is shown, so the number can be typed
        // at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return dialog;
    }

    public Dialog showCgtReplenishedDialog(Context context, QCCgtProduct product, OnPosiBtnOnclick onPosiBtnOnclick) {
        // Replenishment variant, capped by getLimitQtyHide for every user with no permission
        // branch. The request quantity always equals the capped quantity.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_qc_order, null);
        QCNumEditText numEditText = (QCNumEditText) view.findViewById(R.id.num_edit_text);
        TextView textView = (TextView) view.findViewById(R.id.textView);
        numEditText.setNumber(product.getOrderNum() == null ? 0 : product.getOrderNum().intValue());
        textView.setText("请输入订购量");
        numEditText.setNumOnNumClickListener((oldNum, newNum) -> {
            Integer orderNum = product.getLimitQtyHide();
            if (orderNum != null) {
                if (newNum > orderNum) {
                    ToastUtil.TextToast(context, "只可订购" + orderNum + "条");
                    numEditText.setNumber(oldNum);
                    return;
                }
                numEditText.setNumber(newNum);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_agree).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onPosiBtnOnclick == null) {
                    return;
                }
                Integer orderNum = product.getLimitQtyHide();
                if (orderNum != null) {
                    if (numEditText.getNum() > orderNum) {
                        ToastUtil.TextToast(context, "只可订购" + orderNum + "条");
                        numEditText.setNumber(orderNum);
                    }
                    product.setQuantity(Math.min(orderNum, numEditText.getNum()));
                    product.setReqQty(product.getQuantity());
                }
                onPosiBtnOnclick.onClick("", dialog);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Shown only for an Activity context that is not finishing. The dialog is still built,
        // configured and returned in every case.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog.show();
        }
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return dialog;
    }

    //专卖店当前订单

    /**
     * 弹出操作确认对话框
     *
     * @param context
     * @param clickListener 按钮点击回调
     */
    public Dialog showCurrentCgtOrderDialog(Context context, final OnNoticeDialogClick clickListener) {
        // Current order summary. Modify and pay report false and true to the listener without
        // dismissing, and only cancel closes the dialog. When the binding is null, the buttons
        // stay unwired.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cgt_current_order, null);
        DialogCgtCurrentOrderBinding binding = DataBindingUtil.bind(view);
        if (binding != null) {
            binding.tvNoticeCancel.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    dialog.dismiss();
                }
            });
            binding.tvModify.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (clickListener != null) {
                        clickListener.operate(false);
                    }
                }
            });
            binding.tvPay.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (clickListener != null) {
                        clickListener.operate(true);
                    }
                }
            });
        }
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();
        return dialog;
    }

    /**
     * 弹出确认对话框
     *
     * @param context
     * @param listener
     */
    public Dialog showMessageDialog(Context context, String title, String cancel, String sure,
                                    final OnNoticeDialogClick listener) {
        // Unlike showOperateDialog, here the close icon also reports operate(false), so the
        // listener hears every button and must be non-null. An empty cancel text hides the cancel
        // button and the close icon.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_notice_new, null);
        ((TextView) view.findViewById(R.id.tv_notice_title)).setText(title);
        if (TextUtils.isEmpty(cancel)) {
            view.findViewById(R.id.tv_notice_cancel).setVisibility(View.GONE);
            view.findViewById(R.id.salesprodsave_iv_cancel).setVisibility(View.GONE);
        }
        ((Button) view.findViewById(R.id.tv_notice_cancel)).setText(cancel);
        ((Button) view.findViewById(R.id.tv_notice_sure)).setText(sure);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();
        view.findViewById(R.id.salesprodsave_iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                listener.operate(false);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_notice_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                listener.operate(false);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_notice_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                listener.operate(true);
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 现金备注
     *
     * @param context
     * @return
     */
    @SuppressLint("CheckResult")
    public Dialog showCashRemark(Context context, String remark) {
        // Read-only cash remark. The window is 40% of the screen width and 45% of its height,
        // truncated to ints; for example, 1920 x 1080 gives 768 x 486.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cash_remark, null);
        TextView remarkText = (TextView) view.findViewById(R.id.remarkText);
        View closeView = view.findViewById(R.id.closeImage);
        remarkText.setText(remark);
        closeView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = (int) (ScreenUtils.getScreenHeight(context) * 0.45);
        attributes.width = (int) (ScreenUtils.getScreenWidth(context) * 0.4);
        window.setAttributes(attributes);
        dialog.show();
        return dialog;
    }

    /**
     * 弹出温馨提示
     *
     * @param context
     * @param title       标题
     * @param message     信息
     * @param confirmView 确定按钮监听
     */
    public Dialog showMessageDialog(Context context, String title, String message, View.OnClickListener confirmView) {
        // Empty cancel and confirm texts keep the layout's own labels, because showMsgDialog
        // overrides a label only when it is non-empty.
        return showMsgDialog(context, title, message, "", "", confirmView);
    }

    @SuppressLint("CheckResult")
    public Dialog showMsgDialog(Context context, String title, String message, String cancelText, String confirmText, View.OnClickListener confirmView) {
        // Titled message dialog. Cancel only dismisses; confirm runs the optional listener and
        // then dismisses. The width is fixed at 280 dp converted to pixels and the height wraps
        // the content. Outside touches are off.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
        TextView titleView = (TextView) view.findViewById(R.id.titleText);
        TextView messageView = (TextView) view.findViewById(R.id.messageText);
        TextView cancelView = (TextView) view.findViewById(R.id.cancelText);
        TextView confirmTextView = (TextView) view.findViewById(R.id.confirmText);
        if (!TextUtils.isEmpty(confirmText)) {
            confirmTextView.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        titleView.setText(title);
        messageView.setText(message);
        cancelView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        confirmTextView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (confirmView != null) {
                    confirmView.onClick(v);
                }
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.width = ScreenUtils.dip2px(context, 280);
        window.setAttributes(attributes);
        dialog.show();
        return dialog;
    }

    /**
     * 初始化Spinner
     *
     * @param spinner
     * @param list
     * @param onSelectListener
     */
    public void initSpinner(Context context, final AppCompatSpinner spinner, List<String> list, final OnSelectListener onSelectListener) {
        // Binds list into the spinner using the same item layout for the closed view and the
        // drop-down. The drop-down is shifted down 64 pixels and index 0 is selected. Android
        // reports the initial selection once the spinner is laid out, so onSelect(0) usually
        // arrives without a user tap.
        ArrayAdapter cateAdapter = new ArrayAdapter<>(context, R.layout.adapter_sinpper_item, list);
        spinner.setDropDownVerticalOffset(64);
        cateAdapter.setDropDownViewResource(R.layout.adapter_sinpper_item);
        spinner.setAdapter(cateAdapter);
        spinner.setSelection(0);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                onSelectListener.onSelect(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * 初始化Spinner
     *
     * @param spinner
     * @param list
     * @param onSelectListener
     */
    public void initSpinner(Context context, final AppCompatSpinner spinner, List<String> list, int maxHeight, final OnSelectListener onSelectListener) {
        // Same setup as the other initSpinner, plus a cap on the drop-down height.
        ArrayAdapter cateAdapter = new ArrayAdapter<>(context, R.layout.adapter_sinpper_item, list);
        spinner.setDropDownVerticalOffset(64);
        cateAdapter.setDropDownViewResource(R.layout.adapter_sinpper_item);
        spinner.setAdapter(cateAdapter);
        spinner.setSelection(0);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                onSelectListener.onSelect(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        try {
            // Reads Spinner's private mPopup field by reflection and sets its height to maxHeight
            // dp in pixels. Any exception, such as the field being missing or the popup not being
            // a ListPopupWindow, is printed and ignored, and the spinner keeps its default
            // drop-down height.
            Field popupField = Spinner.class.getDeclaredField("mPopup");
            popupField.setAccessible(true);
            ListPopupWindow mPopup = (ListPopupWindow) popupField.get(spinner);
            mPopup.setHeight(ScreenUtils.dip2px(context, maxHeight));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示专卖店用户二维码
     *
     * @param context
     * @param url
     * @return
     */
    public Dialog showVipQrcodeDialog(Context context, String url) {
        // Encodes url as a QR bitmap, passing 200 as the last argument to createQRCode, and shows
        // it in a window 400 dp wide that wraps its height. Only the close image or the back key
        // closes it.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_qc_vip_qrcode, null);
        View closeView = view.findViewById(R.id.closeImage);
        closeView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        ImageView imageView = view.findViewById(R.id.imageView);
        Bitmap bitmap = new QrCodeGeneraterUtil().createQRCode(url, null, 200);
        imageView.setImageBitmap(bitmap);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = ScreenUtils.dip2px(context, 400);
        window.setAttributes(attributes);
        dialog.show();
        return dialog;
    }

    public PopupWindow showScannedPayDialog(Activity activity, final String amount, OnNoDoubleClickListener clickListener) {
        // Amount popup that follows the popup notice pattern. With a listener, cancel only
        // forwards the tap, and the caller closes the returned popup; without one, cancel closes
        // it. The amount is styled like the QR payment popup.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_scanned_pay, null);
        final TextView amountText = (TextView) contentView.findViewById(R.id.amountText);
        TextView cancelText = (TextView) contentView.findViewById(R.id.cancelText);
        final PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.jc_popup_toast_anim);

        amountText.setText(new SpanUtils().append("付款金额：").append("￥" + amount)
                .setBold()
                .setForegroundColor(Color.parseColor("#F40012"))
                .create());
        cancelText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (clickListener != null) {
                    clickListener.onNoDoubleClick(view);
                } else {
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        SystemUIUtils.setStickFullScreen(popupWindow.getContentView());
        return popupWindow;
    }

    /**
     * 弹出修改价格dialog
     *
     * @param mContext
     */
    public void showModifyPriceDialog(Context mContext, String hint, @NonNull final
    OnStringDialogClick clickListener) {
        // Price editor. Done and sure both reject empty input with a toast; otherwise they pass
        // the raw text to clickListener and close. The watcher below trims the text as it is
        // typed.
        final Dialog dialog = new Dialog(mContext, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_modify_price, null);
        EditText etNumber = view.findViewById(R.id.et_number);
        etNumber.requestFocus();
        etNumber.setHint(hint);
        etNumber.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                //确定
                String content = etNumber.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.TextToast(mContext, "请输入修改价格！");
                    return true;
                }
                clickListener.string(content);
                dialog.dismiss();
            }
            return true;
        });
        {
            etNumber.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Deleting from s inside afterTextChanged triggers the watcher again, so the
                    // text is trimmed one character per pass. A 0 followed by a digit loses that
                    // digit, so "05" becomes "0". A leading dot is removed.
                    int posDot = s.toString().indexOf(".");
                    String str = s.toString();
                    if (str.indexOf("0") != -1 && str.substring(0, 1).equals("0") && str.length() > 1 && !str.substring(1, 2).equals(".")) {
                        s.delete(1, 2);
                    } else if (str.length() > 0 && str.substring(0, 1).equals(".")) {
                        s.delete(0, 1);
                    }
                    // No dot, or a dot in first position (posDot 0), counts as an integer entry.
                    // More than 5 characters drops the last one: "123456" becomes "12345".
                    if (posDot <= 0) {//非小数
                        if (str.length() > (2 + 3)) {//最多5位整数
                            s.delete(str.length() - 1, str.length());
                        }
                        return;
                    }
                    // More than two decimals drops the third one: "1.234" becomes "1.23".
                    if (str.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
            });
        }
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        view.findViewById(R.id.closeImage).setOnClickListener(value -> dialog.dismiss());
        view.findViewById(R.id.tv_notice_cancel).setOnClickListener(value -> dialog.dismiss());
        view.findViewById(R.id.tv_notice_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etNumber.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.TextToast(mContext, "请输入修改价格！");
                    return;
                }
                clickListener.string(content);
                dialog.dismiss();
            }
        });
        SystemUIUtils.setStickFullScreen(dialog.getWindow().getDecorView());
    }

    /**
     * 弹出修改小计dialog
     *
     * @param mContext
     */
    public void showModifySubtotalDialog(Context mContext, String hint, @NonNull final
    OnStringDialogClick clickListener) {
        // Subtotal editor with the same input trimming and confirm flow as the price editor, on
        // its own layout. The empty-input toast text is shared with the price editor.
        final Dialog dialog = new Dialog(mContext, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_modify_subtotal, null);
        EditText etNumber = view.findViewById(R.id.et_number);
        etNumber.requestFocus();
        etNumber.setHint(hint);
        etNumber.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                //确定
                String content = etNumber.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.TextToast(mContext, "请输入修改价格！");
                    return true;
                }
                clickListener.string(content);
                dialog.dismiss();
            }
            return true;
        });
        {
            etNumber.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    int posDot = s.toString().indexOf(".");
                    String str = s.toString();
                    if (str.indexOf("0") != -1 && str.substring(0, 1).equals("0") && str.length() > 1 && !str.substring(1, 2).equals(".")) {
                        s.delete(1, 2);
                    } else if (str.length() > 0 && str.substring(0, 1).equals(".")) {
                        s.delete(0, 1);
                    }
                    if (posDot <= 0) {//非小数
                        if (str.length() > (2 + 3)) {//最多5位整数
                            s.delete(str.length() - 1, str.length());
                        }
                        return;
                    }
                    if (str.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
            });
        }
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        view.findViewById(R.id.closeImage).setOnClickListener(value -> dialog.dismiss());
        view.findViewById(R.id.tv_notice_cancel).setOnClickListener(value -> dialog.dismiss());
        view.findViewById(R.id.tv_notice_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etNumber.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.TextToast(mContext, "请输入修改价格！");
                    return;
                }
                clickListener.string(content);
                dialog.dismiss();
            }

        });
        SystemUIUtils.setStickFullScreen(dialog.getWindow().getDecorView());
    }


    /**
     * 弹出编辑会员信息dialog
     *
     * @param mContext
     */
    public void showModifyMemberDialog(Context mContext, final MemberPointsEntity entity, final OnModifyMemberListener onModifyMemberListener) {
        // Member edit form. It is prefilled from the entity, and entity.getSex() must be non-null
        // for the first comparison. Sure requires a name and an age that parses as an int from 18
        // to 150 inclusive, so 17 and 151 are refused while 18 and 150 pass. Male maps to sex 0
        // and anything else to 1, and the sex label is written back into the entity. The user id,
        // sex, name, shop id, age and user code then go to the listener, and the dialog closes.
        final Dialog dialog = new Dialog(mContext, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_mdf_mb_inf, null);
        RadioGroup rg_sex = view.findViewById(R.id.rg_sex);
        if (entity.getSex().equals("男")) {
            rg_sex.check(R.id.rb_male);
        } else {
            rg_sex.check(R.id.rb_female);
        }
        EditText mdf_name = (EditText) Utils.findView(R.id.mdf_name, view);
        mdf_name.setText(entity.getUser_name());

        TextView mdf_age = (TextView) Utils.findView(R.id.mdf_age, view);
        mdf_age.setText(entity.getAge());
        EditText userCodeEdit = (EditText) Utils.findView(R.id.userCodeEdit, view);
        userCodeEdit.setText(entity.getUser_code());


        Button tvNoticeSure = (Button) Utils.findView(R.id.tv_notice_sure, view);
        Button mdf_cancel = (Button) Utils.findView(R.id.mdf_cancel, view);
        mdf_cancel.setOnClickListener(value -> dialog.dismiss());
        tvNoticeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = mdf_name.getText().toString().trim();
                String age = mdf_age.getText().toString().trim();
                String userCode = userCodeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    ToastUtils.showShortToast("请输入用户姓名");
                    return;
                }
                if (TextUtils.isEmpty(age)) {
                    ToastUtils.showShortToast("请输入用户年龄");
                    return;
                }
                int iSage = Integer.parseInt(age);
                if (iSage < 18) {
                    ToastUtils.showShortToast("未成年人，不能购买烟品");
                    return;
                }
                if (iSage > 150) {
                    ToastUtils.showShortToast("请输入正确的年龄");
                    return;
                }
                int sex;
                if (rg_sex.getCheckedRadioButtonId() == R.id.rb_male) {
                    sex = 0;
                    entity.setSex("男");
                } else {
                    sex = 1;
                    entity.setSex("女");
                }
                RequestParams params = new RequestParams();
                params.put("userId", entity.getUser_id());
                params.put("sex", sex);
                params.put("userName", userName);
                // Needs login info: the shop id is taken from AppManager.getUserLoginInfo with no
                // null check.
                params.put("shopId", AppManager.getUserLoginInfo().getShopId());
                params.put("age", age);
                params.put("userCode", userCode);
                onModifyMemberListener.onModifyMember(params);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        // The keyboard is kept hidden when the dialog is shown, unlike the order dialogs, which
        // force it visible.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        SystemUIUtils.setStickFullScreen(dialog.getWindow().getDecorView());
    }

    /**
     * 下载完成直接安装
     *
     * @param context
     * @param info
     * @return
     */
    public Dialog showApkInstallDialog(Context context, UpgradeInfo info) {
        // Returns null without showing anything when savePath/qct.apk does not exist. Update flag
        // "1" hides cancel, and the dialog cannot be cancelled by the back key or outside touches.
        String path = DownloadManager.getApkSavePath(context);
        File file = new File(path, "qct.apk");
        if (!file.exists()) {
            return null;
        }
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_upgrade_dialog, null);
        LayoutUpgradeDialogBinding binding = DataBindingUtil.bind(view);
        if ("1".equals(info.getUpdateFlag())) {
            binding.tvCancel.setVisibility(View.GONE);
        } else {
            binding.tvCancel.setVisibility(View.VISIBLE);
        }
        binding.tvCancel.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        binding.tvVersionName.setText("最新版本：" + info.getVersionName());
        binding.tvDescribe.setText(info.getDescribe());
        binding.btnUpgrade.setText("立即安装");
        binding.btnUpgrade.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The file is checked again at tap time, since it may have been removed after the
                // dialog opened. The dialog closes in both branches.
                if (file.exists()) {
                    DownloadManager.installApk(context, file);
                } else {
                    ToastUtil.TextToast(context, "安装包不存在！");
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        SystemUIUtils.setStickFullScreen(dialog.getWindow().getDecorView());
        return dialog;
    }

    /**
     * Called by the cigarette order dialogs with an empty title and the dialog, which the receiver
     * is expected to dismiss.
     */
    public interface OnPosiBtnOnclick {
        void onClick(String title, DialogInterface dialog);
    }

    /**
     * Receives the product tapped in the recommendation grid of showRecommendGoods.
     */
    public interface OnGoodsItemChoseClickListener {
        void click(ProductInfo info);
    }
}

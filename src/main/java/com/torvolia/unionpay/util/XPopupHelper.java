/*
 * Static helpers that build and show XPopup dialogs with fixed app settings: attach lists, confirm
 * and input dialogs, centered option lists, a loading spinner, an image viewer, a right-side
 * drawer, and tip popups. Each call creates a fresh XPopup.Builder, applies its options, and calls
 * show. Methods that return BasePopupView hand the caller the handle needed to dismiss the popup
 * later. init sets the library-wide primary color, so it should run before popups are shown.
 * Widths are passed in dp and converted to pixels through ScreenUtils.dip2px.
 */
package com.torvolia.unionpay.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.cloud.shop.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.core.PositionPopupView;
import com.lxj.xpopup.enums.DragOrientation;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.lxj.xpopup.util.XPermission;

import java.util.List;

public class XPopupHelper {

    public static void init() {
        // This is a global XPopup setting, so it affects every popup shown afterwards, not just
        // the ones built here.
        XPopup.setPrimaryColor(Color.parseColor("#00AF84"));
    }

    public static BasePopupView showNormalListPopup(Context context, String[] data, View view,
                                                    OnSelectListener listener) {
        // Defaults to maxHeightDP 0 and no shadow background.
        return showNormalListPopup(context, data, view, 0, false, listener);
    }

    public static BasePopupView showNormalListPopup(Context context, String[] data, View view,
                                                    int maxHeightDP, boolean isShowShadow,
                                                    OnSelectListener listener) {

        XPopup.Builder builder = new XPopup.Builder(context)
                .atView(view)
                .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                .hasShadowBg(isShowShadow)
                .isCenterHorizontal(true)
                .borderRadius(10);
        builder.maxHeight(ScreenUtils.dip2px(context, maxHeightDP));
        if (maxHeightDP > 0)
            builder.maxHeight(ScreenUtils.dip2px(context, maxHeightDP));
        // The icon array is empty, so rows show text only. Each row uses popup_list_text_item with
        // centered content.
        return builder.asAttachList(data, new int[]{}, listener
                , 0, R.layout.popup_list_text_item, Gravity.CENTER)
                .show();
    }

    public static BasePopupView showCustomCenterPopup(Context context, CenterPopupView centerPopupView) {
        // Touching outside does not dismiss the popup, and it keeps its position when the soft
        // keyboard opens.
        return new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .moveUpToKeyboard(false)
                .asCustom(centerPopupView)
                .show();
    }

    public static void showConfirmPopup(Context context, String title, String content, OnConfirmListener listener) {

        // The width is fixed at 400dp, converted to pixels for the screen density.
        new XPopup.Builder(context)
                .popupWidth(ScreenUtils.dip2px(context, 400))
                .asConfirm(title, content, listener)
                .show();
    }

    public static void showInputConfirmPopup(Context context, String title, String hint, OnInputConfirmListener listener) {
        new XPopup.Builder(context)
                .popupWidth(ScreenUtils.dip2px(context, 400))
                .asInputConfirm(title, "", hint, listener)
                .show();
    }

    public static void showCenterOptionList(Context context, int width, String title, List<String> dataList, OnSelectListener listener) {
        new XPopup.Builder(context)
                .popupWidth(ScreenUtils.dip2px(context, width))
                .asCenterList(title, dataList.toArray(new String[0]), listener)
                .show();
    }
    public static BasePopupView showLoading(Context context, String loadingStr) {
        // Back dismisses the spinner but an outside tap does not, so the caller must keep the
        // returned view to close it.
        return new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .asLoading(loadingStr)
                .setStyle(LoadingPopupView.Style.Spinner)
                .show();
    }

    public static void showSingleImagePopup(Context context, ImageView view, String url) {
        // The image is loaded from url through a Glide-based loader, and the viewer animates from
        // view.
        new XPopup.Builder(context)
                .asImageViewer(view, url, new SmartGlideImageLoader())
                .show();
    }
    public static BasePopupView showRightDrawerPopup(Context context, DrawerPopupView popupView) {
        // With outside touch and back both disabled, this drawer closes only through dismiss on
        // the returned view or its own controls.
        return new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .popupPosition(PopupPosition.Right)
                //右边
                .hasStatusBarShadow(false)
                //关闭状态栏阴影
                .asCustom(popupView)
                .show();
    }

    //需要悬浮窗权限
    @SuppressLint("NewApi")
    private static void testPopupFromBackground(Context context){

        // 此方式弹出的弹窗就是悬浮窗样式
        XPopup.requestOverlayPermission(context, new XPermission.SimpleCallback() {
            // Runs after overlay permission is granted. It waits 2000 ms, then shows a confirm
            // dialog that may appear while the app is in the background.
            @Override
            public void onGranted() {
                ToastUtil.TextToast(context, "等待2秒后弹出XPopup！！！");
                // The no-argument Handler binds to the calling thread's Looper, so this callback
                // must run on a thread that has one.
                new Handler().postDelayed(() -> new XPopup.Builder(context)
                        .enableShowWhenAppBackground(true)
                        .asConfirm("XPopup", "XPopup支持直接在后台弹出！", new OnConfirmListener() {
                            // Confirm has no action; the dialog just closes.
                            @Override
                            public void onConfirm() {

                            }
                        }).show(), 2000);
            }

            @Override
            public void onDenied() {
                // On denial only a toast is shown, and no popup appears.
                ToastUtil.TextToast(context, "权限拒绝需要申请悬浮窗权限！");
            }
        });

    }


    public static void testX(Context context) {
        // init is called first so the tip uses the primary color.
        init();
        BasePopupView basePopupView = tip1(context);


        // The popup's own view schedules the dismiss, so the tip closes 1500 ms after it is shown.
        basePopupView.postDelayed(basePopupView::dismiss, 1500);
    }

    //悬浮气泡
    private static BasePopupView tip1(Context context) {
        //从左侧平移进入的提示弹窗
        return new XPopup.Builder(context)
                .offsetY(300)
                .offsetX(20)
                .hasShadowBg(true)
                .popupAnimation(PopupAnimation.TranslateFromLeft)
                .asCustom(new SettlementTipPopup(context))
                .show();
    }

    /**
     * Same tip popup as tip1, but centered horizontally with offsetY 200 and no slide-in
     * animation.
     */
    private static BasePopupView tip2(Context context) {
        return new XPopup.Builder(context)
                .hasShadowBg(true)
                .isCenterHorizontal(true)
                .offsetY(200)
                .asCustom(new SettlementTipPopup(context))
                .show();
    }

    /**
     * A position popup whose placement comes from the builder's offsets, with content from
     * popup_settlement_tip.
     */
    private static class SettlementTipPopup extends PositionPopupView {

        public SettlementTipPopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.popup_settlement_tip;
        }
        @Override
        protected DragOrientation getDragOrientation() {
            // Lets the user drag the tip away toward the left.
            return DragOrientation.DragToLeft;
        }
    }
    /**
     * Public so callers can build it and pass it to showRightDrawerPopup.
     */
    public static class CustomDrawerPopupView extends DrawerPopupView {

        public CustomDrawerPopupView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.custom_drawer_popup;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // Both views must exist in custom_drawer_popup, or the calls below throw on null.
            TextView textView = findViewById(R.id.nameText);
            Button btn = findViewById(R.id.closeBtn);
            textView.setText("DrawerPopupViewDrawerPopupViewDrawerPopupView");
            // OnNoDoubleClickListener filters out rapid repeated taps, so dismiss is not triggered
            // twice.
            btn.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Center popup built from custom_popup, closed by its tv_close view.
     */
    private static class CustomPopup extends CenterPopupView {

        public CustomPopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.custom_popup;
        }
        /**
         * The fixed 500dp width is converted to pixels for the current density.
         */
        protected int getPopupWidth() {
            // 固定宽度500dp
            return ScreenUtils.dip2px(getContext(),500);
        }
        protected int getPopupHeight() {
            return 0;
        }


        @Override
        protected void onCreate() {
            super.onCreate();
            findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        /**
         * Returns the parent class value unchanged; getMaxHeight and getPopupAnimator below also
         * just delegate to the parent.
         */
        protected int getMaxWidth() {
            return super.getMaxWidth();
        }
        protected int getMaxHeight() {
            return super.getMaxHeight();
        }

        //动画器
        protected PopupAnimator getPopupAnimator(){
            return super.getPopupAnimator();
        }
    }
}

/*
 * Binds the views of ScanBarCodeByScannerActivity's layout to its fields, and routes clicks from a
 * fixed set of views to the activity's single onClick handler. bind must run after the layout
 * exists, because every lookup is required and a missing ID stops the bind with an exception.
 * unbind nulls every field that bind assigned, so the activity drops its view references. The
 * click listeners stay attached to the views themselves, because unbind does not remove them.
 */
package com.torvolia.unionpay.activity.scanbarcode;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cloud.shop.R;

/**
 * Implements ButterKnife's Finder-based ViewBinder contract. T is bounded to the activity so the
 * binder can write its view fields directly.
 */
public class ScanBarCodeByScannerActivity$$ViewBinder<T extends ScanBarCodeByScannerActivity>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Each findRequiredView call throws when its ID is absent from source, and the error text uses
     * the quoted description, which names the field or method. So one missing view aborts the rest
     * of the bind, and fields after it stay unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target,
                     Object source) {
        // Reused for each view that has both a field and a click listener, so a single lookup
        // serves both.
        View view;
        // Plain fields use two steps. The view is found first, then castView checks it against the
        // field's declared type and throws with the same description if it does not fit.
        target.tvSalesPerson = finder.castView(finder.findRequiredView(source, R.id.tv_salesperson, "field 'tvSalesPerson'"), R.id.tv_salesperson, "field 'tvSalesPerson'");
        target.tvShopName = finder.castView(finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'"), R.id.tv_shop_name, "field 'tvShopName'");
        target.rvGoods = finder.castView(finder.findRequiredView(source, R.id.rv_goods_list, "field 'rvGoods'"), R.id.rv_goods_list, "field 'rvGoods'");
        target.tvGoodsClassyNum = finder.castView(finder.findRequiredView(source, R.id.tv_goods_classy_num, "field 'tvGoodsClassyNum'"), R.id.tv_goods_classy_num, "field 'tvGoodsClassyNum'");
        target.tvBenefitPrice = finder.castView(finder.findRequiredView(source, R.id.tv_benefit_price, "field 'tvBenefitPrice'"), R.id.tv_benefit_price, "field 'tvBenefitPrice'");
        target.tvPayMoney = finder.castView(finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'"), R.id.tv_pay_money, "field 'tvPayMoney'");
        target.tvLastPayMoney = finder.castView(finder.findRequiredView(source, R.id.tv_last_pay_money, "field 'tvLastPayMoney'"), R.id.tv_last_pay_money, "field 'tvLastPayMoney'");
        // The field name and its ID, ad_text_view, differ, so renaming either one means editing
        // this mapping by hand.
        target.tvFaceWelcomeList = finder.castView(finder.findRequiredView(source, R.id.ad_text_view, "field 'tvFaceWelcomeList'"), R.id.ad_text_view, "field 'tvFaceWelcomeList'");
        target.vpGoods = finder.castView(finder.findRequiredView(source, R.id.vp_goods, "field 'vpGoods'"), R.id.vp_goods, "field 'vpGoods'");
        target.tvVip = finder.castView(finder.findRequiredView(source, R.id.tv_vip, "field 'tvVip'"), R.id.tv_vip, "field 'tvVip'");
        target.tvHangupNum = finder.castView(finder.findRequiredView(source, R.id.tv_hangup_num, "field 'tvHangupNum'"), R.id.tv_hangup_num, "field 'tvHangupNum'");
        // Views with both a field and a handler get a description naming both, so a missing ID
        // reports every use of it at once.
        view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onClick'");
        target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances
        // and turns it back on with a post to the view. Rapid taps on any of these bound views
        // therefore collapse into one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener here calls the same target.onClick with the tapped view, so
                // onClick has to tell the sources apart itself.
                target.onClick(p0);
            }
        });
        target.camera2View = finder.castView(finder.findRequiredView(source, R.id.camera2_view, "field 'camera2View'"), R.id.camera2_view, "field 'camera2View'");
        target.scanbarFlBg = finder.castView(finder.findRequiredView(source, R.id.scanbar_fl_bg, "field 'scanbarFlBg'"), R.id.scanbar_fl_bg, "field 'scanbarFlBg'");
        target.llTop = finder.castView(finder.findRequiredView(source, R.id.ll_top, "field 'llTop'"), R.id.ll_top, "field 'llTop'");
        target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.tvYmd = finder.castView(finder.findRequiredView(source, R.id.tv_ymd, "field 'tvYmd'"), R.id.tv_ymd, "field 'tvYmd'");
        target.tvWeek = finder.castView(finder.findRequiredView(source, R.id.tv_week, "field 'tvWeek'"), R.id.tv_week, "field 'tvWeek'");
        // cbVIP comes from iv_vip and tvVIP from tv_vip_func. tvVIP differs from tvVip above only
        // by letter case, so an edit to one must not be applied to the other.
        target.cbVIP = finder.castView(finder.findRequiredView(source, R.id.iv_vip, "field 'cbVIP'"), R.id.iv_vip, "field 'cbVIP'");
        target.tvVIP = finder.castView(finder.findRequiredView(source, R.id.tv_vip_func, "field 'tvVIP'"), R.id.tv_vip_func, "field 'tvVIP'");
        target.vSaleList = finder.castView(finder.findRequiredView(source, R.id.v_sale_list, "field 'vSaleList'"), R.id.v_sale_list, "field 'vSaleList'");
        // There is no castView here, so the field receives the raw View and has to be declared as
        // View or a supertype of it.
        target.tvSaleList = finder.findRequiredView(source, R.id.tv_sale_list, "field 'tvSaleList'");
        view = finder.findRequiredView(source, R.id.tv_benefit_all, "field 'tvBenefitAll' and method 'onClick'");
        target.tvBenefitAll = finder.castView(view, R.id.tv_benefit_all, "field 'tvBenefitAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same field-plus-handler pattern as tv_benefit_all above; both benefit views share
        // onClick.
        view = finder.findRequiredView(source, R.id.tv_benefit_goods, "field 'tvBenefitGoods' and method 'onClick'");
        target.tvBenefitGoods = finder.castView(view, R.id.tv_benefit_goods, "field 'tvBenefitGoods'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The hang-up row is bound with a click handler. tvHangupNum, bound earlier, is a separate
        // plain field.
        view = finder.findRequiredView(source, R.id.rl_hangup, "field 'rlHangUp' and method 'onClick'");
        target.rlHangUp = finder.castView(view, R.id.rl_hangup, "field 'rlHangUp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvSearch is clickable, while etSearch below gets no listener from this binder.
        view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_sign_bill, "field 'rlSignBill' and method 'onClick'");
        target.rlSignBill = finder.castView(view, R.id.rl_sign_bill, "field 'rlSignBill'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The clear-all view also goes through the shared debounced path, so a double tap triggers
        // one onClick.
        view = finder.findRequiredView(source, R.id.tv_clear_all, "field 'tvClearAll' and method 'onClick'");
        target.tvClearAll = finder.castView(view, R.id.tv_clear_all, "field 'tvClearAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvNoneVip = finder.castView(finder.findRequiredView(source, R.id.tv_none_vip, "field 'tvNoneVip'"), R.id.tv_none_vip, "field 'tvNoneVip'");
        target.tvTitleNum = finder.castView(finder.findRequiredView(source, R.id.tv_title_num, "field 'tvTitleNum'"), R.id.tv_title_num, "field 'tvTitleNum'");
        target.tvTitleTotal = finder.castView(finder.findRequiredView(source, R.id.tv_title_total, "field 'tvTitleTotal'"), R.id.tv_title_total, "field 'tvTitleTotal'");
        // etSearch is only a field here; no listener of any kind is attached to it.
        target.etSearch = finder.castView(finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
        target.tvShop = finder.castView(finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop'"), R.id.tv_shop, "field 'tvShop'");
        target.tvTimeRk = finder.castView(finder.findRequiredView(source, R.id.tv_time_rk, "field 'tvTimeRk'"), R.id.tv_time_rk, "field 'tvTimeRk'");
        // The three code text views and their container clSecurityCode are plain fields with no
        // handler.
        target.tvPackageCode = finder.castView(finder.findRequiredView(source, R.id.tv_package_code, "field 'tvPackageCode'"), R.id.tv_package_code, "field 'tvPackageCode'");
        target.tvBottleCode = finder.castView(finder.findRequiredView(source, R.id.tv_bottle_code, "field 'tvBottleCode'"), R.id.tv_bottle_code, "field 'tvBottleCode'");
        target.tvOrganicCode = finder.castView(finder.findRequiredView(source, R.id.tv_organic_code, "field 'tvOrganicCode'"), R.id.tv_organic_code, "field 'tvOrganicCode'");
        target.clSecurityCode = finder.castView(finder.findRequiredView(source, R.id.cl_security_code, "field 'clSecurityCode'"), R.id.cl_security_code, "field 'clSecurityCode'");
        // btn_affirm and btn_affirm_right both route to the same onClick, as every listener in
        // this method does.
        view = finder.findRequiredView(source, R.id.btn_affirm, "field 'btnAffirm' and method 'onClick'");
        target.btnAffirm = finder.castView(view, R.id.btn_affirm, "field 'btnAffirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_affirm_right, "field 'btnAffirmRight' and method 'onClick'");
        target.btnAffirmRight = finder.castView(view, R.id.btn_affirm_right, "field 'btnAffirmRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Like tvSaleList, unknownGoods and tvRecommend keep the uncast View, so only View methods
        // work on them without a cast.
        view = finder.findRequiredView(source, R.id.tv_add_unknown_goods, "field 'unknownGoods' and method 'onClick'");
        target.unknownGoods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_recom_add, "field 'tvRecommend' and method 'onClick'");
        target.tvRecommend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last five IDs get a click listener but no field. The activity cannot reach these
        // views through this binder, and unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.ll_checkout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // iv_2_main and tv_2_main are two separate views; each needs its own listener to reach
        // onClick.
        view = finder.findRequiredView(source, R.id.iv_2_main, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_2_main, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // After this last listener is set, every field that unbind clears has been assigned.
        view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the fields in the order bind set them. The click listeners are left in place, and
     * they keep holding target through their closures for as long as the views exist.
     */
    @Override
    public void unbind(T target) {
        // After unbind, any read of these fields from the activity returns null.
        target.tvSalesPerson = null;
        target.tvShopName = null;
        target.rvGoods = null;
        target.tvGoodsClassyNum = null;
        target.tvBenefitPrice = null;
        target.tvPayMoney = null;
        target.tvLastPayMoney = null;
        target.tvFaceWelcomeList = null;
        target.vpGoods = null;
        target.tvVip = null;
        target.tvHangupNum = null;
        target.ivLogo = null;
        target.camera2View = null;
        target.scanbarFlBg = null;
        target.llTop = null;
        target.tvTime = null;
        target.tvYmd = null;
        target.tvWeek = null;
        // cbVIP and tvVIP are cleared alongside tvVip, each under its own case-sensitive name.
        target.cbVIP = null;
        target.tvVIP = null;
        target.vSaleList = null;
        target.tvSaleList = null;
        target.tvBenefitAll = null;
        target.tvBenefitGoods = null;
        target.rlHangUp = null;
        target.tvSearch = null;
        target.rlSignBill = null;
        target.tvClearAll = null;
        target.tvNoneVip = null;
        target.tvTitleNum = null;
        target.tvTitleTotal = null;
        target.etSearch = null;
        target.tvShop = null;
        target.tvTimeRk = null;
        target.tvPackageCode = null;
        target.tvBottleCode = null;
        target.tvOrganicCode = null;
        target.clSecurityCode = null;
        target.btnAffirm = null;
        target.btnAffirmRight = null;
        // These two were stored as raw Views and are cleared the same way as the cast fields.
        target.unknownGoods = null;
        target.tvRecommend = null;
    }
}

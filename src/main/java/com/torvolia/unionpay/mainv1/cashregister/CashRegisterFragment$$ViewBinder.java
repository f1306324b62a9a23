/*
 * Wires CashRegisterFragment's layout to its fields. bind looks up each required view by id in the
 * source, casts it to the field's type where needed and stores it on the target. For tappable
 * views it also installs a debouncing listener that forwards to the target's single onClick
 * method. unbind then nulls every field that bind set, in the same order. bind has to run before
 * the fragment reads any bound field, and after unbind those fields are null again.
 */
package com.torvolia.unionpay.mainv1.cashregister;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.CustomViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvolia.unionpay.mainv1.view.ShortcutGoodView;
import com.torvolia.unionpay.widget.CameraTexture;
import com.torvolia.unionpay.widget.DropFrameLayout;
import com.torvolia.unionpay.widget.autotextview.ADTextView;
import com.torvolia.unionpay.widget.slideview.SwipeMenuListView;
import com.cloud.shop.R;

/**
 * Generic over CashRegisterFragment and its subclasses, so one binder serves them all. ButterKnife
 * locates this binder by the $$ViewBinder suffix on the target's class name.
 */
public class CashRegisterFragment$$ViewBinder<T extends com.torvolia.unionpay.mainv1.cashregister.CashRegisterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through the Finder, which resolves ids against source. findRequiredView
   * throws if the id is absent, and castView throws if the view is not of the field's type; the
   * quoted description names the field in that error. A missing or mistyped view therefore fails
   * during bind rather than later as a NullPointerException.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each setOnClickListener below attaches to the view
    // fetched just before it, so a lookup and its listener must stay next to each other when
    // reordering.
    View view;
    view = finder.findRequiredView(source, R.id.tv_salesperson, "field 'tvSalesPerson'");
    target.tvSalesPerson = finder.castView(view, R.id.tv_salesperson, "field 'tvSalesPerson'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.rv_goods_list, "field 'rvGoods'");
    target.rvGoods = finder.castView(view, R.id.rv_goods_list, "field 'rvGoods'");
    view = finder.findRequiredView(source, R.id.tv_goods_classy_num, "field 'tvGoodsClassyNum'");
    target.tvGoodsClassyNum = finder.castView(view, R.id.tv_goods_classy_num, "field 'tvGoodsClassyNum'");
    view = finder.findRequiredView(source, R.id.tv_benefit_price, "field 'tvBenefitPrice'");
    target.tvBenefitPrice = finder.castView(view, R.id.tv_benefit_price, "field 'tvBenefitPrice'");
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'");
    target.tvPayMoney = finder.castView(view, R.id.tv_pay_money, "field 'tvPayMoney'");
    view = finder.findRequiredView(source, R.id.tv_last_pay_money, "field 'tvLastPayMoney'");
    target.tvLastPayMoney = finder.castView(view, R.id.tv_last_pay_money, "field 'tvLastPayMoney'");
    // The field name and the id differ here, so trace this field through ad_text_view when
    // searching layouts.
    view = finder.findRequiredView(source, R.id.ad_text_view, "field 'tvFaceWelcomeList'");
    target.tvFaceWelcomeList = finder.castView(view, R.id.ad_text_view, "field 'tvFaceWelcomeList'");
    view = finder.findRequiredView(source, R.id.vp_goods, "field 'vpGoods'");
    target.vpGoods = finder.castView(view, R.id.vp_goods, "field 'vpGoods'");
    view = finder.findRequiredView(source, R.id.tv_vip, "field 'tvVip'");
    target.tvVip = finder.castView(view, R.id.tv_vip, "field 'tvVip'");
    view = finder.findRequiredView(source, R.id.tv_hangup_num, "field 'tvHangupNum'");
    target.tvHangupNum = finder.castView(view, R.id.tv_hangup_num, "field 'tvHangupNum'");
    // The description mentions both the field and onClick because this view serves as both; it
    // only changes the error text.
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onClick'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    // DebouncingOnClickListener drops a tap that arrives before the previous click has been
    // handled, so a double tap does not run onClick twice. Every handler in this method calls the
    // same target.onClick with the clicked view, so onClick must tell the views apart by their
    // ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.camera2_view, "field 'camera2View'");
    target.camera2View = finder.castView(view, R.id.camera2_view, "field 'camera2View'");
    view = finder.findRequiredView(source, R.id.scanbar_fl_bg, "field 'scanbarFlBg'");
    target.scanbarFlBg = finder.castView(view, R.id.scanbar_fl_bg, "field 'scanbarFlBg'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_ymd, "field 'tvYmd'");
    target.tvYmd = finder.castView(view, R.id.tv_ymd, "field 'tvYmd'");
    view = finder.findRequiredView(source, R.id.tv_week, "field 'tvWeek'");
    target.tvWeek = finder.castView(view, R.id.tv_week, "field 'tvWeek'");
    // cbVIP is bound to the iv_vip image. tvVip and tvVIP are two separate fields that differ only
    // in case, bound to tv_vip and tv_vip_func respectively.
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'cbVIP'");
    target.cbVIP = finder.castView(view, R.id.iv_vip, "field 'cbVIP'");
    view = finder.findRequiredView(source, R.id.tv_vip_func, "field 'tvVIP'");
    target.tvVIP = finder.castView(view, R.id.tv_vip_func, "field 'tvVIP'");
    view = finder.findRequiredView(source, R.id.v_sale_list, "field 'vSaleList'");
    target.vSaleList = finder.castView(view, R.id.v_sale_list, "field 'vSaleList'");
    // There is no castView here: the looked-up View is stored directly, so the field must be
    // declared as View or a supertype of it.
    view = finder.findRequiredView(source, R.id.saleListLayout, "field 'saleListLayout'");
    target.saleListLayout = view;
    view = finder.findRequiredView(source, R.id.tv_sale_list, "field 'tvSaleList'");
    target.tvSaleList = view;
    view = finder.findRequiredView(source, R.id.tv_benefit_all, "field 'tvBenefitAll' and method 'onClick'");
    target.tvBenefitAll = finder.castView(view, R.id.tv_benefit_all, "field 'tvBenefitAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_benefit_goods, "field 'tvBenefitGoods' and method 'onClick'");
    target.tvBenefitGoods = finder.castView(view, R.id.tv_benefit_goods, "field 'tvBenefitGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_hangup, "field 'rlHangUp' and method 'onClick'");
    target.rlHangUp = finder.castView(view, R.id.rl_hangup, "field 'rlHangUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // searchLayout is both stored uncast and made clickable.
    view = finder.findRequiredView(source, R.id.searchLayout, "field 'searchLayout' and method 'onClick'");
    target.searchLayout = view;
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
    view = finder.findRequiredView(source, R.id.tv_clear_all, "field 'tvClearAll' and method 'onClick'");
    target.tvClearAll = finder.castView(view, R.id.tv_clear_all, "field 'tvClearAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_none_vip, "field 'tvNoneVip'");
    target.tvNoneVip = finder.castView(view, R.id.tv_none_vip, "field 'tvNoneVip'");
    view = finder.findRequiredView(source, R.id.tv_title_num, "field 'tvTitleNum'");
    target.tvTitleNum = finder.castView(view, R.id.tv_title_num, "field 'tvTitleNum'");
    view = finder.findRequiredView(source, R.id.tv_title_total, "field 'tvTitleTotal'");
    target.tvTitleTotal = finder.castView(view, R.id.tv_title_total, "field 'tvTitleTotal'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop'");
    target.tvShop = finder.castView(view, R.id.tv_shop, "field 'tvShop'");
    view = finder.findRequiredView(source, R.id.tv_time_rk, "field 'tvTimeRk'");
    target.tvTimeRk = finder.castView(view, R.id.tv_time_rk, "field 'tvTimeRk'");
    view = finder.findRequiredView(source, R.id.tv_package_code, "field 'tvPackageCode'");
    target.tvPackageCode = finder.castView(view, R.id.tv_package_code, "field 'tvPackageCode'");
    view = finder.findRequiredView(source, R.id.tv_bottle_code, "field 'tvBottleCode'");
    target.tvBottleCode = finder.castView(view, R.id.tv_bottle_code, "field 'tvBottleCode'");
    view = finder.findRequiredView(source, R.id.tv_organic_code, "field 'tvOrganicCode'");
    target.tvOrganicCode = finder.castView(view, R.id.tv_organic_code, "field 'tvOrganicCode'");
    view = finder.findRequiredView(source, R.id.cl_security_code, "field 'clSecurityCode'");
    target.clSecurityCode = finder.castView(view, R.id.cl_security_code, "field 'clSecurityCode'");
    // btn_affirm and btn_affirm_right share the one onClick, which separates them only by view id.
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
    // unknownGoods and tvRecommend are stored uncast yet clickable, and their ids differ from the
    // field names.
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
    view = finder.findRequiredView(source, R.id.vipRegisterText, "field 'vipRegisterText'");
    target.vipRegisterText = finder.castView(view, R.id.vipRegisterText, "field 'vipRegisterText'");
    view = finder.findRequiredView(source, R.id.noScanGoodLayout, "field 'noScanGoodLayout'");
    target.noScanGoodLayout = view;
    view = finder.findRequiredView(source, R.id.shortcutGoodView, "field 'shortcutGoodView'");
    target.shortcutGoodView = finder.castView(view, R.id.shortcutGoodView, "field 'shortcutGoodView'");
    view = finder.findRequiredView(source, R.id.originPriceText, "field 'originPriceText'");
    target.originPriceText = finder.castView(view, R.id.originPriceText, "field 'originPriceText'");
    // From here on the views only get click handlers and no field. The fragment can reach them
    // only through the View passed to onClick.
    view = finder.findRequiredView(source, R.id.ll_checkout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field in the order bind set them, but leaves the click listeners on the views. Any
   * later access to a bound field in the fragment meets null.
   */
  @Override
  public void unbind(T target) {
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
    target.cbVIP = null;
    target.tvVIP = null;
    target.vSaleList = null;
    target.saleListLayout = null;
    target.tvSaleList = null;
    target.tvBenefitAll = null;
    target.tvBenefitGoods = null;
    target.rlHangUp = null;
    target.searchLayout = null;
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
    target.unknownGoods = null;
    target.tvRecommend = null;
    target.vipRegisterText = null;
    target.noScanGoodLayout = null;
    target.shortcutGoodView = null;
    target.originPriceText = null;
  }
}

/*
 * Connects each view field of UpdateProdPriceActivity to its layout view by resource id, and
 * clears them again. bind looks up each id through the Finder in source, casts the view to the
 * field's declared type and stores it on the target. unbind nulls the same sixteen fields, so both
 * lists must stay in step with the activity's @Bind fields.
 */
package com.torvolia.unionpay.activity.scanbarcode;

import android.view.View;

import com.cloud.shop.R;

/**
 * The type bound lets the same binder fill a subclass of the activity. Fields are written
 * directly, which works because they are package-visible and the binder is in the same package.
 */
public class UpdateProdPriceActivity$$ViewBinder<T extends UpdateProdPriceActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched from source by id and then cast to the field's type. The quoted
   * description is used in the error raised when the id is absent or the view has another type, so
   * the layout must contain all sixteen ids.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.updateprice_rl_keyboard, "field 'updatepriceRlKeyboard'");
    target.updatepriceRlKeyboard = finder.castView(view, R.id.updateprice_rl_keyboard, "field 'updatepriceRlKeyboard'");
    view = finder.findRequiredView(source, R.id.updateprice_tv_textprice, "field 'updatepriceTvTextprice'");
    target.updatepriceTvTextprice = finder.castView(view, R.id.updateprice_tv_textprice, "field 'updatepriceTvTextprice'");
    view = finder.findRequiredView(source, R.id.updateprice_tv_price, "field 'updatepriceTvPrice'");
    target.updatepriceTvPrice = finder.castView(view, R.id.updateprice_tv_price, "field 'updatepriceTvPrice'");
    view = finder.findRequiredView(source, R.id.updateprice_tv_textnumber, "field 'updatepriceTvTextnumber'");
    target.updatepriceTvTextnumber = finder.castView(view, R.id.updateprice_tv_textnumber, "field 'updatepriceTvTextnumber'");
    view = finder.findRequiredView(source, R.id.updateprice_tv_number, "field 'updatepriceTvNumber'");
    target.updatepriceTvNumber = finder.castView(view, R.id.updateprice_tv_number, "field 'updatepriceTvNumber'");
    view = finder.findRequiredView(source, R.id.byscanner_ll_itembg, "field 'byscannerLlItembg'");
    target.byscannerLlItembg = finder.castView(view, R.id.byscanner_ll_itembg, "field 'byscannerLlItembg'");
    view = finder.findRequiredView(source, R.id.updateprice_ll_tv_name, "field 'updatepriceLlTvName'");
    target.updatepriceLlTvName = finder.castView(view, R.id.updateprice_ll_tv_name, "field 'updatepriceLlTvName'");
    view = finder.findRequiredView(source, R.id.updateprice_ll_tv_number, "field 'updatepriceLlTvNumber'");
    target.updatepriceLlTvNumber = finder.castView(view, R.id.updateprice_ll_tv_number, "field 'updatepriceLlTvNumber'");
    view = finder.findRequiredView(source, R.id.updateprice_ll_tv_price, "field 'updatepriceLlTvPrice'");
    target.updatepriceLlTvPrice = finder.castView(view, R.id.updateprice_ll_tv_price, "field 'updatepriceLlTvPrice'");
    // The grid id is stored in keybordTvGvitem, which is a GridView despite its name; initView
    // uses it as the on-screen keypad.
    view = finder.findRequiredView(source, R.id.keybord_gv_gvitem, "field 'keybordTvGvitem'");
    target.keybordTvGvitem = finder.castView(view, R.id.keybord_gv_gvitem, "field 'keybordTvGvitem'");
    view = finder.findRequiredView(source, R.id.keybord_tv_reset, "field 'keybordTvReset'");
    target.keybordTvReset = finder.castView(view, R.id.keybord_tv_reset, "field 'keybordTvReset'");
    view = finder.findRequiredView(source, R.id.byscanner_tv_prodname, "field 'byscannerTvProdname'");
    target.byscannerTvProdname = finder.castView(view, R.id.byscanner_tv_prodname, "field 'byscannerTvProdname'");
    view = finder.findRequiredView(source, R.id.byscanner_tv_prodprice, "field 'byscannerTvProdprice'");
    target.byscannerTvProdprice = finder.castView(view, R.id.byscanner_tv_prodprice, "field 'byscannerTvProdprice'");
    view = finder.findRequiredView(source, R.id.byscanner_iv_prodinfo, "field 'byscannerIvProdinfo'");
    target.byscannerIvProdinfo = finder.castView(view, R.id.byscanner_iv_prodinfo, "field 'byscannerIvProdinfo'");
    view = finder.findRequiredView(source, R.id.keybord_tv_certain, "field 'keybordTvCertain'");
    target.keybordTvCertain = finder.castView(view, R.id.keybord_tv_certain, "field 'keybordTvCertain'");
    view = finder.findRequiredView(source, R.id.keybord_tv_back, "field 'keybordTvBack'");
    target.keybordTvBack = finder.castView(view, R.id.keybord_tv_back, "field 'keybordTvBack'");
  }

  /**
   * Nulls the same fields in the same order as bind, so the views can be released after onDestroy
   * calls ButterKnife.unbind. The activity must not touch these fields afterwards.
   */
  @Override public void unbind(T target) {
    target.updatepriceRlKeyboard = null;
    target.updatepriceTvTextprice = null;
    target.updatepriceTvPrice = null;
    target.updatepriceTvTextnumber = null;
    target.updatepriceTvNumber = null;
    target.byscannerLlItembg = null;
    target.updatepriceLlTvName = null;
    target.updatepriceLlTvNumber = null;
    target.updatepriceLlTvPrice = null;
    target.keybordTvGvitem = null;
    target.keybordTvReset = null;
    target.byscannerTvProdname = null;
    target.byscannerTvProdprice = null;
    target.byscannerIvProdinfo = null;
    target.keybordTvCertain = null;
    target.keybordTvBack = null;
  }
}

/*
 * Connects the nine annotated view fields of DiscountProdPriceActivity to the views of its layout,
 * and clears them again. bind looks up each view by its R.id in source through the finder and
 * casts it to the field's type. unbind sets the same nine fields back to null, so the activity
 * stops holding its views after ButterKnife.unbind.
 */
package com.torvolia.unionpay.activity.scanbarcode;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class DiscountProdPriceActivity$$ViewBinder<T extends DiscountProdPriceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines fills one field: findRequiredView gets the view by id, and castView fits
    // it to the declared type, here ImageView. The quoted string names the field, so a missing
    // view or a wrong view type is reported against that field.
    view = finder.findRequiredView(source, R.id.discountprice_vp_bannerbg, "field 'discountpriceVpBannerbg'");
    target.discountpriceVpBannerbg = finder.castView(view, R.id.discountprice_vp_bannerbg, "field 'discountpriceVpBannerbg'");
    view = finder.findRequiredView(source, R.id.discountprice_tv_textprice, "field 'discountpriceTvTextprice'");
    target.discountpriceTvTextprice = finder.castView(view, R.id.discountprice_tv_textprice, "field 'discountpriceTvTextprice'");
    view = finder.findRequiredView(source, R.id.discountprice_tv_price, "field 'discountpriceTvPrice'");
    target.discountpriceTvPrice = finder.castView(view, R.id.discountprice_tv_price, "field 'discountpriceTvPrice'");
    view = finder.findRequiredView(source, R.id.discountprice_tv_textnumber, "field 'discountpriceTvTextnumber'");
    target.discountpriceTvTextnumber = finder.castView(view, R.id.discountprice_tv_textnumber, "field 'discountpriceTvTextnumber'");
    view = finder.findRequiredView(source, R.id.discountprice_tv_number, "field 'discountpriceTvNumber'");
    target.discountpriceTvNumber = finder.castView(view, R.id.discountprice_tv_number, "field 'discountpriceTvNumber'");
    view = finder.findRequiredView(source, R.id.keybord_gv_gvitem, "field 'keybordTvGvitem'");
    target.keybordTvGvitem = finder.castView(view, R.id.keybord_gv_gvitem, "field 'keybordTvGvitem'");
    view = finder.findRequiredView(source, R.id.keybord_tv_reset, "field 'keybordTvReset'");
    target.keybordTvReset = finder.castView(view, R.id.keybord_tv_reset, "field 'keybordTvReset'");
    view = finder.findRequiredView(source, R.id.keybord_tv_certain, "field 'keybordTvCertain'");
    target.keybordTvCertain = finder.castView(view, R.id.keybord_tv_certain, "field 'keybordTvCertain'");
    view = finder.findRequiredView(source, R.id.keybord_tv_back, "field 'keybordTvBack'");
    target.keybordTvBack = finder.castView(view, R.id.keybord_tv_back, "field 'keybordTvBack'");
  }

  /**
   * unbind must null every field that bind sets; a field added to bind without a matching line
   * here would keep its view after the activity is destroyed.
   */
  @Override public void unbind(T target) {
    target.discountpriceVpBannerbg = null;
    target.discountpriceTvTextprice = null;
    target.discountpriceTvPrice = null;
    target.discountpriceTvTextnumber = null;
    target.discountpriceTvNumber = null;
    target.keybordTvGvitem = null;
    target.keybordTvReset = null;
    target.keybordTvCertain = null;
    target.keybordTvBack = null;
  }
}

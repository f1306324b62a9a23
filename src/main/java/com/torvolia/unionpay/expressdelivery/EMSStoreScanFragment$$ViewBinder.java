/*
 * Looks up the eight views the scan fragment uses in an inflated layout, stores them on the
 * fragment's fields, and clears those fields again in unbind. Each lookup goes through
 * findRequiredView, so a layout without one of these ids fails during bind, and the quoted text
 * names the missing field. The time label and the query button also get debounced click listeners
 * that forward to the fragment's onViewClicked, which tells the two apart by view id. bind must
 * run before the fragment reads any of these fields.
 */
package com.torvolia.unionpay.expressdelivery;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cloud.shop.R;

public class EMSStoreScanFragment$$ViewBinder<T extends EMSStoreScanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_scan_no_data, "field 'llScanNoData'");
    target.llScanNoData = finder.castView(view, R.id.ll_scan_no_data, "field 'llScanNoData'");
    view = finder.findRequiredView(source, R.id.rv_scan_in, "field 'rvScanIn'");
    target.rvScanIn = finder.castView(view, R.id.rv_scan_in, "field 'rvScanIn'");
    view = finder.findRequiredView(source, R.id.srl_refresh, "field 'srlRefresh'");
    target.srlRefresh = finder.castView(view, R.id.srl_refresh, "field 'srlRefresh'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // Both click listeners call the same target method, so adding another clickable view here
    // needs a matching case in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_filter, "field 'etFilter'");
    target.etFilter = finder.castView(view, R.id.et_filter, "field 'etFilter'");
    view = finder.findRequiredView(source, R.id.condition_query, "field 'conditionQuery' and method 'onViewClicked'");
    target.conditionQuery = finder.castView(view, R.id.condition_query, "field 'conditionQuery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These two are cast to the generic SingleChoiceView fields; the cast cannot check the type
    // argument, so the fragment decides what item type each one holds.
    view = finder.findRequiredView(source, R.id.delivery_company, "field 'deliveryCompanyView'");
    target.deliveryCompanyView = finder.castView(view, R.id.delivery_company, "field 'deliveryCompanyView'");
    view = finder.findRequiredView(source, R.id.package_status, "field 'packageStatusView'");
    target.packageStatusView = finder.castView(view, R.id.package_status, "field 'packageStatusView'");
  }

  @Override
  public void unbind(T target) {
    // After this, any fragment code that touches these fields sees null.
    target.llScanNoData = null;
    target.rvScanIn = null;
    target.srlRefresh = null;
    target.tvTime = null;
    target.etFilter = null;
    target.conditionQuery = null;
    target.deliveryCompanyView = null;
    target.packageStatusView = null;
  }
}

/*
 * Looks up the activity's two date labels and its product list view in the given source, stores
 * them into the target's fields, and routes clicks on both labels to the target's onClick through
 * debouncing listeners; unbind clears the same three fields.
 */
package com.torvolia.unionpay.activity.storemanager;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cloud.shop.R;

public class SummaryDataActivity$$ViewBinder<T extends SummaryDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.sumdata_tv_starttime, "field 'sumdataTvStarttime' and method 'onClick'");
    target.sumdataTvStarttime = finder.castView(view, R.id.sumdata_tv_starttime, "field 'sumdataTvStarttime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sumdata_tv_stoptime, "field 'sumdataTvStoptime' and method 'onClick'");
    target.sumdataTvStoptime = finder.castView(view, R.id.sumdata_tv_stoptime, "field 'sumdataTvStoptime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sumdata_lv_proddata, "field 'sumdataLvProddata'");
    target.sumdataLvProddata = finder.castView(view, R.id.sumdata_lv_proddata, "field 'sumdataLvProddata'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the target's references to the views once they are no longer used.
    target.sumdataTvStarttime = null;
    target.sumdataTvStoptime = null;
    target.sumdataLvProddata = null;
  }
}

/*
 * Chart marker shown on a highlighted point. It formats the x value as a time label for the period
 * a subclass supplies. It then reads the y values at the same x from three datasets found by
 * label, showing the total and two order counts, each with its share of the total.
 */
package com.torvolia.unionpay.fragments.businessinfo;

import android.content.Context;
import android.widget.TextView;

import com.torvolia.unionpay.databinding.AppBindingAdapter;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.ScreenUtils;
import com.cloud.shop.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;

public abstract class SimpleMarkerView extends MarkerView {

  private TextView time, tobaccoOrder, normalOrder, totalOrder;

  public SimpleMarkerView(Context context) {
    super(context, R.layout.widget_business_info_chart_mark_view);

    // Draws a thin border around the marker's root view.
    AppBindingAdapter.setStroke(findViewById(R.id.root), ScreenUtils.dip2px(context, 1), 0xFFD4D5D9, 0, 0);

    time = findViewById(com.cloud.shop.R.id.time);
    tobaccoOrder = findViewById(R.id.tobbaccoOrder);
    normalOrder = findViewById(R.id.normalOrder);
    totalOrder = findViewById(R.id.totalOrder);
  }

  @Override
  public void refreshContent(Entry e, Highlight highlight) {

    LocalDate today = LocalDate.now();
    // x means the hour for day, the weekday for week, the day of the current month for month, and
    // the month of the current year for year. Example: month period with x = 15 in March shows
    // "3月15日".
    switch (getCurrentPeriodType()) {
      case day:
        time.setText(String.format(Locale.getDefault(), "%d:00", (int) e.getX()));
        break;
      case week:
        time.setText(DateUtil.getWeekDay((int) e.getX()));
        break;
      case month:
        time.setText(String.format(Locale.getDefault(), "%d月%d日", today.getMonthOfYear(), (int) e.getX()));
        break;
      case year:
        time.setText(String.format(Locale.getDefault(), "%d年%d月", today.getYear(), (int) e.getX()));
        break;
    }

    // Datasets are looked up by these exact labels, ignoring case; a missing x value counts as 0.
    float total = findLineByLabelAndGetYValue("总成交订单", e.getX());
    totalOrder.setText(String.format(Locale.getDefault(), "%,d笔", (int) total));

    float normal = findLineByLabelAndGetYValue("非烟订单", e.getX());
    // Share is rounded to a whole percent. Example: 30 normal orders out of 120 total give 25.
    normalOrder.setText(String.format(Locale.getDefault(), "%,d笔 占%d%%", (int) normal, Math.round(normal / total * 100)));

    float tobacco = findLineByLabelAndGetYValue("卷烟订单", e.getX());
    tobaccoOrder.setText(String.format(Locale.getDefault(), "%,d笔 占%d%%", (int) tobacco, Math.round(tobacco / total * 100)));

    // Called after the text is set so the marker is measured and laid out with the new content.
    super.refreshContent(e, highlight);
  }

  private float findLineByLabelAndGetYValue(String label, float x) {
    // Only the first entry at that x is used.
    List<Entry> entries = getChartView().getData().getDataSetByLabel(label, true).getEntriesForXValue(x);
    if (entries.isEmpty()) return 0;
    else return entries.get(0).getY();
  }

  /**
   * Lets the host chart report which period its x values represent.
   */
  protected abstract PeriodType getCurrentPeriodType();

}

/*
 * Floating marker for a tapped point on a LineChart. For every visible data set whose stored
 * actual value at that x is nonzero, it lists the label and that value, one per line. It hides its
 * text when no set qualifies. getOffset places the marker centred directly above the point.
 */
package com.torvolia.unionpay.widget.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.cloud.shop.R;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;
import java.util.List;

public class LineChartMarkView extends MarkerView {
    private IAxisValueFormatter xAxisValueFormatter;
    private TextView tvValue;
    DecimalFormat df = new DecimalFormat(".00");
    /**
     * 构造 markview 用于在 图标点击某一个点时候浮动在图标上显示
     *
     * @param context 上下文
     * @param xAxisValueFormatter    x轴 的显示格式
     */
    public LineChartMarkView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.layout_markview);
        this.xAxisValueFormatter = xAxisValueFormatter;
        // tvValue comes from the inflated layout_markview.
        tvValue =  findViewById(R.id.tv_value);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void refreshContent(Entry e, Highlight highlight) {
        Chart chart = getChartView();
        if (chart instanceof LineChart) {
            LineData lineData = ((LineChart) chart).getLineData();
            String labelStr = "";
            float yValue = 0;
            List<ILineDataSet> setList = lineData.getDataSets();
            for (int i = 0; i < setList.size(); i++) {
                LineDataSet set = (LineDataSet) setList.get(i);
                String label = set.getLabel();
                // The x is truncated to an index into each set's values, so x 3.0 reads entry 3;
                // each set needs MyEntry objects with one entry per index.
                int pox = (int) e.getX();
                MyEntry entry = (MyEntry) set.getValues().get(pox);
                yValue = entry.getyActure();
                // Zero values are skipped: "A:1.5,B:2.0," is trimmed to "A:1.5,B:2.0" and then
                // becomes two lines.
                if (yValue * 100 != 0 && set.isVisible())
                    labelStr += label + ":" + yValue + ",";
            }
            if (!TextUtils.isEmpty(labelStr)) {
                //去除最后的 逗号，
                labelStr = labelStr.substring(0, labelStr.length() - 1);
                //逗号换成 回车
                labelStr = labelStr.replaceAll(",", "\n");
            }
            tvValue.setVisibility(TextUtils.isEmpty(labelStr) ? GONE : VISIBLE);
            tvValue.setText(labelStr);
        }
        // The MarkerView superclass runs after the text is set, so its size reflects the new
        // content.
        super.refreshContent(e, highlight);
    }
    /**
     * With a width of 200 and a height of 80 the offset is (-100, -80), so the marker's bottom
     * centre sits on the point.
     */
    @Override
    public MPPointF getOffset() {
        // 图标居中显示在 数据点正上方
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}

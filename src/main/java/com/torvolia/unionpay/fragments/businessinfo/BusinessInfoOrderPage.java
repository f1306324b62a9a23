/*
 * Shows tobacco, non-tobacco and total order counts for a period as three summary numbers and a
 * three-line chart. filterByPeriod stores the period in currentPeriod, then fetches sale
 * statistics, sums the two order kinds into the bound totals and passes the per-slot records to
 * updateChartData. currentPeriod is shared state: the x-axis formatter, the marker and
 * updateChartData all read it, so each uses whatever period was last requested. The chart's fixed
 * styling is applied once in the constructor, before the counters start at zero.
 */
package com.torvolia.unionpay.fragments.businessinfo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Range;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.BiFunction;
import com.annimon.stream.function.Function;
import com.torvolia.unionpay.bean.PosSaleInfo;
import com.torvolia.unionpay.bean.vo.PosSaleInfoVo;
import com.torvolia.unionpay.network.services.ShopService;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.ToastUtil;
import com.cloud.shop.R;
import com.cloud.shop.databinding.PartialTabPageOrdersBinding;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BusinessInfoOrderPage extends BusinessInfoPage {

    private final Context mContext;
    private final PartialTabPageOrdersBinding binding;

    /**
     * Kept as a field after initChartView attaches it to the chart as its marker.
     */
    private MarkerView mv;

    /**
     * Null until the first filterByPeriod call.
     */
    private PeriodType currentPeriod;

    BusinessInfoOrderPage(Context context) {
        super(context);

        mContext = context;
        binding = (PartialTabPageOrdersBinding) getContentViewBinding();

        initChartView();

        // Counters start at zero so the bound text has values before the first request returns.
        binding.setCgtOrderNum(0L);
        binding.setNormalOrderNum(0L);
        binding.setTotalOrderNum(0L);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.partial_tab_page_orders;
    }

    @Override
    protected void filterByPeriod(PeriodType periodType) {
        // Set before the request so updateChartData, running in the callback, builds the range for
        // this same period.
        currentPeriod = periodType;
        ShopService.getPosSaleStatistics(periodType)
                .compose(attach())
                .subscribe(
                        list -> {
                            // Counts arrive as strings; each is parsed and summed as int, then
                            // widened to long, e.g. "3" and "5" give 8.
                            long cgtOrderNum = Stream.of(list)
                                    .mapToInt(posSaleInfoVo -> Integer.parseInt(posSaleInfoVo.getTobaccoOrders()))
                                    .sum();

                            long normalOrderNum = Stream.of(list)
                                    .mapToInt(posSaleInfoVo -> Integer.parseInt(posSaleInfoVo.getNormalOrders()))
                                    .sum();

                            binding.setCgtOrderNum(cgtOrderNum);
                            binding.setNormalOrderNum(normalOrderNum);
                            // The total shown is the sum of the two kinds, not a server field,
                            // unlike the chart's total line, which reads getTotalOrders.
                            binding.setTotalOrderNum(cgtOrderNum + normalOrderNum);

                            // The slot number is shifted down by one, with slot 1 wrapping to 7: 1
                            // becomes 7, 2 becomes 1, 7 becomes 6. The records are changed in
                            // place, so the new values are what updateChartData keys on.
                            if (PeriodType.week.equals(periodType)) { // 如果是周，那么需要特殊处理时区
                                list = Stream.of(list)
                                        .map(posSaleInfoVo -> {
                                            if (Integer.parseInt(posSaleInfoVo.getTimeZones()) == 1) {
                                                posSaleInfoVo.setTimeZones(String.valueOf(7));
                                            } else {
                                                posSaleInfoVo.setTimeZones(String.valueOf(Integer.parseInt(posSaleInfoVo.getTimeZones()) - 1));
                                            }

                                            return posSaleInfoVo;
                                        })
                                        .toList();
                            }

                            updateChartData(list);
                        },
                        e -> {
                            // On failure the counters return to zero, but the chart keeps whatever
                            // it last showed.
                            binding.setCgtOrderNum(0L);
                            binding.setNormalOrderNum(0L);
                            binding.setTotalOrderNum(0L);

                            ToastUtil.toastText(binding.getRoot().getContext(), "客单数据获取失败", e);
                        }
                );
    }

    /**
     * Builds one entry per slot of the period for each of the three series, using each record's
     * timeZones as its x position.
     */
    private void updateChartData(List<PosSaleInfoVo> saleInfoVoList) {
        List<Entry> yInCgt = new ArrayList<>();
        List<Entry> yInNormal = new ArrayList<>();
        List<Entry> yInTotal = new ArrayList<>();

        // Keys are the parsed timeZones values; a slot with no record simply has no key.
        Map<Integer, PosSaleInfoVo> map = Stream.of(saleInfoVoList).collect(Collectors.toMap(posSaleInfoVo -> Integer.parseInt(posSaleInfoVo.getTimeZones())));

        // Slot ranges are inclusive: 24 hours, 7 weekdays, the days of the current month from
        // DateUtil, or 12 months.
        Range<Integer> range;
        switch (currentPeriod) {
            case day:
                range = new Range<>(1, 24);
                break;
            case week:
                range = new Range<>(1, 7);
                break;
            case month:
                range = new Range<>(1, DateUtil.getLastDayOfMonth());
                break;
            case year:
                range = new Range<>(1, 12);
                break;
            default:
                throw new RuntimeException("Error PeriodType: " + currentPeriod.toString());
        }

        // Reads a record's field through the given getter and parses it as float, falling back to
        // 0 when the slot had no record.
        BiFunction<PosSaleInfoVo, Function<PosSaleInfoVo, String>, Float> getValue = (posSaleInfoVo, function) -> {
            if (posSaleInfoVo != null) {
                return Float.parseFloat(function.apply(posSaleInfoVo));
            } else {
                return 0F;
            }
        };

        // Every slot gets a point, so gaps plot as zero; for a 30-day month each series holds 30
        // entries at x = 1 to 30.
        for (int i = range.getLower(); i <= range.getUpper(); i++) {
            yInCgt.add(new Entry(i, getValue.apply(map.get(i), PosSaleInfo::getTobaccoOrders)));
            yInNormal.add(new Entry(i, getValue.apply(map.get(i), PosSaleInfo::getNormalOrders)));
            yInTotal.add(new Entry(i, getValue.apply(map.get(i), PosSaleInfoVo::getTotalOrders)));
        }

        LineDataSet lineD1 = new LineDataSet(yInCgt, "卷烟订单");
        LineDataSet lineD2 = new LineDataSet(yInNormal, "非烟订单");
        LineDataSet lineD3 = new LineDataSet(yInTotal, "总成交订单");

        // setBrokenLineStyle below also sets this highlight color and hides the horizontal
        // indicator on all three sets.
        Stream.of(lineD1, lineD2, lineD1)
                .forEach(lineDataSet -> {
                    lineDataSet.setHighLightColor(Color.parseColor("#cccccc"));
                    lineDataSet.setDrawHorizontalHighlightIndicator(false);
                });

        // Index picks the fill gradient: 1 blue for non-tobacco, 2 green for tobacco, 3 orange for
        // the total; line and circles take the given color.
        setBrokenLineStyle(1, lineD2, Color.parseColor("#1792FA"));
        setBrokenLineStyle(2, lineD1, Color.parseColor("#04BE8F"));
        setBrokenLineStyle(3, lineD3, Color.parseColor("#F0A45D"));

        LineData dataSet = new LineData(lineD1, lineD2, lineD3);

        binding.lineChart.setData(dataSet);

        // Replays the horizontal animation over 2000 ms for each new data set, then invalidate
        // redraws.
        binding.lineChart.animateX(2000);
        binding.lineChart.invalidate();
    }

    /**
     * Sets fixed chart styling once: no dragging or zooming, a white background, a hidden legend
     * and description, integer x labels formatted by period, a left axis from zero with grid
     * lines, and a marker.
     */
    private void initChartView() {
        binding.lineChart.setDrawGridBackground(false);
        binding.lineChart.setDrawBorders(false);
        //设置是否可以拖动
        binding.lineChart.setDragEnabled(false);
        binding.lineChart.setTouchEnabled(true);

        // 设置Y动画滑动时间
        binding.lineChart.animateY(1500);
        binding.lineChart.animateX(1000);
        binding.lineChart.setBackgroundColor(Color.WHITE);
        binding.lineChart.setDrawBorders(false);
        binding.lineChart.setDoubleTapToZoomEnabled(false);
        binding.lineChart.setScaleEnabled(false);
        binding.lineChart.setScaleXEnabled(false);
        binding.lineChart.setScaleYEnabled(false);
        binding.lineChart.setNoDataText("暂无数据");

        // The legend is disabled here and again below, so the form, size and placement settings in
        // between have no visible effect while it stays off.
        binding.lineChart.getLegend().setEnabled(false);
        Legend mLegend = binding.lineChart.getLegend();
        mLegend.setForm(Legend.LegendForm.LINE);
        mLegend.setTextSize(12f);
        // 显示位置
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        mLegend.setDrawInside(false);

        mLegend.setEnabled(false);

        XAxis xAxis = binding.lineChart.getXAxis();//x轴
        YAxis axisLeft = binding.lineChart.getAxisLeft();//y轴左边标签
        YAxis axisRight = binding.lineChart.getAxisRight();//y轴右边标签

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#666666"));
        xAxis.setTextSize(14);
        xAxis.setAxisMinimum(1); // 否则从 0 开始

        // Granularity 1 keeps labels at whole slot numbers, matching the integer x values from
        // updateChartData.
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(31);
        xAxis.setGridColor(Color.parseColor("#EBECF0"));
        // Labels are chosen per period at draw time; values above 25 for day, 8 for week, the
        // month's last day or 12 for year are blank, and the last slot carries a unit, e.g. 24
        // under day becomes "24  时 " and 12 under year becomes "12  月 ", while week values 1 to 7
        // go through DateUtil.getWeekDay.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Truncates toward zero, so a label at 6.7 reads as slot 6.
                int valueInt = Double.valueOf(value).intValue();
                switch (currentPeriod) {
                    case day:
                        if (valueInt > 25) {
                            return "";
                        } else {
                            return valueInt + (24 == valueInt ? "  时 " : "");
                        }
                    case week:
                        if (valueInt > 8) {
                            return "";
                        } else {
                            return (valueInt > 0 && valueInt <= 7 ? DateUtil.getWeekDay(valueInt) : "" + valueInt);
                        }
                    case month:
                        if (valueInt > DateUtil.getLastDayOfMonth()) {
                            return "";
                        } else {
                            return valueInt + (DateUtil.getLastDayOfMonth() == valueInt ? "  日 " : "");
                        }
                    case year:
                        if (valueInt > 12) {
                            return "";
                        } else {
                            return valueInt + (12 == valueInt ? "  月 " : "");
                        }
                    default:
                        return "";
                }
            }
        });

        // The left axis is pinned to start at 0; the right axis is turned off below, so only the
        // left one shows values.
        axisLeft.setAxisMinimum(0f);
        axisRight.setDrawGridLines(false);

        axisLeft.setDrawGridLines(true);
        axisRight.setEnabled(false);

        axisLeft.setGridColor(Color.parseColor("#EBECF0"));
        axisLeft.setAxisLineColor(Color.WHITE);
        axisLeft.setTextColor(Color.parseColor("#666666"));
        axisLeft.setTextSize(14);

        Description description = new Description();
        description.setEnabled(false);
        binding.lineChart.setDescription(description);

        // 标记及标记点击事件显示
        mv = new SimpleMarkerView(mContext) {
            @Override
            protected PeriodType getCurrentPeriodType() {
                return currentPeriod;
            }
        };
        mv.setChartView(binding.lineChart);
        binding.lineChart.setMarker(mv);
    }

    /**
     * An index outside 1 to 3 leaves drawable null, so no fill drawable is set even though filling
     * stays on.
     */
    private void setBrokenLineStyle(int index, LineDataSet lineD, int colorLine) {
        lineD.setDrawValues(false);
        Drawable drawable = null;
        switch (index) {
            case 1:
                drawable = ContextCompat.getDrawable(mContext, R.drawable.chart_blue_gradient);
                break;
            case 2:
                drawable = ContextCompat.getDrawable(mContext, R.drawable.chart_green_gradient);
                break;
            case 3:
                drawable = ContextCompat.getDrawable(mContext, R.drawable.chart_org_gradient);
                break;
        }
        if (drawable != null) {
            lineD.setFillDrawable(drawable);
        }
        lineD.setColor(colorLine);
        lineD.setLineWidth(3F);
        lineD.setDrawCircleHole(true);
        lineD.setCircleRadius(5f);
        lineD.setDrawFilled(true);
        lineD.setFormLineWidth(3f);
        lineD.setCircleColor(colorLine);
        lineD.setFormSize(15.f);
        lineD.setHighLightColor(Color.parseColor("#cccccc"));
        lineD.setDrawHorizontalHighlightIndicator(false);
        lineD.setMode(LineDataSet.Mode.LINEAR);
    }
}

// Stands for calendardialog's CalendarView (com.hdl.calendardialog) on the platform CalendarView: a
// month calendar that reports the day tapped, never before the minimum day when one is set. No day
// is marked here, so every tap is reported as onDayNotMarkClick.
package com.hdl.calendardialog;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.Calendar;

public class CalendarView extends FrameLayout {
    private final android.widget.CalendarView calendar;

    public interface OnCalendarClickListener {
        void onDayClick(Calendar day);

        void onDayNotMarkClick(Calendar day);
    }

    public CalendarView(Context context, Calendar minCalendar, long selectedDay, OnCalendarClickListener listener) {
        super(context);
        calendar = new android.widget.CalendarView(context);
        if (minCalendar != null) {
            calendar.setMinDate(minCalendar.getTimeInMillis());
        }
        if (selectedDay > 0) {
            calendar.setDate(selectedDay);
        }
        calendar.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            Calendar day = Calendar.getInstance();
            day.clear();
            day.set(year, month, dayOfMonth);
            listener.onDayNotMarkClick(day);
        });
        addView(calendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}

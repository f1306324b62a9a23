// Stands for calendardialog's CalendarViewDialog (com.hdl.calendardialog): the one calendar dialog of
// the app. init() starts a new pick for a context with no minimum day; the selected day set before
// it stays and is where the calendar opens.
package com.hdl.calendardialog;

import android.app.Dialog;
import android.content.Context;

import java.util.Calendar;

public class CalendarViewDialog {
    private static final CalendarViewDialog INSTANCE = new CalendarViewDialog();
    private Context context;
    private Calendar minCalendar;
    private long selectedDay;
    private Dialog dialog;

    public static CalendarViewDialog getInstance() {
        return INSTANCE;
    }

    public CalendarViewDialog init(Context context) {
        this.context = context;
        minCalendar = null;
        return this;
    }

    public CalendarViewDialog setMinCalendar(Calendar minCalendar) {
        this.minCalendar = minCalendar;
        return this;
    }

    public void setSelectedDay(long selectedDay) {
        this.selectedDay = selectedDay;
    }

    public void show(CalendarView.OnCalendarClickListener listener) {
        close();
        dialog = new Dialog(context);
        dialog.setContentView(new CalendarView(context, minCalendar, selectedDay, listener));
        dialog.show();
    }

    public void close() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}

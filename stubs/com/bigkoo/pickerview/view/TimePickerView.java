// Stands for PickerView's TimePickerView (com.bigkoo.pickerview.view) on the platform
// DatePickerDialog: show() opens it at the date last picked (today at first); picking a day reports
// that day, at the time of day the picker was made.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar date = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            date.set(year, month, dayOfMonth);
            // This passes the DatePicker as v, while the library passes the view given to
            // show(View), or null after show().
            listener.onTimeSelect(date.getTime(), view);
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }
}

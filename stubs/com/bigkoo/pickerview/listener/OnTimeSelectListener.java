// Stands for PickerView's OnTimeSelectListener (com.bigkoo.pickerview.listener): given the picked date.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}

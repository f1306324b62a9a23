/*
 * Single callback that receives the selected value as a Calendar.
 */
package com.torvolia.unionpay.listener;

import java.util.Calendar;

/**
 * 日期选择器监听
 */
public interface OnCalendarSelectorListener {

    void select(Calendar calendar);
}

/*
 * Callback ADTextView calls after each text change with the shown TextView and its index.
 */
package com.torvolia.unionpay.widget.autotextview;

import android.widget.TextView;

public interface OnAdChangeListener
{
    void DiyTextView(TextView textView, int index);
}

// Stands for XPopup's ConfirmPopupView and InputConfirmPopupView (com.lxj.xpopup.impl): a title, a
// message or a text field, and cancel / confirm buttons; confirm reports (with the typed text when
// there is a field) and closes, cancel just closes.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private final String title;
    private final String content;
    private final String hint;
    private final OnConfirmListener confirmListener;
    private final OnInputConfirmListener inputConfirmListener;
    private EditText input;

    public ConfirmPopupView(@NonNull Context context, String title, String content, OnConfirmListener confirmListener) {
        this(context, title, content, null, confirmListener, null);
    }

    public ConfirmPopupView(@NonNull Context context, String title, String content, String hint, OnInputConfirmListener inputConfirmListener) {
        this(context, title, content, hint, null, inputConfirmListener);
    }

    private ConfirmPopupView(Context context, String title, String content, String hint,
                             OnConfirmListener confirmListener, OnInputConfirmListener inputConfirmListener) {
        super(context);
        this.title = title;
        this.content = content;
        this.hint = hint;
        this.confirmListener = confirmListener;
        this.inputConfirmListener = inputConfirmListener;
    }

    @Override
    protected View createContent() {
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(getContext());
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        // The title view is added even for a null or empty title, where XPopup's ConfirmPopupView
        // hides it.
        titleView.setText(title);
        root.addView(titleView);
        if (inputConfirmListener != null) {
            input = new EditText(getContext());
            input.setText(content);
            input.setHint(hint);
            root.addView(input);
        } else {
            TextView contentView = new TextView(getContext());
            contentView.setPadding(0, pad, 0, pad);
            contentView.setText(content);
            root.addView(contentView);
        }
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        TextView cancel = new TextView(getContext());
        cancel.setPadding(pad, pad / 2, pad, pad / 2);
        // The button texts are fixed Chinese strings here, while XPopup takes them from its string
        // resources.
        cancel.setText("取消");
        // Cancel only dismisses: this stub takes no cancel listener, which XPopup's asConfirm
        // accepts.
        cancel.setOnClickListener(v -> dismiss());
        TextView confirm = new TextView(getContext());
        confirm.setPadding(pad, pad / 2, pad, pad / 2);
        confirm.setTextColor(XPopup.getPrimaryColor());
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            if (inputConfirmListener != null) {
                inputConfirmListener.onConfirm(input.getText().toString());
            } else if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(buttons);
        return root;
    }
}

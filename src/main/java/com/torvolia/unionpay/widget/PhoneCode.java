/*
 * A transparent EditText takes every keystroke, and its text watcher copies each character into
 * the box at the same index and then tells the listener whether the code is complete. The boxes
 * are display only, and the LengthFilter keeps at most six characters, so getPhoneCode returns
 * zero to six characters.
 */
package com.torvolia.unionpay.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvolia.unionpay.util.SimpleTextWatcher;

/**
 * Entry of a 6-digit SMS code shown one digit per box; typing goes to an EditText laid over the boxes.
 */
public class PhoneCode extends FrameLayout {
    private static final int CODE_LENGTH = 6;
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private final EditText editText;
    private OnInputListener onInputListener;

    public interface OnInputListener {
        void onSucess(String code);

        void onInput();
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < CODE_LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextSize(20);
            boxes[i].setTextColor(Color.BLACK);
            // Width 0 with weight 1 splits the row evenly, so a 300px row gives six 50px boxes.
            row.addView(boxes[i], new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // Transparent text and no cursor hide the typed characters, so only the boxes show them;
        // the hint keeps its own color.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        // Reads android:hint from the layout; the TypedArray must be recycled once read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        editText.setHint(a.getText(0));
        a.recycle();
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // All six boxes are rewritten each time, so a deletion clears the trailing
                    // boxes: "12" fills boxes 0 and 1 and empties boxes 2 to 5.
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // The boxes are still updated when no listener is set.
                if (onInputListener == null) {
                    return;
                }
                // The sixth character reports onSucess with the whole code, such as "123456"; any
                // other length, including after a deletion, reports onInput.
                if (s.length() == CODE_LENGTH) {
                    onInputListener.onSucess(s.toString());
                } else {
                    onInputListener.onInput();
                }
            }
        });
        // Added after the row, so it is on top and receives the touches that bring up the
        // keyboard, while the boxes show through its transparent background.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public String getPhoneCode() {
        return editText.getText().toString();
    }
}

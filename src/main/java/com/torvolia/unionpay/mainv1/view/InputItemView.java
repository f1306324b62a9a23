/*
 * A FrameLayout that pairs a title TextView with an EditText, set up from InputItemView XML
 * attributes: title, hint, input type, title color and size, maximum length, required marker and
 * whether input is enabled. Callers read and write the content, title and hint through it, and
 * attach watchers and click listeners. setAmountLimit() and setAmountFilter() offer two ways to
 * restrict amounts. The first trims text after it changes; the second rejects keystrokes before
 * they land. Every method that sets filters replaces the whole filter array, so the last call wins
 * over the XML length limit and over earlier calls.
 */
package com.torvolia.unionpay.mainv1.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvolia.unionpay.util.KeyboardHelper;
import com.torvolia.unionpay.util.SimpleTextWatcher;
import com.cloud.shop.R;

import java.util.regex.Pattern;

/**
 * @description: 输入框+标题的组合view(有必填/可填 配置)
 */
public class InputItemView extends FrameLayout {

    EditText mContentText;
    TextView mTitleText;
    /**
     * Enable state from the XML attribute; handle() and onlyShow(false) restore it, and
     * setEnable() does not change it.
     */
    private boolean enableInput;
    /**
     * Read once in the constructor; it decides the red title and required icon.
     */
    private boolean required;

    public InputItemView(@NonNull Context context) {
        this(context, null);
    }

    public InputItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * While the EditText is disabled, returning true stops every touch from reaching the children.
     * Clicks set through setItemClickListener therefore do not fire until input is enabled again.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mContentText.isEnabled()) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return true;
        }
    }


    /**
     * Overrides the colors and background set by the layout and attributes; nothing here restores
     * them.
     */
    public void setMainThemeColor() {
        mContentText.setTextColor(Color.parseColor("#017457"));
        mContentText.setHintTextColor(Color.parseColor("#017457"));
        mContentText.setBackgroundResource(R.drawable.bg_input_item_main_color);
    }

    public InputItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.input_item_view_layout, this);
        mTitleText = view.findViewById(R.id.titleText);
        mContentText = view.findViewById(R.id.contentEdit);

        // 属性按 R.styleable.InputItemView 中的下标读取
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputItemView);
        String title = typedArray.getString(5);
        String hint = typedArray.getString(2);
        // Default 1 is plain text in the mapping further down.
        int inputType = typedArray.getInt(6, 1);
        // White is the "not set" marker, so an explicit white title color is treated as absent and
        // the layout color stays.
        int titleColor = typedArray.getColor(1, 0xFFFFFFFF);
        enableInput = typedArray.getBoolean(0, true);
        required = typedArray.getBoolean(7, false);
        // A size of 0 keeps the layout sizes; any other size is applied in pixels to both the
        // title and the content.
        int titleSize = typedArray.getDimensionPixelSize(4, 0);
        if (titleSize != 0) {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            mContentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }
        if (titleColor != 0xFFFFFFFF) {
            mTitleText.setTextColor(titleColor);
        }
        // Zero or a negative value adds no length filter.
        int inputMaxLength = typedArray.getInt(3, 0);
        if (inputMaxLength > 0) {
            mContentText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputMaxLength)});
        }

        // This runs after the title color above, so a required item always ends up with the red
        // title.
        if (required) {
            mTitleText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_must_input, 0, 0, 0);
            mTitleText.setTextColor(Color.parseColor("#F40012"));
        } else {
            mTitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Every attribute has been read by this point, so the array can be returned.
        typedArray.recycle();
        mTitleText.setText(title);
        // A missing or empty hint falls back to the default text.
        mContentText.setHint(TextUtils.isEmpty(hint) ? "请输入" : hint);

        // 0 number, 1 text, 2 phone, 3 decimal number, 4 password text, 5 multi-line text; any
        // other value leaves the layout's input type.
        if (inputType == 0) {
            mContentText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (inputType == 1) {
            mContentText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (inputType == 2) {
            mContentText.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (inputType == 3) {
            mContentText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if (inputType == 4) {
            mContentText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if (inputType == 5) {
            mContentText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }

        handle();
    }

    private void handle() {
        if (enableInput) {
            setEnable(true);
        } else {
            setEnable(false);
        }
    }

    /**
     * Only the EditText changes; touch interception in onInterceptTouchEvent follows this state.
     */
    public void setEnable(boolean enable) {
        mContentText.setEnabled(enable);
    }

    public void addTextChangeListener(TextWatcher watcher) {
        mContentText.addTextChangedListener(watcher);
    }

    /**
     * Leading and trailing spaces are dropped, so a blank-only entry reads as empty.
     */
    public String getContent() {
        return mContentText.getText().toString().trim();
    }

    /**
     * 填充内容
     */
    public void setContent(@NonNull String content) {
        mContentText.setText(content);
    }

    /**
     * 设置标题
     */
    public void setTitle(@NonNull CharSequence title) {
        mTitleText.setText(title);
    }

    public String getTitle() {
        return mTitleText.getText().toString();
    }

    public String getHint() {
        return mContentText.getHint().toString();
    }

    public void setHint(String hint) {
        mContentText.setHint(hint);
    }

    //显示虚拟键盘
    public void showSoftInput() {
        KeyboardHelper.showSoftInput(mContentText);
    }

    /**
     * 设置输入框的点击事件
     */
    public void setItemClickListener(OnClickListener listener) {
        mContentText.setOnClickListener(listener);
    }

    /**
     * Passing true disables input and removes the EditText's compound drawables. Passing false
     * restores only the XML enable state; the drawables stay removed.
     */
    public void onlyShow(boolean disable) {
        if (disable) {
            setEnable(false);
            mContentText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        } else {
            handle();
        }
    }

    /**
     * Cuts text back after a change. For "12.345", the point is at 2 and 2 < 6 - 3, so index 5
     * onward is deleted, leaving "12.34". A 10-character "123456789." loses its trailing point and
     * becomes "123456789".
     */
    private final TextWatcher amountTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            String s1 = s.toString();
            if (s1.contains(".")) {
                //s包含小数点+2位小数结束
                if (s1.indexOf(".") < s1.length() - 3) {
                    s.delete(s1.indexOf(".") + 3, s1.length());
                }
            }
            if (s1.length() == 10 && s1.endsWith(".")) {
                //10位且以小数点结尾,截取前9位
                s.delete(9, 10);
            }
        }
    };

    /**
     * Replaces all filters, including any XML maximum length, with a 10-character limit, and adds
     * the trimming watcher.
     */
    public void setAmountLimit() {
        mContentText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        mContentText.addTextChangedListener(amountTextWatcher);
    }

    /**
     * Removes only the watcher; the 10-character length filter stays in place.
     */
    public void clearAmountLimit() {
        mContentText.removeTextChangedListener(amountTextWatcher);
    }


    public void setContentLength(int length) {
        mContentText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /**
     * AmountFilter runs before the 10-character limit, and together they replace any earlier
     * filters.
     */
    public void setAmountFilter() {
        mContentText.setFilters(new InputFilter[]{new AmountFilter(), new InputFilter.LengthFilter(10)});
    }


    /**
     * @description: 只能输入小数点后2位
     * 重写inputFilter
     * 第一位为小数点或者0，不可以输入
     * 只能输入到小数点后2位，超过则设置成2位,10位以内
     * setMaxlength （10）
     */
    private static class AmountFilter implements InputFilter {
        /**
         * Combines the rules below for amount keystrokes. Returning currentChar accepts the
         * inserted text, and returning the replaced slice of dest keeps the old text. For a plain
         * insertion, dstart equals dend, so that slice is empty and the input is dropped.
         */
        Pattern mPattern;
        private static final String POINTER = ".";
        private static final int POINTER_AFTER_LENGTH = 2;//保留的小数位
        private static final String ZERO = "0";

        public AmountFilter() {
            mPattern = Pattern.compile("([0-9]|\\.)*");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String currentChar = source.toString();
            String destTxt = dest.toString();
            // Deletions arrive with empty source; returning "" lets them through.
            if (TextUtils.isEmpty(currentChar)) {
                return "";
            }
            //注释点2: 不能以0开头，只能为点
            if (destTxt.startsWith(ZERO)) {
                //第二个字符不为点情况下不可输入
                if (!TextUtils.equals(POINTER, source) && destTxt.length() == 1) {
                    //输入的字符不为点则删除
                    currentChar = "";
                } else {
                    //无点情况下
                    if (!destTxt.contains(POINTER)) {
                        //输入位置不是第二位，则删除
                        if (dstart != 0 && destTxt.length() != 1) {
                            currentChar = "";
                        }
                    } else {
                        //有点情况下 输入位置必须在第一位
                        if (dstart <= destTxt.indexOf(POINTER) && dstart > 0) {
                            currentChar = "";
                        }
                    }
                }
            }
            //非空的情况下首位不可输入0
            if (!TextUtils.isEmpty(destTxt)) {
                // With dest "12", typing "0" at position 0 is rejected, so no leading zero appears
                // in front of digits.
                if (dstart == 0) {
                    if (TextUtils.equals(ZERO, currentChar) && !destTxt.startsWith(POINTER)) {
                        currentChar = "";

                    }
                }
            }
            //空的情况下不可输入点
            if (TextUtils.isEmpty(destTxt) && TextUtils.equals(currentChar, POINTER)) {
                currentChar = "";
            }

            //注释点3：以点开头，输入位置不为0，删除
            if (destTxt.startsWith(POINTER)) {
                if (dstart != 0) {
                    currentChar = "";
                }
            }
            //注释点4：输入的是小数点并且无小数点，超出小数位数，则不允许输入
            if (!destTxt.contains(POINTER) && TextUtils.equals(POINTER, currentChar)) {
                // Typing a point into "12345" at position 1 would leave 4 digits after it, so it
                // is rejected; at position 3 it leaves 2 and "123.45" is allowed.
                if (destTxt.length() - dstart > POINTER_AFTER_LENGTH) {
                    currentChar = "";
                }
            } else {
                //注释点5：有小数点的情况下只能输入小数点后POINTER_AFTER_LENGTH 位
                // destText.length()-小数点位置》POINTER_AFTER_LENGTH

                if (destTxt.contains(POINTER)) {
                    int pointerDstart = destTxt.indexOf(POINTER);
                    //已有小数点时不可再输入小数点
                    if (TextUtils.equals(POINTER, currentChar)) {
                        currentChar = "";
                    }
                    //如果输入位置大于小数点，且长度大于小数点位数，不允许输入
                    if (dstart > pointerDstart && destTxt.length() - pointerDstart >= (POINTER_AFTER_LENGTH + 1)) {
                        currentChar = "";
                    }
                }
            }
            return TextUtils.isEmpty(currentChar) ? dest.subSequence(dstart, dend) : currentChar;
        }
    }
}

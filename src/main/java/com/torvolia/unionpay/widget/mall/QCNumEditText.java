/*
 * A quantity stepper made of a minus button, a plus button and a number field, inflated from one
 * of two layouts. The constructors read the canEdit and sizeType attributes first, then build the
 * views and click listeners from them. Plus and minus clicks go through onClick, which reports the
 * old and new count to OnNumClickListener but does not rewrite the text. The shown text changes
 * only through setNumber or typing. When editing is on, typed values above 500 are clamped, and
 * the clamped value goes to OnNumberClickListener.
 */
package com.torvolia.unionpay.widget.mall;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.cloud.shop.R;

/**
 * Description : 商品加减数量
 */
public class QCNumEditText extends RelativeLayout implements View.OnClickListener {

    // 普通尺寸
    private static final int SIZE_TYPE_NORMAL = 1;
    // 大尺寸
    private static final int SIZE_TYPE_BIG = 2;

    private ImageButton numdes, numadd;
    private EditText numedit;
    /**
     * Stays null until setNumber is called. In editable mode onClick reloads it from the text
     * field before each step.
     */
    private Integer num;//商品选择的数量
    private OnNumClickListener mListener;
    private Context mContext;
    /**
     * A value of 1 picks the normal layout in initView. Any other value picks the big layout.
     */
    private int sizeType = SIZE_TYPE_NORMAL;

    // 可编辑状态：false-不可编辑  true-可编辑
    private boolean canEdit = false;
    private OnNumberClickListener numberClick;

    public QCNumEditText(Context context) {
        this(context, null);
    }

    public QCNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes must be read before initView runs, because the layout choice and the
        // focus setup depend on canEdit and sizeType.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.QCNumEditText);
        canEdit = ta.getBoolean(R.styleable.QCNumEditText_canEdit, false);
        sizeType = ta.getInteger(R.styleable.QCNumEditText_sizeType, SIZE_TYPE_NORMAL);
        ta.recycle();
        initView(context);
        initListener();
    }

    public QCNumEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.QCNumEditText, defStyleAttr, 0);
        canEdit = ta.getBoolean(R.styleable.QCNumEditText_canEdit, false);
        sizeType = ta.getInteger(R.styleable.QCNumEditText_sizeType, SIZE_TYPE_NORMAL);
        ta.recycle();
        initView(context);
        initListener();
    }


    public boolean isCanEdit() {
        return canEdit;
    }

    /**
     * This only changes the flag. Focusability, the text watcher and the field's click listener
     * were set at construction and stay as they are.
     */
    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    /**
     * A null count shows "0", and the minus button is disabled at null or 0. For example,
     * setNumber(3) shows "3" and enables minus. In editable mode the caret moves to the end of the
     * text.
     */
    public void setNumber(Integer num) {
        this.num = num;
        numedit.setText(num == null ? "0" : (num + ""));
        numdes.setEnabled(num != null && 0 != num);
        if (canEdit) {
            numedit.requestFocus();
            numedit.setSelection(numedit.getText().length());
        }
        updateBtnState();
    }

    /**
     * Reads the visible text, not the num field, and returns 0 when the text is empty.
     */
    public Integer getNum() {
        return TextUtils.isEmpty(numedit.getText().toString()) ? 0 :
                Integer.parseInt(numedit.getText().toString());
    }


    public void setNumOnNumClickListener(OnNumClickListener listener) {
        this.mListener = listener;
    }

    private void initView(Context context) {
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(sizeType == SIZE_TYPE_NORMAL ? R.layout.view_num_edit : R.layout.view_num_edit_big, this);
        numdes = (ImageButton) findViewById(R.id.dec_iv);
        numadd = (ImageButton) findViewById(R.id.add_iv);
        numedit = (EditText) findViewById(R.id.num_tv);

        // Minus stays disabled until setNumber supplies a nonzero count.
        numdes.setEnabled(false);
        // When editing is off, the field is clickable but not focusable, so a tap reaches onClick
        // instead of bringing up text input.
        if (!canEdit) {
            numedit.setClickable(true);
            numedit.setFocusable(false);
        } else {
            numedit.setFocusable(true);
            numedit.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // 输入数量上限为500
                    String str = numedit.getText().toString();
                    // Typing "501" replaces the text with "500", sets num to 500 and reports 500.
                    // The setText call runs this watcher again, but 500 is not above 500, so it
                    // stops there.
                    if (!TextUtils.isEmpty(str) && Integer.parseInt(str) > 500) {
                        num = 500;
                        numedit.setText("500");

                        if (numberClick != null) {
                            numberClick.num(num);
                        }
                    }
                }
            });
        }

        // The root view and the field are both made focusable only when editing is on.
        getRootView().setFocusable(canEdit);
        getRootView().setFocusableInTouchMode(canEdit);
        numedit.setFocusable(canEdit);
        numedit.setFocusableInTouchMode(canEdit);
    }

    private void initListener() {
        numadd.setOnClickListener(this);
        numdes.setOnClickListener(this);
        if (!canEdit) {
            // The field's own clicks reach onClick only in non-editable mode.
            numedit.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        //让edittext失去焦点
        numedit.clearFocus();
        // In editable mode the typed text decides the count, so num is refreshed from it before
        // stepping.
        if (canEdit) {
            num = getNum();
        }
        int id = view.getId();
        if (id == R.id.add_iv) {
            if (num == null) {
                num = 0;
            }
            // At 500, plus returns without calling the listener. Otherwise num 4 becomes 5 and the
            // listener gets (4, 5).
            if (num + 1 > 500) {
                return;
            }
            num++;
            mListener.num(num-1, num);
        } else if (id == R.id.dec_iv) {
            if (num == null) {
                num = 0;
            }
            Integer oldNum = num;
            // If num is above 500, it stays unchanged and the listener gets (old, 500). Otherwise
            // it is decremented, so 3 gives (3, 2).
            int currNum = 500;
            if (num <= 500) {
                num--;
                currNum = num;
            }
            mListener.num(oldNum, currNum);
        } else if (id == R.id.num_tv) {
            if (numberClick != null) {
                numberClick.num(num);
            }
        }
    }

    /**
     * 更新文本加减按钮状态
     */
    private void updateBtnState() {
        // Plus is disabled only above 500. At exactly 500 it stays enabled, and the guard in
        // onClick blocks the step.
        numdes.setEnabled(num != null && 0 != num);
        if (num != null) {
            numadd.setEnabled(!(num > 500));
        }
    }

    /**
     * Receives the count before and after a plus or minus click.
     */
    public interface OnNumClickListener {
        void num(Integer num, Integer currnum);
    }

    public void setOnNumberClick(OnNumberClickListener l) {
        numberClick = l;
    }

    /**
     * Receives the current count when the field is tapped in non-editable mode, or when typed
     * input is clamped.
     */
    public interface OnNumberClickListener {
        void num(Integer num);
    }
}

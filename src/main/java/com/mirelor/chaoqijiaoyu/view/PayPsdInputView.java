package com.mirelor.chaoqijiaoyu.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Pay-password box: takes up to six digits, shown as dots, and reports the password once the
 * last digit is typed.
 */
public class PayPsdInputView extends EditText {

    private static final int MAX_COUNT = 6;

    private onPasswordListener listener;
    /** True while the box holds a full password that has already been reported. */
    private boolean finished;

    public PayPsdInputView(Context context) {
        this(context, null);
    }

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});
    }

    public void setComparePassword(onPasswordListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (text.length() < MAX_COUNT) {
            finished = false;
        } else if (!finished) {
            finished = true;
            if (listener != null) {
                listener.inputFinished(text.toString());
            }
        }
    }

    /**
     * onDifference and onEqual belong to comparing with an earlier password; no screen sets one,
     * so only inputFinished is called.
     */
    public interface onPasswordListener {
        void onDifference(String oldPsd, String newPsd);

        void onEqual(String psd);

        void inputFinished(String inputPsd);
    }
}

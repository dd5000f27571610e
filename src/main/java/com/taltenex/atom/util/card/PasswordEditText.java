package com.taltenex.atom.util.card;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import com.braintreepayments.cardform.view.ErrorEditText;
import com.taltenex.atom.R;

/**
 * A password field that is valid from eight characters on, the sign-in service's minimum.
 */
public class PasswordEditText extends ErrorEditText {
    private static final int MIN_LENGTH = 8;

    public PasswordEditText(Context context) {
        super(context);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    public boolean isValid() {
        return getText().length() >= MIN_LENGTH;
    }

    @Override
    public String getErrorMessage() {
        return getContext().getString(R.string.error_password_length);
    }
}

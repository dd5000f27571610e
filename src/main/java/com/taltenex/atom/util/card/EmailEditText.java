/*
 * An e-mail field for the card form library's ErrorEditText: every constructor sets an e-mail
 * keyboard, isValid checks the text against Android's address pattern, and getErrorMessage gives
 * the text for a failed check.
 */
package com.taltenex.atom.util.card;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Patterns;

import com.braintreepayments.cardform.view.ErrorEditText;
import com.taltenex.atom.R;

/**
 * An e-mail field that is valid only for a well-formed address.
 */
public class EmailEditText extends ErrorEditText {
    public EmailEditText(Context context) {
        super(context);
        init();
    }

    public EmailEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmailEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    @Override
    public boolean isValid() {
        // Trimmed first, so spaces around an address still pass; an empty field fails.
        return Patterns.EMAIL_ADDRESS.matcher(getText().toString().trim()).matches();
    }

    @Override
    public String getErrorMessage() {
        return getContext().getString(R.string.error_email_invalid);
    }
}

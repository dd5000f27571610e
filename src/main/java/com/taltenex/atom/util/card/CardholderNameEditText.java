package com.taltenex.atom.util.card;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A name field that must not be empty; the card form's cardholder field does the checking.
 */
public class CardholderNameEditText extends com.braintreepayments.cardform.view.CardholderNameEditText {
    public CardholderNameEditText(Context context) {
        super(context);
    }

    public CardholderNameEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardholderNameEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public String getErrorMessage() {
        return getContext().getString(com.taltenex.atom.R.string.error_name_required);
    }
}

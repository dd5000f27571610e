/*
 * Stand-in for the Stripe Android SDK (see com/stripe/android/PaymentConfiguration.java): the
 * one-line card entry, with card number, expiry (MM/YY) and CVC fields.
 */
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.PaymentMethodCreateParams;

import java.util.Calendar;

public class CardInputWidget extends LinearLayout {
    private final EditText number;
    private final EditText expiry;
    private final EditText cvc;

    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        number = field(context, "4242 4242 4242 4242", InputType.TYPE_CLASS_NUMBER, 3);
        // The user must type the slash here, and spaces in the number are only stripped, whereas
        // the SDK's fields insert the slash and group the digits as the user types.
        expiry = field(context, "MM/YY", InputType.TYPE_CLASS_DATETIME, 1);
        cvc = field(context, "CVC", InputType.TYPE_CLASS_NUMBER, 1);
    }

    private EditText field(Context context, String hint, int inputType, float weight) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setInputType(inputType);
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return field;
    }

    /** The card entered; null while it is incomplete or invalid. */
    public PaymentMethodCreateParams getPaymentMethodCreateParams() {
        String digits = number.getText().toString().replace(" ", "");
        String[] date = expiry.getText().toString().split("/");
        String code = cvc.getText().toString();
        if (!digits.matches("\\d{13,19}") || !luhn(digits) || !code.matches("\\d{3,4}")
                || date.length != 2 || !date[0].matches("\\d{2}") || !date[1].matches("\\d{2}")) {
            return null;
        }
        int month = Integer.parseInt(date[0]);
        int year = 2000 + Integer.parseInt(date[1]);
        Calendar now = Calendar.getInstance();
        int current = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
        if (month < 1 || month > 12 || year * 12 + month < current) {
            return null;
        }
        return new PaymentMethodCreateParams(digits, month, year, code);
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }
}

/*
 * Stand-in for the phone-field library's PhoneInputLayout (not served by the registry): a text
 * input for a phone number, checked and formatted by libphonenumber for the default country.
 */
package com.lamudi.phonefield;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class PhoneInputLayout extends LinearLayout {
    private final TextInputLayout inputLayout;
    private final TextInputEditText editText;
    private String defaultCountry = "US";

    public PhoneInputLayout(Context context) {
        this(context, null);
    }

    public PhoneInputLayout(Context context, AttributeSet attrs) {
        // Only the text field is built, whereas the library's layout also shows a country picker
        // beside it; here the country comes solely from setDefaultCountry, and stays "US" until
        // that is called.
        super(context, attrs);
        inputLayout = new TextInputLayout(context);
        editText = new TextInputEditText(inputLayout.getContext());
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        inputLayout.addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDefaultCountry(String country) {
        defaultCountry = country;
    }

    private Phonenumber.PhoneNumber parse() {
        try {
            return PhoneNumberUtil.getInstance().parse(String.valueOf(editText.getText()), defaultCountry);
        } catch (NumberParseException e) {
            return null;
        }
    }

    public boolean isValid() {
        Phonenumber.PhoneNumber number = parse();
        return number != null && PhoneNumberUtil.getInstance().isValidNumber(number);
    }

    /** The number in international form (+5255...), or the text as typed when it is not valid. */
    public String getPhoneNumber() {
        Phonenumber.PhoneNumber number = parse();
        return number == null ? String.valueOf(editText.getText())
                : PhoneNumberUtil.getInstance().format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
    }

    public CharSequence getError() {
        return inputLayout.getError();
    }

    public void setError(CharSequence error) {
        inputLayout.setError(error);
    }
}

/*
 * Full-screen translucent dialog with no title bar that shows the error text passed to its
 * constructor in txtError. The accept button only dismisses it, and nothing is reported back to
 * the caller.
 */
package com.taltenex.atom.modulepayment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.taltenex.atom.R;

public class ErrorPaymentDialog extends Dialog {

    private String error;

    public ErrorPaymentDialog(Context context,String error) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.error =error;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_payment_error);

        findViewById(R.id.btnAccept).setOnClickListener(view -> dismiss());
        TextView txtError = findViewById(R.id.txtError);
        txtError.setText(error);
    }




}

/*
 * Behaves like the payment error dialog but is built on the dialog_no_conekta layout. It displays
 * the message given at construction and closes on the accept button without notifying anyone.
 */
package com.taltenex.atom.modulepayment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.taltenex.atom.R;

public class NoConektaConfig extends Dialog {

    private String error;

    public NoConektaConfig(Context context, String error) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.error = error;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_conekta);

        findViewById(R.id.btnAccept).setOnClickListener(view -> dismiss());
        TextView txtError = findViewById(R.id.txtError);
        txtError.setText(error);
    }
}

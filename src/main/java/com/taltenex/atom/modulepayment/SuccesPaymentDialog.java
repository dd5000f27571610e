/*
 * Confirms a completed payment by showing the card text and the total. It tells the listener once
 * the user leaves, either through the accept button or through Back.
 */
package com.taltenex.atom.modulepayment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.taltenex.atom.R;

public class SuccesPaymentDialog extends Dialog {

    private OnAcceptListener listener;

    private String card;
    private String total;

    public SuccesPaymentDialog(Context context, OnAcceptListener listener, String card, String total) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.listener = listener;
        this.card = card;
        this.total = total;
    }

    /**
     * Back dismisses the dialog and reports acceptance, as the accept button does.
     */
    @Override
    public void onBackPressed() {
        dismiss();
        listener.onAccept();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_payment_success);

        // Dismisses before calling onAccept, so the listener runs with the dialog already closed.
        findViewById(R.id.btnAccept).setOnClickListener(view -> {
            dismiss();
            listener.onAccept();
        });

        TextView txtCard = findViewById(R.id.txtCard);

        TextView txtTotal = findViewById(R.id.txtTotal);

        // The total is shown exactly as passed, with a dollar sign in front, so "150.00" becomes
        // "$150.00"; no number formatting is applied.
        txtTotal.setText("$"+total);

        txtCard.setText(card);

    }


    public interface OnAcceptListener {
        void onAccept();
    }

}

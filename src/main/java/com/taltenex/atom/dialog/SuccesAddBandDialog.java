/*
 * The dialog is built with the shared dialog style and the dialog_band_success layout. Its button
 * dismisses the dialog before calling onAccept, so the listener runs with the dialog already
 * closed.
 */
package com.taltenex.atom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.taltenex.atom.R;

/**
 * Tells that the band is linked. Its button dismisses the dialog and runs the listener.
 */
public class SuccesAddBandDialog extends Dialog {

    /**
     * The listener is not null-checked, so it must be set.
     */
    private OnAcceptListener listener;

    public SuccesAddBandDialog(Context context, OnAcceptListener listener) {
        super(context, R.style.dialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_band_success);

        findViewById(R.id.btnAccept).setOnClickListener(view -> {
            dismiss();
            listener.onAccept();
        });
    }

    public interface OnAcceptListener {
        void onAccept();
    }
}

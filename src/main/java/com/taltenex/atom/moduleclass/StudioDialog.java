/*
 * Lets the user pick a branch from a spinner and reports the choice through a listener. The list
 * starts with a placeholder company whose only field set is the name from R.string.branch,
 * followed by every branch in the supplied response. Accept passes the selected company to
 * onAccept only when its name differs from that placeholder text. Cancel dismisses the dialog and
 * calls onCancel.
 */
package com.taltenex.atom.moduleclass;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.taltenex.atom.R;
import com.taltenex.atom.model.BranchResponse;
import com.taltenex.atom.model.Company;
import com.taltenex.atom.util.Settings;

import java.util.ArrayList;

public class StudioDialog extends Dialog {

    private OnAcceptListener listener;

    private BranchResponse branchResponse;

    private ArrayAdapter spAdapter;

    private Spinner spinner;

    public StudioDialog(Context context, BranchResponse branchResponse, OnAcceptListener listener) {
        super(context, R.style.dialog);
        this.listener = listener;
        this.branchResponse = branchResponse;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.studio_catalog);
        // Clears the band stored in Settings each time the dialog's content is created, before any
        // choice is made.
        Settings.setBand(null);
        findViewById(R.id.accept).setOnClickListener(view -> {
            Company company = (Company) spinner.getSelectedItem();
            // The placeholder is recognised by name, so choosing it, or any branch whose name
            // equals that text, leaves the dialog open and calls nothing.
            if(!company.getName().equals(getContext().getText(R.string.branch).toString())){
                dismiss();
                listener.onAccept(company);
            }
        });
        spinner = findViewById(R.id.spMembresy);

        findViewById(R.id.cancel).setOnClickListener(view -> {
            dismiss();
            listener.onCancel();
        });

        ArrayList<Company>  companies = new ArrayList<>();
        Company branch = new Company();
        branch.setName(getContext().getText(R.string.branch).toString());
        companies.add(branch);
        companies.addAll(branchResponse.getBranches());
        spAdapter = new ArrayAdapter(getContext(), R.layout.item_spining_transparent, companies);
        spinner.setAdapter(spAdapter);

    }

    private boolean inList(ArrayList<String> urls, String url) {
        for (String s : urls) {
            if (s.equals(url)) {
                return true;
            }
        }
        return false;
    }

    public interface OnAcceptListener {
        void onAccept(Company company);
        void onCancel();
    }

}

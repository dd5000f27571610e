/*
 * Edit screen for the signed-in user's account, filled from the Account passed to newInstance.
 * Pressing save changes the password through the Cognito user pool. Height, weight and birth date
 * are sent to the server when the height, weight or phone field is confirmed with the keyboard's
 * done action, or when a birth date is picked. Every outcome is shown only as a toast on the
 * application context.
 */
package com.taltenex.atom.profile.edit;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.taltenex.atom.Atom;
import com.taltenex.atom.R;
import com.taltenex.atom.model.account.Account;
import com.taltenex.atom.network.ApiCallbackKt;
import com.taltenex.atom.network.BaseClient;
import com.taltenex.atom.util.DatePickerFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountFragment extends Fragment {


    private EditText birthDate;
    private EditText phoneEditText;
    private EditText emailEditText;
    private EditText edcurrent;
    private EditText ednew;
    private CircleImageView avatar;
    private EditText edverify;
    private EditText edHeight;
    private EditText edWeight;

    public static AccountFragment newInstance(Account account) {
        Bundle args = new Bundle();

        args.putParcelable("account", account);
        AccountFragment fragment = new AccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public AccountFragment() {
    }


    @SuppressLint("CheckResult")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_user, container, false);

        birthDate = view.findViewById(R.id.birthDateEditText);
        phoneEditText = view.findViewById(R.id.phoneEditText);
        emailEditText = view.findViewById(R.id.emailEditText);
        edcurrent = view.findViewById(R.id.current);
        ednew = view.findViewById(R.id.ednew);
        avatar = view.findViewById(R.id.profile_image);
        edverify = view.findViewById(R.id.verify);
        edHeight = view.findViewById(R.id.heightTextView);
        edWeight = view.findViewById(R.id.weightTextView);

        // The bundle comes from newInstance. A null Account leaves every field empty.
        Account account = getArguments().getParcelable("account");
        if (account != null) {
            birthDate.setText(account.getBirthDate());
            phoneEditText.setText(account.getPhone());
            emailEditText.setText(account.getEmail());
            edWeight.setText(account.getWeight());
            edHeight.setText(account.getHeight());
        }

        Button buttonSave = view.findViewById(R.id.saveButton);


        view.findViewById(R.id.saveButton).setOnClickListener(v -> {
            // An empty new or verify field ends the click silently. Only a mismatch after trimming
            // shows an error.
            if (ednew.getText().toString().isEmpty())
                return;

            if (edverify.getText().toString().isEmpty())
                return;

            if (!ednew.getText().toString().trim().equals(edverify.getText().toString().trim())) {
                Toast.makeText(getActivity(), R.string.error_password_match, Toast.LENGTH_LONG).show();
                return;
            }


            // The shared static cognitoUser is replaced with the pool's current user before each
            // change.
            Atom.cognitoUser = Atom.userPool.getCurrentUser();
            // The current password is passed untrimmed while the new one is trimmed. Any failure
            // is reported as a wrong current password.
            Atom.cognitoUser.changePasswordInBackground(edcurrent.getText().toString(), ednew.getText().toString().trim(), new GenericHandler() {
                @Override
                public void onSuccess() {
                    Toast.makeText(Atom.getAppContext(), R.string.msg_success_password, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFailure(Exception e) {

                    Toast.makeText(Atom.getAppContext(), R.string.error_current_password, Toast.LENGTH_LONG).show();

                }
            });



        });
        edHeight.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                updateSizes();
            }
            // Returning false leaves the event unconsumed, so the editor's own done handling still
            // runs.
            return false;
        });

        edWeight.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                updateSizes();
            }
            return false;
        });


        // Confirming the phone field also calls updateSizes, whose body carries only height,
        // weight and birth date.
        phoneEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                updateSizes();
            }
            return false;
        });


        birthDate.setOnClickListener(v -> showDatePickerDialog());
        return view;
    }


    private void showDatePickerDialog() {
        DatePickerDialog.OnDateSetListener onDateSetListener = (datePicker, year, month, day) -> {
            // DatePicker months are zero-based, so month gets 1 added. Both parts are zero-padded,
            // so month 0 and day 5 end in -01-05.
            @SuppressLint("DefaultLocale") String date = String.format("%d-%s-%s", year, String.format("%02d", month + 1), String.format("%02d", day));
            birthDate.setText(date);
            // A picked date is saved at once, together with the current height and weight.
            updateSizes();
        };
        DatePickerFragment datePickerFragment = DatePickerFragment.newInstance(onDateSetListener, birthDate.getText().toString());
        datePickerFragment.show(this.getActivity().getSupportFragmentManager(), "datePicker");
    }


    void updateSizes() {

        JSONObject post_dict = new JSONObject();

        try {
            // Each value is the field's text at call time. All three are sent together, whichever
            // field started the update.
            post_dict.put("height", edHeight.getText());
            post_dict.put("weight", edWeight.getText());
            post_dict.put("birth_date", birthDate.getText());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), post_dict.toString());

        BaseClient baseClient = new BaseClient();
        // A save that fails or is refused shows the server's message or a generic error.
        baseClient.provideApiService().updateSizes(body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // A successful save gives no feedback.
                if (response.isSuccessful()) {
                    return;
                }
                Toast.makeText(Atom.getAppContext(), ApiCallbackKt.message(response.errorBody()), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                Toast.makeText(Atom.getAppContext(), R.string.error_generic, Toast.LENGTH_LONG).show();
            }
        });
    }




}

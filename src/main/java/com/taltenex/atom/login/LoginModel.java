/*
 * Uses two back ends: the Cognito user pool for sign-in and the password reset, and Retrofit
 * services from BaseClient for registration, the device token and the terms. Every request is
 * asynchronous, and each answer calls one presenter method, either a delivery method or
 * showMessage or onInvalidSession. The reset keeps state between calls: forgotPassword stores the
 * continuation the pool hands over, and newPassword can finish only while it is set. The
 * provideApiService requests are wrapped in CreateToken(...).refresh(), while register calls
 * provideApiServiceWeb directly.
 */
package com.taltenex.atom.login;

import androidx.annotation.NonNull;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.google.gson.Gson;
import com.taltenex.atom.Atom;
import com.taltenex.atom.CreateToken;
import com.taltenex.atom.model.device.DeviceResponse;
import com.taltenex.atom.network.ApiCallback;
import com.taltenex.atom.network.BaseClient;
import com.taltenex.atom.util.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs in through the user pool and talks to the backend for registration, the device token and
 * the terms. Every result goes back through the presenter given to setPresenter.
 */
public class LoginModel implements LoginContract.Model {
    /**
     * Set by LoginPresenter's constructor; every callback below dereferences it.
     */
    LoginContract.Presenter presenter;
    /**
     * Set when the pool asks for the reset code and cleared again on a successful reset.
     */
    private ForgotPasswordContinuation forgotPasswordContinuation;

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void signin(String email, String password) {
        CognitoUser user = Atom.userPool.getUser(email);
        // A session kept from an earlier sign-in would skip the password check.
        user.signOut();
        // The pool calls getAuthenticationDetails to ask for credentials, then onSuccess or
        // onFailure.
        user.getSessionInBackground(new AuthenticationHandler() {
            @Override
            public void onSuccess(CognitoUserSession userSession, CognitoDevice newDevice) {
                // Keeps the signed-in user in Atom and stores the ID token's JWT as the current
                // token before the presenter moves on.
                Atom.cognitoUser = user;
                Settings.setCurrentToken(userSession.getIdToken().getJWTToken());
                presenter.deliverySignin();
            }

            @Override
            public void getAuthenticationDetails(AuthenticationContinuation continuation, String userId) {
                // The userId the pool supplies is used with the password captured from signin;
                // null passes no validation data.
                continuation.setAuthenticationDetails(new AuthenticationDetails(userId, password, null));
                continuation.continueTask();
            }

            @Override
            public void onFailure(Exception exception) {
                // The message may be null; LoginActivity then shows its generic error.
                presenter.showMessage(exception.getMessage());
            }
        });
    }

    @Override
    public void register(Register register) {
        // Gson uses the SerializedName keys, so companyPermalink goes out as company_permalink.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(register));
        // ApiCallback takes a failure handler, the invalid-session handler that fetchTerms
        // supplies (null here) and a success handler; the Java lambdas return Unit.INSTANCE to fit
        // Kotlin function types.
        new BaseClient().provideApiServiceWeb().register(body).enqueue(new ApiCallback<>(this::failed, null, reply -> {
            presenter.deliveryRegister();
            return Unit.INSTANCE;
        }));
    }

    @Override
    public void saveDeviceToken(String firebaseToken) {
        JSONObject post = new JSONObject();
        // JSONObject.put throws only for a null key, so with these literal keys the catch serves
        // only the checked exception.
        try {
            post.put("token", firebaseToken);
            post.put("platform", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), post.toString());
        // The Retrofit call is built inside the lambda handed to CreateToken, so it is created
        // only when that lambda runs after refresh().
        new CreateToken(() -> new BaseClient().provideApiService().saveDeviceToken(body).enqueue(new Callback<DeviceResponse>() {
            // The device token only serves push messages, so sign-in goes on whatever the answer.
            @Override
            public void onResponse(@NonNull Call<DeviceResponse> call, @NonNull Response<DeviceResponse> response) {
                // Retrofit calls onResponse for HTTP error statuses too, so any answer from the
                // server leads on to deliveryDeviceToken.
                presenter.deliveryDeviceToken();
            }

            @Override
            public void onFailure(@NonNull Call<DeviceResponse> call, @NonNull Throwable t) {
                // Only a network or conversion failure arrives here; it stops the sign-in chain
                // with a message.
                presenter.showMessage("Error");
            }
        })).refresh();
    }

    @Override
    public void fetchTerms() {
        new CreateToken(() -> new BaseClient().provideApiService().fetchPrivacyTerms().enqueue(new ApiCallback<>(this::failed, () -> {
            // The second ApiCallback handler reports an invalid session, which hides progress and
            // clears the token in the view.
            presenter.onInvalidSession();
            return Unit.INSTANCE;
        }, terms -> {
            // A successful call with a null body is reported as an error, not passed on.
            if (terms != null) {
                presenter.deliveryTerms(terms);
            } else {
                presenter.showMessage("Error");
            }
            return Unit.INSTANCE;
        }))).refresh();
    }

    @Override
    public void forgotPassword(String email) {
        Atom.userPool.getUser(email).forgotPasswordInBackground(new ForgotPasswordHandler() {
            @Override
            public void onSuccess() {
                // Because the continuation is cleared here, a later newPassword without a new
                // reset request reports "Error".
                forgotPasswordContinuation = null;
                presenter.deliveryNewPassword();
            }

            @Override
            public void getResetCode(ForgotPasswordContinuation continuation) {
                // Kept so that newPassword can finish this same reset once the user has typed code
                // and password.
                forgotPasswordContinuation = continuation;
                presenter.deliveryResetCode();
            }

            @Override
            public void onFailure(Exception exception) {
                presenter.showMessage(exception.getMessage());
            }
        });
    }

    @Override
    public void newPassword(String code, String password) {
        // Catches a newPassword with no pending reset, for example after the reset has already
        // succeeded.
        if (forgotPasswordContinuation == null) {
            presenter.showMessage("Error");
            return;
        }
        forgotPasswordContinuation.setVerificationCode(code);
        forgotPasswordContinuation.setPassword(password);
        // The outcome comes back through the handler given in forgotPassword, as onSuccess or
        // onFailure.
        forgotPasswordContinuation.continueTask();
    }

    /**
     * Serves as the failure handler for ApiCallback by method reference; it returns Unit to fit
     * the Kotlin function type.
     */
    private Unit failed(String message) {
        presenter.showMessage(message);
        return Unit.INSTANCE;
    }
}

/*
 * Sends the profile screen's network requests and reports each outcome back to the presenter
 * stored by setPresenter. Each method builds a fresh BaseClient, enqueues a Retrofit call and
 * returns at once, and results arrive later in callbacks. The profile, image, schema and
 * company-logo requests are wrapped in a CreateToken callback and started with refresh(). The
 * product and payment lists are enqueued directly. Profile, product and payment replies share one
 * error scheme: 401 and 404 are sorted by their message text, and other error statuses show the
 * server's message.
 */
package com.taltenex.atom.profile;

import androidx.annotation.NonNull;

import com.taltenex.atom.CreateToken;
import com.taltenex.atom.model.account.Account;
import com.taltenex.atom.model.account.CompanyDataResponse;
import com.taltenex.atom.model.product.ProductResponse;
import com.taltenex.atom.network.ApiCallbackKt;
import com.taltenex.atom.network.BaseClient;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileModel implements ProfileContract.Model {

    /**
     * Read by every callback, so it has to be set before the first request is made.
     */
    ProfileContract.Presenter presenter;

    @Override
    public void requestProfile() {

        // Nothing is sent when this line runs; the request is built and enqueued only when
        // CreateToken runs this lambda.
        CreateToken createToken = new CreateToken(() -> {

                    BaseClient baseClient = new BaseClient();
                    Call<Account> service = baseClient.provideApiService().getProfile();
                    service.enqueue(new Callback<Account>() {
                        @Override
                        public void onResponse(@NonNull Call<Account> call, @NonNull Response<Account> response) {
                            // A 401 or 404 is sorted by the text of its error message. "User Not
                            // Authorized" or "Not found" goes to coachError, which only hides
                            // progress. Any other message on these codes ends the session, and so
                            // does an error body that cannot be read or parsed.
                            if (response.code() == 401 || response.code() == 404) {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(response.errorBody().string());
                                    if (jsonObject.optString("message").contains("User Not Authorized") || jsonObject.optString("message").contains("Not found")) {
                                        presenter.coachError();
                                    } else {
                                        presenter.onInvalidSession();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    presenter.onInvalidSession();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    presenter.onInvalidSession();
                                }

                            }

                            // Any other error status shows the server's message.
                            if (response.isSuccessful()) {
                                // A success hands the parsed Account to the presenter, which hides
                                // progress and fills the view.
                                presenter.deliveryProfile(response.body());
                            } else if (response.code() != 401 && response.code() != 404) {
                                presenter.showMessage(ApiCallbackKt.message(response.errorBody()));
                            }

                        }

                        @Override
                        public void onFailure(@NonNull Call<Account> call, @NonNull Throwable t) {
                            // A transport failure, such as no connection, shows only the fixed
                            // text Error. The presenter's showMessage also hides progress.
                            presenter.showMessage("Error");
                        }
                    });

                }
        );
        createToken.refresh();
    }

    @Override
    public void requestProduct() {
        // Unlike requestProfile, this list request is enqueued directly, with no CreateToken step.
        BaseClient baseClient = new BaseClient();
        Call<ProductResponse> service = baseClient.provideApiService().getProduct();
        service.enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(@NonNull Call<ProductResponse> call, @NonNull Response<ProductResponse> response) {

                // Uses the same 401/404 scheme as requestProfile. For these codes isSuccessful is
                // false and the else branch below excludes them, so each reply ends in exactly one
                // presenter call.
                if (response.code() == 401 || response.code() == 404) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response.errorBody().string());
                        if (jsonObject.optString("message").contains("User Not Authorized") || jsonObject.optString("message").contains("Not found")) {
                            presenter.coachError();
                        } else {
                            presenter.onInvalidSession();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        presenter.onInvalidSession();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        presenter.onInvalidSession();
                    }

                }

                if (response.isSuccessful()) {
                    // Only the pending list of the ProductResponse is passed on. deliveryProducts
                    // loads it without hiding progress.
                    presenter.deliveryProducts(response.body().getPendingPayments());
                } else if (response.code() != 401 && response.code() != 404) {
                    presenter.showMessage(ApiCallbackKt.message(response.errorBody()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ProductResponse> call, @NonNull Throwable t) {
                presenter.showMessage("Error");
            }
        });
    }

    @Override
    public void requestPayments() {
        BaseClient baseClient = new BaseClient();
        // Reads the same ProductResponse type as requestProduct, but from getAlreadyPayment, and
        // passes on its already-paid list instead.
        Call<ProductResponse> service = baseClient.provideApiService().getAlreadyPayment();
        service.enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(@NonNull Call<ProductResponse> call, @NonNull Response<ProductResponse> response) {

                if (response.code() == 401 || response.code() == 404) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response.errorBody().string());
                        if (jsonObject.optString("message").contains("User Not Authorized") || jsonObject.optString("message").contains("Not found")) {
                            presenter.coachError();
                        } else {
                            presenter.onInvalidSession();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        presenter.onInvalidSession();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        presenter.onInvalidSession();
                    }

                }

                if (response.isSuccessful()) {
                    // deliveryAlreadyPayment hides progress before the view loads this list.
                    presenter.deliveryAlreadyPayment(response.body().getmAlreadyPayments());
                } else if (response.code() != 401 && response.code() != 404) {
                    presenter.showMessage(ApiCallbackKt.message(response.errorBody()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ProductResponse> call, @NonNull Throwable t) {
                presenter.showMessage("Error");
            }
        });
    }

    @Override
    public void setPresenter(ProfileContract.Presenter presenter) {
        // Called from the ProfilePresenter constructor.
        this.presenter = presenter;
    }

    @Override
    public void updateImage(JSONObject jsonObject) {
        // The JSON is serialised once here, and this same body is used when the lambda later runs.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        CreateToken createToken = new CreateToken(() -> {

                    BaseClient baseClient = new BaseClient();
                    // The image goes to the updateSizes endpoint, the same one AccountFragment
                    // uses for height, weight and birth date.
                    Call<ResponseBody> service = baseClient.provideApiService().updateSizes(body);
                    // A stored image gets no confirmation; a failed or refused one shows a message.
                    service.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                            if (!response.isSuccessful()) {
                                presenter.showMessage(ApiCallbackKt.message(response.errorBody()));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                            presenter.showMessage("Error");
                        }
                    });

                }
        );
        createToken.refresh();
    }

    @Override
    public void changeSchema(JSONObject jsonObject) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        CreateToken createToken = new CreateToken(() -> {

                    BaseClient baseClient = new BaseClient();
                    Call<ResponseBody> service = baseClient.provideApiService().updateSchema(body);
                    service.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                            // Called whatever the status, error codes included, so the view's
                            // changeSchemaResult fires on success and refusal alike.
                            presenter.changeSchema();
                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                            // A transport failure also reports completion, and no error message is
                            // shown.
                            presenter.changeSchema();
                        }
                    });

                }
        );
        createToken.refresh();
    }

    @Override
    public void logoCompany(String permalink) {


        CreateToken createToken = new CreateToken(() -> {

                    BaseClient baseClient = new BaseClient();
                    // Uses provideApiServiceWeb, a different service from the one the other
                    // requests here use.
                    Call<CompanyDataResponse> service = baseClient.provideApiServiceWeb().companyData(permalink);
                    service.enqueue(new Callback<CompanyDataResponse>() {
                        @Override
                        public void onResponse(Call<CompanyDataResponse> call, Response<CompanyDataResponse> response) {
                            // Retrofit leaves body() null for a non-2xx status, so an error reply
                            // reaches the view as null, the same as a failure below.
                            CompanyDataResponse companyDataResponse = response.body();

                            presenter.logoCompanyR(companyDataResponse);
                        }

                        @Override
                        public void onFailure(Call<CompanyDataResponse> call, Throwable t) {
                            presenter.logoCompanyR(null);
                        }
                    });

                }
        );
        createToken.refresh();

    }
}

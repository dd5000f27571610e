/*
 * Connects the profile View and Model. View actions become model requests, and model callbacks
 * become view updates. The constructor registers this presenter with the model so replies can
 * reach it. loadProfile shows progress and relies on a later callback to hide it. deliveryProfile,
 * deliveryAlreadyPayment, coachError, showMessage and onInvalidSession hide it, while
 * deliveryProducts, changeSchema() and logoCompanyR leave it as it is.
 */
package com.taltenex.atom.profile;

import android.graphics.Bitmap;
import android.util.Base64;

import com.taltenex.atom.model.account.Account;
import com.taltenex.atom.model.account.CompanyDataResponse;
import com.taltenex.atom.model.product.PendingPayment;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfilePresenter implements ProfileContract.Presenter {
    ProfileContract.View view;
    ProfileContract.Model model;

    public ProfilePresenter(ProfileContract.View view, ProfileContract.Model model) {
        this.view = view;
        this.model = model;
        // Must run here, before any request, because every model callback goes through this
        // reference.
        model.setPresenter(this);
    }

    @Override
    public void loadProfile() {
        view.showProgress();
        model.requestProfile();
    }

    @Override
    public void deliveryProfile(Account account) {
        view.hideProgress();
        view.fillInfo(account);
    }

    @Override
    public void coachError() {
        view.hideProgress();
    }

    @Override
    public void fetcProducts() {
        model.requestProduct();
    }

    @Override
    public void fetchAlreadyPayment() {
        model.requestPayments();
    }

    @Override
    public void deliveryProducts(List<PendingPayment> pendingPayments) {
        view.loadProducts(pendingPayments);

    }

    @Override
    public void deliveryAlreadyPayment(List<PendingPayment> pendingPayments) {
        view.hideProgress();
        view.loadAlreadyPayment(pendingPayments);
    }

    @Override
    public void saveImage(Bitmap photo) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 keeps full JPEG quality. NO_WRAP keeps the Base64 text on one line so it
        // fits inside a JSON string value.
        photo.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        String avatar = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);

        JSONObject post_dict = new JSONObject();

        try {
            // Sent as a data URI, whose prefix marks the Base64 payload as JPEG.
            post_dict.put("image", "data:image/jpeg;base64," + avatar);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        model.updateImage(post_dict);

    }


    @Override
    public void changeSchema(String permalink) {
        JSONObject post_dict = new JSONObject();

        try {
            post_dict.put("permalink", permalink);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        model.changeSchema(post_dict);
    }

    @Override
    public void changeSchema() {
        view.changeSchemaResult();
    }

    @Override
    public void logoCompany(String permalink) {
        model.logoCompany(permalink);
    }

    @Override
    public void logoCompanyR(CompanyDataResponse body) {
        view.logoCompanyResult(body);
    }


    @Override
    public void showMessage(String message) {
        // Hides progress first, so an error reply does not leave the progress indicator running.
        view.hideProgress();
        view.showMessage(message);
    }


    @Override
    public void onInvalidSession() {
        view.hideProgress();
        view.closeSession();
    }
}

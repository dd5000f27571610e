/*
 * Declares the three roles of the profile screen's model-view-presenter split. The View shows
 * results, the Presenter turns view actions into Model requests, and the Model calls back into the
 * Presenter given to setPresenter. The Model reports back through the delivery methods,
 * coachError, logoCompanyR and the no-argument changeSchema. Results therefore reach the View only
 * by way of the Presenter.
 */
package com.taltenex.atom.profile;

import android.graphics.Bitmap;

import com.taltenex.atom.model.account.Account;
import com.taltenex.atom.model.account.CompanyDataResponse;
import com.taltenex.atom.model.product.PendingPayment;
import com.taltenex.atom.util.BasePresenter;
import com.taltenex.atom.util.BaseView;

import java.util.List;

import org.json.JSONObject;

public interface ProfileContract  {
    public interface View extends BaseView {
        void fillInfo(Account account);

        void loadProducts(List<PendingPayment> pendingPayments);

        void changeSchemaResult();

        void closeSession();

        void logoCompanyResult(CompanyDataResponse companyDataResponse);

        void loadAlreadyPayment(List<PendingPayment> pendingPayments);
    }

    public interface Presenter extends BasePresenter {
        void loadProfile();

        void deliveryProfile(Account account);

        void coachError();

        void fetcProducts();

        void fetchAlreadyPayment();

        void deliveryProducts(List<PendingPayment> pendingProducts);

        void deliveryAlreadyPayment(List<PendingPayment> pendingPayments);

        void saveImage(Bitmap bitmap);

        /**
         * The overload with a permalink starts the request. The no-argument overload is the
         * Model's callback once that request ends.
         */
        void changeSchema(String permalink);

        void changeSchema();

        void logoCompany(String permalink);

        void logoCompanyR(CompanyDataResponse companyDataResponse);
    }

    public interface Model {

        void setPresenter(Presenter presenter);

        void requestProfile();

        void requestProduct();

        void updateImage(JSONObject jsonObject);

        void requestPayments();


        void changeSchema(JSONObject jsonObject);

        void logoCompany(String permalink);
    }
}

/*
 * Declares the backend's REST endpoints as a Retrofit interface; BaseClient turns it into a
 * working service bound to either the v1.9/ or the production/ base URL. Each method returns a
 * Call that must be executed or enqueued to send the request, and a Call can run only once.
 * Request bodies are okhttp RequestBody objects built by the caller. The Gson converter parses
 * responses into model classes, or they are handed over raw where the type is ResponseBody.
 */
package com.taltenex.atom.network;

import com.taltenex.atom.model.BranchResponse;
import com.taltenex.atom.model.PrivacyResponse;
import com.taltenex.atom.model.ResultResponse;
import com.taltenex.atom.model.account.Account;
import com.taltenex.atom.model.account.CompanyDataResponse;
import com.taltenex.atom.model.account.ConectaResponse;
import com.taltenex.atom.model.account.StripeResponse;
import com.taltenex.atom.model.account.WebPayResponse;
import com.taltenex.atom.model.classe.ClasseResponse;
import com.taltenex.atom.model.classe.FitnessClassResponse;
import com.taltenex.atom.model.device.DeviceResponse;
import com.taltenex.atom.model.feedback.FeedbackResponse;
import com.taltenex.atom.model.lessons.LessonsResponse;
import com.taltenex.atom.model.mylessons.FriendResponse;
import com.taltenex.atom.model.mylessons.InviteResponse;
import com.taltenex.atom.model.mylessons.MyLessonsResponse;
import com.taltenex.atom.model.news.NewsResponse;
import com.taltenex.atom.model.notificationv2.NotificationV2;
import com.taltenex.atom.model.plan.DataPlan;
import com.taltenex.atom.model.product.ProductResponse;
import com.taltenex.atom.model.productmembership.MembershipResponse;
import com.taltenex.atom.model.productsitem.ProductItemResponse;
import com.taltenex.atom.model.progress.ProgressResponse;
import com.taltenex.atom.model.record.RecordResponse;
import com.taltenex.atom.model.routine.RoutineResponse;
import com.taltenex.atom.model.scheduler.SchedulerResponse;
import com.taltenex.atom.model.score.ScoreResponse;
import com.taltenex.atom.model.scorev2.ScoreV2Response;
import com.taltenex.atom.model.wod.WorkoutResponse;
import com.taltenex.atom.model.wod.workout.WorkRecordResponse;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NetworkService {

    /**
     * Paths have no leading slash, so they are appended to the base URL's prefix rather than
     * replacing it.
     */
    @GET("workouts")
    Call<WorkoutResponse> fethWorkouts();


    @GET("payments/history")
    Call<ProductResponse> getAlreadyPayment();

    /**
     * Same endpoint as fetchProgress, but it returns the raw body, whereas fetchProgress parses it
     * into ProgressResponse.
     */
    @GET("progress/record")
    Call<ResponseBody> fetchDynamicProgress();


    /**
     * Same POST as friendAssistance; the two requests are identical apart from the body the caller
     * supplies.
     */
    @POST("classes/assistance")
    Call<ResponseBody> inscription(@Body RequestBody body);

    @GET("members/create/message/help")
    Call<ResponseBody> pushHelp();

    @POST("members/friends")
    Call<FriendResponse> friends(@Body RequestBody body);

    @GET("fitness-classes/history")
    Call<MyLessonsResponse> getHistoryClass();

    @GET("progress/record")
    Call<ProgressResponse> fetchProgress();

    @GET("wods/result/record")
    Call<RecordResponse> fetchRecord();

    @GET("workouts/list/results")
    Call<WorkRecordResponse> fetchRecordWorkout();

    @POST("stripe/create")
    Call<StripeResponse> stripe(@Body RequestBody body);

    @POST("webpay/create")
    Call<WebPayResponse> webPay(@Body RequestBody body);

    @POST("conekta/create-checkout")
    Call<ConectaResponse> conekta(@Body RequestBody body);

    /**
     * The id is URL-encoded into the path, and a null id makes Retrofit throw instead of sending
     * the request.
     */
    @DELETE("fitness-classes/reservations/{id}")
    Call<ResponseBody> deleteReservations(@Path("id") String id);

    @GET("workouts/scores")
    Call<ScoreV2Response> fetchWorkoutScore(@Query("workout_id") String id);

    @GET("members/notifications")
    Call<NotificationV2> getNotificationList();

    /**
     * Shares the memberships endpoint with getMembershipById; Retrofit leaves a query parameter
     * out of the URL when its value is null.
     */
    @GET("memberships")
    Call<MembershipResponse> getMembership(@Query("company") String company);

    /**
     * Same request as fethWorkouts; CatalogWorkouts sends it with a type_cronometer filter added.
     */
    @GET("workouts")
    Call<WorkoutResponse> fetchAmrap();

    @GET("memberships")
    Call<MembershipResponse> getMembershipById(@Query("id") String membership);

    @GET("branches")
    Call<BranchResponse> getBranch();

    @GET("products")
    Call<ProductItemResponse> getProductItem();

    @GET("payments/pending/list")
    Call<ProductResponse> getProduct();

    @POST("products/process-payment")
    Call<ResponseBody> savePaymentItem(@Body RequestBody body);

    @POST("memberships/process-payment")
    Call<ResponseBody> savePaymentMemberships(@Body RequestBody body);

    @GET("news")
    Call<NewsResponse> getNews();

    @GET("members/routines")
    Call<RoutineResponse> getRoutines();

    @POST("workouts")
    Call<ResponseBody> saveManualResult(@Body RequestBody body);

    /**
     * The response is a bare JSON array, so it is parsed straight into a list instead of a wrapper
     * model.
     */
    @GET("wods/result/list")
    Call<List<ScoreResponse>> getScores();

    @GET("members/account")
    Call<Account> getProfile();

    /**
     * The permalink is URL-encoded into a single path segment, so any slash in it is escaped
     * rather than adding segments.
     */
    @GET("landing/company/{company_permalink}")
    Call<CompanyDataResponse> companyData(@Path("company_permalink") String permalink);

    @POST("landing/register-prospects")
    Call<ResponseBody> register(@Body RequestBody body);

    @PUT("member/profile")
    Call<ResponseBody> updateSizes(@Body RequestBody body);

    /**
     * title is sent as a query parameter and URL-encoded by Retrofit.
     */
    @GET("classes/detail")
    Call<SchedulerResponse> fetchScheduler(@Query("title") String title);

    @POST("wods/result/store")
    Call<ResultResponse> saveResult(@Body RequestBody body);

    /**
     * updatePlace and updateClass hit different paths: a PUT with the id in the middle, and a
     * PATCH with the id at the end.
     */
    @PUT("classes/{id}/assistance")
    Call<ResponseBody> updatePlace(@Path("id") String id);

    @PATCH("classes/assistance/{id}")
    Call<ResponseBody> updateClass(@Path("id") String id);

    @POST("classes/assistance")
    Call<ResponseBody> friendAssistance(@Body RequestBody body);

    @GET("classes/my-classes/{id}")
    Call<FitnessClassResponse> fitnessClassDetails(@Path("id") String id);

    @GET("fitness-classes/invitations")
    Call<InviteResponse> invitations();

    @HTTP(hasBody = true, method = "DELETE", path = "classes/assistance")
    Call<ResponseBody> cancelMyLesson(@Body RequestBody body);

    @PATCH("members/current-schema")
    Call<ResponseBody> updateSchema(@Body RequestBody body);

    @POST("devices/store")
    Call<DeviceResponse> saveDeviceToken(@Body RequestBody body);

    @POST("payments")
    Call<ResponseBody> savePayment(@Body RequestBody body);

    /**
     * Same path as getClassesList, sent without the date and branch_id filters.
     */
    @GET("classes/list")
    Call<LessonsResponse> fetchLessons();

    @GET("workouts")
    Call<WorkoutResponse> CatalogWorkouts(@Query("type_cronometer") String type);


    @GET("classes")
    Call<MyLessonsResponse> fetchMyLessons();

    /**
     * Either filter may be null, and that parameter is then left out of the URL.
     */
    @GET("classes/list")
    Call<ClasseResponse> getClassesList(@Query("date") String date, @Query("branch_id") String id);

    @POST("fitness-waiting-list")
    Call<ResponseBody> fitnessWaitingList(@Body RequestBody body);

    @POST("feedback/questions/store")
    Call<ResponseBody> saveFeedback(@Body RequestBody body);

    @GET("feedback/questions/list")
    Call<FeedbackResponse> getQuestions(@Query("type") String type);

    @POST("members/notifications")
    Call<ResponseBody> seenNotification(@Body RequestBody body);

    @GET("companies/terms-conditions-policies")
    Call<PrivacyResponse> fetchPrivacyTerms();

    @GET("nutritions/active")
    Call<DataPlan> fetchPlans(@Query("type") String sutable_to);

    @POST("members/checkin")
    Call<ResponseBody> checkin(@Body RequestBody body);


    /**
     * Posts to devices/logout with a body; the call itself does not touch the token held by
     * BaseClient.
     */
    @POST("devices/logout")
    Call<ResponseBody> setLogout(@Body RequestBody body);

    @POST("bands/results")
    Call<ResponseBody> saveSyncBand(@Body RequestBody body);

    /**
     * Returns the same BranchResponse model as getBranch, but from companies/list.
     */
    @GET("companies/list")
    Call<BranchResponse> getBranchs();
}

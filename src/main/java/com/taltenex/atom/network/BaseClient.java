/*
 * Builds Retrofit instances of NetworkService that send JSON headers plus the app name and version
 * on every request. The auth token and schema are read from Settings once, in the constructor. The
 * token decides which interceptor provideClient installs: with a token the authorization header is
 * added, and without one it is left out. Each call to provideApiService or provideApiServiceWeb
 * builds a new OkHttpClient and Retrofit, pointed at the host plus a path prefix.
 */
package com.taltenex.atom.network;

import android.util.Log;

import com.taltenex.atom.BuildConfig;
import com.taltenex.atom.util.Settings;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseClient {
    /**
     * Holds the token as it was at construction; a token stored in Settings later reaches requests
     * only through a new BaseClient.
     */
    private String TOKEN;
    /**
     * Only written to the debug log by the interceptors; it is never sent as a header.
     */
    private String SCHEMA;

    public BaseClient() {
        TOKEN = Settings.getCurrentToken();
        SCHEMA = Settings.getSchema();
    }

    private OkHttpClient provideClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Debug builds log headers and full bodies of every request and response; others log none.
        loggingInterceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient client = null;
        if (TOKEN != null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(chain -> {
                        Request original = chain.request();
                        // header() replaces any value of the same name already on the request, so
                        // these values override headers set earlier on that request.
                        Request.Builder requestBuilder = original.newBuilder()
                                .header("authorization", TOKEN)
                                .header("Accept", "application/json")
                                .header("Content-Type", "application/json")
                                .header("X-Atom-App-Name", "atom-app-android")
                                .header("X-Atom-App-Version", "5.10.0");
                        Request request = requestBuilder.build();

                        Log.d("test", "token retro set");
                        Log.d("X-Atom-App-Name", "atom-app-android");
                        Log.d("X-Atom-App-Version", "5.10.0");
                        Log.d("X-Atom-Custom-Schema", SCHEMA);
                        return chain.proceed(request);
                    })
                    .build();
        } else {
            client = new OkHttpClient.Builder()
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(chain -> {
                        Request original = chain.request();
                        Request.Builder requestBuilder = original.newBuilder()
                                .header("Accept", "application/json")
                                .header("Content-Type", "application/json")
                                .header("X-Atom-App-Name", "atom-app-android")
                                .header("X-Atom-App-Version", "5.10.0");
                        Request request = requestBuilder.build();

                        Log.d("X-Atom-App-Name", "atom-app-android");
                        Log.d("X-Atom-App-Version", "5.10.0");
                        Log.d("X-Atom-Custom-Schema", SCHEMA);
                        return chain.proceed(request);
                    })
                    .build();
        }
        return client;
    }

    /**
     * Retrofit rejects a base URL that does not end in a slash, and relative endpoint paths are
     * resolved against it.
     */
    private Retrofit provideRetrofit(String url, OkHttpClient client) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create());

        return builder.build();
    }

    /**
     * The backend's host. The system property atom.api.host points the app at another server, such
     * as a stand-in on this machine.
     */
    private static String host() {
        return System.getProperty("atom.api.host", "https://api.crm-service.example/");
    }

    public NetworkService provideApiService() {
        String baseUrl = host() + "v1.9/";
        return provideRetrofit(baseUrl, provideClient()).create(NetworkService.class);
    }

    public NetworkService provideApiServiceWeb() {
        // Same client and interface as provideApiService, only under the production/ prefix
        // instead of v1.9/.
        String baseUrl = host() + "production/";
        return provideRetrofit(baseUrl, provideClient()).create(NetworkService.class);
    }
}

/*
 * At start-up, onCreate fills three static fields that the rest of the app reads: the application
 * context, the user pool built from the BuildConfig pool id, client id and secret, and the user
 * the pool reports as current. Static helpers such as supportsBluetoothLE read appContext, so they
 * only work once onCreate has run.
 */
package com.taltenex.atom;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;

/**
 * The application: keeps the application context and the sign-in user pool for the whole app.
 */
public class Atom extends Application {
    public static Context appContext;
    public static CognitoUserPool userPool;
    public static CognitoUser cognitoUser;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        userPool = new CognitoUserPool(appContext, BuildConfig.poolId, BuildConfig.clientId,
                BuildConfig.clientSecret);
        // This user is captured once at start-up, whereas CreateToken and HomeActivity ask
        // userPool.getCurrentUser() again on each call.
        cognitoUser = userPool.getCurrentUser();
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * A device with no default adapter returns false before the package manager is consulted.
     */
    public static boolean supportsBluetoothLE() {
        return BluetoothAdapter.getDefaultAdapter() != null && appContext.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }
}

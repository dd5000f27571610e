package com.taltenex.atom;

public final class BuildConfig {
    public static final String API_URL = "https://api.crm.example/v1.9/";
    public static final String API_URL_WEB = "https://api.crm.example/production/";
    public static final String APPLICATION_ID = "com.taltenex.atom";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "atom";
    public static final String clientId = "YOUR_CLIENT_ID";
    public static final String clientSecret = "YOUR_CLIENT_SECRET";
    public static final String identityPoolId = "YOUR_IDENTITY_POOL_ID";
    public static final String poolId = "YOUR_USER_POOL_ID";
    public static final String urlMemberAvatar = "https://s3.amazonaws.com/app-images/members/";
    public static final String urlMembers = "https://s3.amazonaws.com/app-images/";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 600;
    public static final String VERSION_NAME = "5.10.0";
}

package com.obvovik.commonlib;

public class BillionCardConstants {
    public static final String MSG_LOG_OUT = "com.obvovik.merchant.LOG_OUT";
    public static final String ACTION_TOKEN_EXPIRED = "com.obvovik.merchant.TOKEN_EXPIRED";
    // OSS: a local placeholder endpoint and bucket, not a real account
    public static final String ENDPOINT = "http://oss.shop.example";
    public static final String BACKET_NAME = "merchant-bucket";
    public static final String ACCESS_KEY_ID = "placeholder-key-id";
    public static final String ACCESS_KEY_SECRET = "placeholder-key-secret";
}

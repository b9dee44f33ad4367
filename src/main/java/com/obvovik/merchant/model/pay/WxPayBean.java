/*
 * Holds the parameters a server returns for starting an in-app payment: app id, merchant id,
 * prepay id, random string, timestamp and signature, all Strings under data. There are only
 * getters, so nothing here changes the values, and a key absent from the response reads as null.
 */
package com.obvovik.merchant.model.pay;

/**
 * 微信支付参数
 */
public class WxPayBean {

    private WxPayParam data;

    public WxPayParam getData() {
        return data;
    }

    public static class WxPayParam {

        private String appid;
        private String mch_id;
        private String prepay_id;
        private String nonce_str;
        private String timeStamp;
        private String sign2;

        public String getAppid() {
            return appid;
        }

        public String getMch_id() {
            return mch_id;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign2() {
            return sign2;
        }
    }
}

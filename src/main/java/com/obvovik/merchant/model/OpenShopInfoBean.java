/*
 * Holder for a shop-opening application: state, shop name, introduction, four image URLs and
 * address. All are strings that stay null until filled, because only getters are declared.
 */
package com.obvovik.merchant.model;

/**
 * 开店申请信息
 */
public class OpenShopInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * storestate is a string, so states are compared with equals, not ==.
         */
        private String storestate;
        private String storename;
        private String storeintroduce;
        /**
         * idcardfront, idcardback, imagefront and imageback each hold one image URL string.
         */
        private String idcardfront;
        private String idcardback;
        private String imagefront;
        private String imageback;
        private String storeaddresss;

        public String getStorestate() {
            return storestate;
        }

        public String getStorename() {
            return storename;
        }

        public String getStoreintroduce() {
            return storeintroduce;
        }

        public String getIdcardfront() {
            return idcardfront;
        }

        public String getIdcardback() {
            return idcardback;
        }

        public String getImagefront() {
            return imagefront;
        }

        public String getImageback() {
            return imageback;
        }

        public String getStoreaddresss() {
            return storeaddresss;
        }
    }
}

/*
 * Models the store profile response: a data object with the store's image, name, time added,
 * address and introduction, all kept as Strings. There are only getters, so nothing here changes
 * the values, and any field the response lacks reads as null.
 */
package com.obvovik.merchant.model;

/**
 * 店铺资料
 */
public class StoreInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String storeimg;
        private String storename;
        private String addtime;
        private String storeaddresss;
        private String storeintroduce;

        public String getStoreimg() {
            return storeimg;
        }

        public String getStorename() {
            return storename;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getStoreaddresss() {
            return storeaddresss;
        }

        public String getStoreintroduce() {
            return storeintroduce;
        }
    }
}

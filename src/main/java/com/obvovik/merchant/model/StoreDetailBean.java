/*
 * Holds a store-detail response: a code, a message and one DataBean carrying the store's name,
 * sales, address, introduction, images, scores, avg and banner list. Every field is a string
 * except the banner list. Only DataBean implements Serializable, so the data part can go through
 * Java serialization while the outer wrapper cannot.
 */
package com.obvovik.merchant.model;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺详情Bean类
 */
public class StoreDetailBean {

    private String code;
    private String message;
    /**
     * A single object rather than a list; it stays null if it is never set.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable unlike the outer class. Its List<String> field is serialized through whatever
     * List implementation is stored, and that implementation must itself be Serializable.
     */
    public static class DataBean implements Serializable{

        private String goodsstroreid;
        private String storename;
        private String storesales;
        private String storeaddresss;
        private String storeintroduce;
        private String storeimg;
        private String storeackground;
        private String attitudescore;
        private String goodsscore;
        private String avg;
        /**
         * Each element is a string; setStorebanner stores the given list reference, not a copy.
         */
        private List<String> storebanner;

        public String getGoodsstroreid() {
            return goodsstroreid;
        }

        public void setGoodsstroreid(String goodsstroreid) {
            this.goodsstroreid = goodsstroreid;
        }

        public String getStorename() {
            return storename;
        }

        public void setStorename(String storename) {
            this.storename = storename;
        }

        /**
         * storesales, attitudescore and goodsscore are all strings, so any arithmetic needs
         * parsing by the caller.
         */
        public String getStoresales() {
            return storesales;
        }

        public void setStoresales(String storesales) {
            this.storesales = storesales;
        }

        public String getStoreaddresss() {
            return storeaddresss;
        }

        public void setStoreaddresss(String storeaddresss) {
            this.storeaddresss = storeaddresss;
        }

        public String getStoreintroduce() {
            return storeintroduce;
        }

        public void setStoreintroduce(String storeintroduce) {
            this.storeintroduce = storeintroduce;
        }

        public String getStoreimg() {
            return storeimg;
        }

        public void setStoreimg(String storeimg) {
            this.storeimg = storeimg;
        }

        public String getStoreackground() {
            return storeackground;
        }

        public void setStoreackground(String storeackground) {
            this.storeackground = storeackground;
        }

        public String getAttitudescore() {
            return attitudescore;
        }

        public void setAttitudescore(String attitudescore) {
            this.attitudescore = attitudescore;
        }

        public String getGoodsscore() {
            return goodsscore;
        }

        public void setGoodsscore(String goodsscore) {
            this.goodsscore = goodsscore;
        }

        /**
         * avg is returned exactly as stored; nothing here computes it from the two scores.
         */
        public String getAvg() {
            return avg;
        }

        public void setAvg(String avg) {
            this.avg = avg;
        }

        public List<String> getStorebanner() {
            return storebanner;
        }

        public void setStorebanner(List<String> storebanner) {
            this.storebanner = storebanner;
        }
    }
}

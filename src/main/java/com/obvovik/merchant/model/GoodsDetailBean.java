/*
 * Holder for a product-detail response: id, name, freight, description, category name and id, two
 * image-URL lists, a minimum and a maximum price, and the owning store. Every value stays null
 * until filled, since only getters are declared.
 */
package com.obvovik.merchant.model;

import java.util.List;

/**
 * 商品详情
 */
public class GoodsDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String goodsid;
        private String goodsname;
        private String goodsfreight;
        private String goodscontent;
        private String goodstagname;
        private String goodstagid;
        /**
         * goodslbimg and goodsxqimg are separate URL lists, and either may be null.
         */
        private List<String> goodslbimg;
        private List<String> goodsxqimg;
        /**
         * The price bounds are strings such as "9.90" and "19.90". Compare them only after
         * parsing, because string order differs from numeric order: "100" sorts before "20".
         */
        private String minmoney;
        private String maxmoney;
        private StoreBean store;

        public String getGoodsid() {
            return goodsid;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public String getGoodsfreight() {
            return goodsfreight;
        }

        public String getGoodscontent() {
            return goodscontent;
        }

        public String getGoodstagname() {
            return goodstagname;
        }

        public String getGoodstagid() {
            return goodstagid;
        }

        public List<String> getGoodslbimg() {
            return goodslbimg;
        }

        public List<String> getGoodsxqimg() {
            return goodsxqimg;
        }

        public String getMinmoney() {
            return minmoney;
        }

        public String getMaxmoney() {
            return maxmoney;
        }

        public StoreBean getStore() {
            return store;
        }

        /**
         * Store summary: image URL, name and id, all strings.
         */
        public static class StoreBean {

            private String storeimg;
            private String storename;
            private String goodsstroreid;

            public String getStoreimg() {
                return storeimg;
            }

            public String getStorename() {
                return storename;
            }

            public String getGoodsstroreid() {
                return goodsstroreid;
            }
        }
    }
}

/*
 * Models one response for the goods lists: a data object holding a count and a list of goods, each
 * with id, name, image and price. Every value is a String, count and price included, so callers
 * must convert them themselves. There are no setters or constructors, so nothing in this code
 * writes the fields, and each getter returns null for a value that was never filled.
 */
package com.obvovik.merchant.model;

import java.util.List;

/**
 * 出售中/已下架商品列表
 */
public class PutawaySoldBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String count;
        private List<ListBean> list;

        public String getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String goodsid;
            private String goodsname;
            private String goodsimg;
            private String goodsprice1;

            public String getGoodsid() {
                return goodsid;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public String getGoodsimg() {
                return goodsimg;
            }

            public String getGoodsprice1() {
                return goodsprice1;
            }
        }
    }
}

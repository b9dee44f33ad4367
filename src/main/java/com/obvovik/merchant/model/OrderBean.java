/*
 * Holder for an order-list response: a count string and a list of ListBean rows. Each row has item
 * image, name, variant name, unit price, quantity, order total, order id and product id. Nothing
 * here sets the fields, so each getter returns null until the object is filled from outside.
 */
package com.obvovik.merchant.model;

import java.util.List;

/**
 * 订单列表
 */
public class OrderBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * count is text. Parse it before comparing it with the list's size.
         */
        private String count;
        private List<ListBean> list;

        public String getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String goodsdeimg;
            private String goodsname;
            private String goodsdetailsname;
            private String goodsprice;
            /**
             * Quantity, unit price and order total are separate strings. The total is not computed
             * from the other two here.
             */
            private String goodsnumber;
            private String ordermoney;
            /**
             * orderid identifies the order and goodsid the product, so one product can appear
             * under several order ids.
             */
            private String orderid;
            private String goodsid;

            public String getGoodsdeimg() {
                return goodsdeimg;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public String getGoodsdetailsname() {
                return goodsdetailsname;
            }

            public String getGoodsprice() {
                return goodsprice;
            }

            public String getGoodsnumber() {
                return goodsnumber;
            }

            public String getOrdermoney() {
                return ordermoney;
            }

            public String getOrderid() {
                return orderid;
            }

            public String getGoodsid() {
                return goodsid;
            }
        }
    }
}

/*
 * Holder for an after-sale detail response. data joins the ordered item (orderfind), the refund
 * request (refundfind), and the order total, name and phone. Only getters exist, so every field,
 * including the two nested beans, is null until filled, and nested beans need a null check before
 * their own getters.
 */
package com.obvovik.merchant.model;

import java.util.List;

/**
 * 售后详情
 */
public class AfterSaleBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The item as ordered: image, name, variant name and unit price, all strings.
         */
        private OrderfindBean orderfind;
        /**
         * The refund: state, reason, supplement text, attached image URLs and refund id.
         */
        private RefundfindBean refundfind;
        /**
         * Money is stored as text. "12.50" must be parsed before any arithmetic.
         */
        private String ordermoney;
        private String ordername;
        private String tel;

        public OrderfindBean getOrderfind() {
            return orderfind;
        }

        public RefundfindBean getRefundfind() {
            return refundfind;
        }

        public String getOrdermoney() {
            return ordermoney;
        }

        public String getOrdername() {
            return ordername;
        }

        public String getTel() {
            return tel;
        }

        public static class OrderfindBean {

            private String goodsdeimg;
            private String goodsname;
            private String goodsdetailsname;
            private String goodsprice;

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
        }

        public static class RefundfindBean {

            /**
             * orderstate is a string, so states are compared with equals, not ==.
             */
            private String orderstate;
            private String reason;
            private String supplement;
            /**
             * Null rather than empty when no images were filled, so iterate with a null check.
             */
            private List<String> refundimg;
            private String refundid;

            public String getOrderstate() {
                return orderstate;
            }

            public String getReason() {
                return reason;
            }

            public String getSupplement() {
                return supplement;
            }

            public List<String> getRefundimg() {
                return refundimg;
            }

            public String getRefundid() {
                return refundid;
            }
        }
    }
}

/*
 * Holder for an order-detail response: recipient name, phone and address, the ordered item
 * (detail), the store (goodsstore), order number, creation time, payment type, tracking number,
 * three money fields and user id. Only getters are declared, so each value stays null until
 * filled. The nested beans must be null-checked before their own getters are called.
 */
package com.obvovik.merchant.model;

/**
 * 订单详情
 */
public class OrderDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String ordername;
        private String tel;
        private String address;
        /**
         * The single ordered item: image, name, quantity and unit price, as strings.
         */
        private DetailBean detail;
        /**
         * Store info carrying only the store name.
         */
        private GoodsstoreBean goodsstore;
        private String ordernumber;
        private String orderaddtime;
        /**
         * paytype and logisticsnumber are plain text, so compare them with equals.
         */
        private String paytype;
        private String logisticsnumber;
        /**
         * grossprice, goodsfreight and ordermoney are held as given strings. This class does not
         * add "100.00" and "10.00" into a total. Parse them before any sum.
         */
        private String grossprice;
        private String goodsfreight;
        private String ordermoney;
        /**
         * userid is the only user reference in this response, kept as a string.
         */
        private String userid;

        public String getOrdername() {
            return ordername;
        }

        public String getTel() {
            return tel;
        }

        public String getAddress() {
            return address;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public GoodsstoreBean getGoodsstore() {
            return goodsstore;
        }

        public String getOrdernumber() {
            return ordernumber;
        }

        public String getOrderaddtime() {
            return orderaddtime;
        }

        public String getPaytype() {
            return paytype;
        }

        public String getLogisticsnumber() {
            return logisticsnumber;
        }

        public String getGrossprice() {
            return grossprice;
        }

        public String getGoodsfreight() {
            return goodsfreight;
        }

        public String getOrdermoney() {
            return ordermoney;
        }

        public String getUserid() {
            return userid;
        }

        public static class DetailBean {

            private String goodsdeimg;
            private String goodsname;
            private String goodsnumber;
            private String goodsprice;

            public String getGoodsdeimg() {
                return goodsdeimg;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public String getGoodsnumber() {
                return goodsnumber;
            }

            public String getGoodsprice() {
                return goodsprice;
            }
        }

        public static class GoodsstoreBean {

            private String storename;

            public String getStorename() {
                return storename;
            }
        }
    }
}

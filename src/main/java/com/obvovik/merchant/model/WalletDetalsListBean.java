/*
 * Models wallet-detail responses of two shapes in one class. A list page uses count and a list of
 * entries. A single record puts its transaction type, time, number and balance directly on data.
 * Any field a response does not carry stays null, so callers must read the getters that match the
 * shape they asked for. Each list entry holds its id, description, time and amount, all as
 * Strings, and count is a String too.
 */
package com.obvovik.merchant.model;

import java.util.List;

/**
 * 钱包明细 (列表与单条)
 */
public class WalletDetalsListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String count;
        private List<ListBean> list;
        private String transaction_type;
        private String trade_time;
        private String trading_number;
        private String balance;

        public String getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getTransaction_type() {
            return transaction_type;
        }

        public String getTrade_time() {
            return trade_time;
        }

        public String getTrading_number() {
            return trading_number;
        }

        public String getBalance() {
            return balance;
        }

        public static class ListBean {

            private String balanceid;
            private String trade_description;
            private String trade_time;
            private String occurrence_amount;

            public String getBalanceid() {
                return balanceid;
            }

            public String getTrade_description() {
                return trade_description;
            }

            public String getTrade_time() {
                return trade_time;
            }

            public String getOccurrence_amount() {
                return occurrence_amount;
            }
        }
    }
}

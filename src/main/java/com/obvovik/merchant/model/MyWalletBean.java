/*
 * Holder for a wallet response with balance, card number and bank name, all strings left null
 * until filled.
 */
package com.obvovik.merchant.model;

/**
 * 我的钱包
 */
public class MyWalletBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The balance is text and must be parsed before any arithmetic.
         */
        private String balance;
        private String cardnumber;
        private String bankname;

        public String getBalance() {
            return balance;
        }

        public String getCardnumber() {
            return cardnumber;
        }

        public String getBankname() {
            return bankname;
        }
    }
}

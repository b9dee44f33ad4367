/*
 * Read-only holder: Data has three string fields behind getters. Nothing here assigns them, so
 * each getter returns null unless the fields are set from outside.
 */
package com.obvovik.commonlib.ui.bean;

public class UserInfoBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String onlynumber;
        private String nickname;
        private String userphoto;

        public String getOnlynumber() {
            return onlynumber;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserphoto() {
            return userphoto;
        }
    }
}

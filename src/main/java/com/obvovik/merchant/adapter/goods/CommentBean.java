/*
 * Holder for a comment-list response. data carries a count and a list of comment entries, each
 * with user photo, nickname, divide, title, image list and a time string. Only getters are
 * declared, so every getter returns null until the fields are filled from outside the class.
 */
package com.obvovik.merchant.adapter.goods;

import java.util.List;

/**
 * 评论列表
 */
public class CommentBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The count is text, so callers that need a number must parse it.
         */
        private String count;
        private List<CommentParam> list;

        public String getCount() {
            return count;
        }

        public List<CommentParam> getList() {
            return list;
        }

        public static class CommentParam {

            private String userphoto;
            private String nickname;
            private String divide;
            private String title;
            /**
             * img is null, not an empty list, until it is filled, so loops over getImg need a null
             * check.
             */
            private List<String> img;
            private String goodspingjiatime;

            public String getUserphoto() {
                return userphoto;
            }

            public String getNickname() {
                return nickname;
            }

            public String getDivide() {
                return divide;
            }

            public String getTitle() {
                return title;
            }

            public List<String> getImg() {
                return img;
            }

            public String getGoodspingjiatime() {
                return goodspingjiatime;
            }
        }
    }
}

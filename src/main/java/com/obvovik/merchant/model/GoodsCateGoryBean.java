/*
 * Serializable holder for a goods-category response: a code, a message and a list of category
 * entries, each with an id, a name and an image. GoodsCategoryAdapter displays the entries,
 * matching goodstagid against its selected id and showing goodstagname as the checkbox text.
 */
package com.obvovik.merchant.model;

import java.io.Serializable;
import java.util.List;

public class GoodsCateGoryBean implements Serializable{

    private String code;
    private String message;
    private List<GoodsCateGoryParam> data;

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

    public List<GoodsCateGoryParam> getData() {
        return data;
    }

    public void setData(List<GoodsCateGoryParam> data) {
        this.data = data;
    }

    /**
     * Also Serializable, so entries can be serialized with the response or on their own; the
     * adapter does not read goodstagimg.
     */
    public static class GoodsCateGoryParam implements Serializable{

        private String goodstagid;
        private String goodstagname;
        private String goodstagimg;

        /**
         * Must be non-null for rows shown by GoodsCategoryAdapter, which calls equals on this
         * value.
         */
        public String getGoodstagid() {
            return goodstagid;
        }

        public void setGoodstagid(String goodstagid) {
            this.goodstagid = goodstagid;
        }

        public String getGoodstagname() {
            return goodstagname;
        }

        public void setGoodstagname(String goodstagname) {
            this.goodstagname = goodstagname;
        }

        public String getGoodstagimg() {
            return goodstagimg;
        }

        public void setGoodstagimg(String goodstagimg) {
            this.goodstagimg = goodstagimg;
        }


    }
}

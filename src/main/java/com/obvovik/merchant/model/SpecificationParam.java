/*
 * Serializable record of one goods specification: goods id, detail id, detail name, price,
 * inventory and image. All of them are strings, exposed through plain getters and setters with no
 * checks.
 */
package com.obvovik.merchant.model;

import java.io.Serializable;

public class SpecificationParam implements Serializable {

    //商品id
    private String goodsid;
    //商品详细信息id
    private String goodsdetailsid = "";
    //商品详细信息名称
    private String goodsdetailsname;
    //商品售价
    private String goodsprice1;
    //库存
    private String goodsinventory;
    //商品图片
    private String goodsdeimg;


    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getGoodsdeimg() {
        return goodsdeimg;
    }

    public void setGoodsdeimg(String goodsdeimg) {
        this.goodsdeimg = goodsdeimg;
    }

    /**
     * Returns an empty string rather than null until set, because goodsdetailsid alone has an
     * initializer; the other fields start as null.
     */
    public String getGoodsdetailsid() {
        return goodsdetailsid;
    }

    public void setGoodsdetailsid(String goodsdetailsid) {
        this.goodsdetailsid = goodsdetailsid;
    }

    public String getGoodsdetailsname() {
        return goodsdetailsname;
    }

    public void setGoodsdetailsname(String goodsdetailsname) {
        this.goodsdetailsname = goodsdetailsname;
    }

    /**
     * Inventory, like price, is a string with no numeric check here, so callers must parse it
     * themselves.
     */
    public String getGoodsinventory() {
        return goodsinventory;
    }

    public void setGoodsinventory(String goodsinventory) {
        this.goodsinventory = goodsinventory;
    }

    public String getGoodsprice1() {
        return goodsprice1;
    }

    public void setGoodsprice1(String goodsprice1) {
        this.goodsprice1 = goodsprice1;
    }

}

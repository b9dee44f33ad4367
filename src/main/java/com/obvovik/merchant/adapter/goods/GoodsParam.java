/*
 * One product with id, name, image URL and price, all as strings. StoreGoodsForTagAdapter shows
 * the name, loads the image, and prefixes the price with a yuan sign.
 */
package com.obvovik.merchant.adapter.goods;

/**
 * 分类下的商品
 */
public class GoodsParam {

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

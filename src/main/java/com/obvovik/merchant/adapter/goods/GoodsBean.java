/*
 * Holder for a product-list response: a count string and a list of GoodsParam entries, both null
 * until filled, since only getters are declared.
 */
package com.obvovik.merchant.adapter.goods;

import java.util.List;

/**
 * 分类下的商品列表
 */
public class GoodsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String count;
        private List<GoodsParam> list;

        public String getCount() {
            return count;
        }

        public List<GoodsParam> getList() {
            return list;
        }
    }
}

/*
 * Holder whose data is a list of SpecificationParam entries, null until filled.
 */
package com.obvovik.merchant.model;

import java.util.List;

/**
 * 商品规格列表
 */
public class GoodsFormatBean {

    private List<SpecificationParam> data;

    public List<SpecificationParam> getData() {
        return data;
    }
}

/*
 * Label id and name; getLabels in ShopBusiness returns lists of these.
 */
package com.mob.shop.datatype.entity;

/**
 * 商品标签
 */
public class Label extends BaseEntity {
    private long labelId;
    private String labelName;

    public long getLabelId() {
        return labelId;
    }

    public String getLabelName() {
        return labelName;
    }
}

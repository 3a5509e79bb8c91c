/*
 * One tracking record: its createAt value and describe text, with getters only.
 */
package com.mob.shop.datatype.entity;

/**
 * 物流跟踪的一条记录
 */
public class ExpressDescribe extends BaseEntity {
    private long createAt;
    private String describe;

    public long getCreateAt() {
        return createAt;
    }

    public String getDescribe() {
        return describe;
    }
}

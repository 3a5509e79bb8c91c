/*
 * One entry in a refund's history: when it was created, the refund status at that step and its
 * description, all read-only.
 */
package com.mob.shop.datatype.entity;

import com.mob.shop.datatype.RefundStatus;

/**
 * 退款记录的一条
 */
public class RefundDescription extends BaseEntity {
    private long createAt;
    private RefundStatus status;
    private String describe;

    public long getCreateAt() {
        return createAt;
    }

    public RefundStatus getStatus() {
        return status;
    }

    public String getDescribe() {
        return describe;
    }
}

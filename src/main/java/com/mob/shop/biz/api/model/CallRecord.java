/*
 * Pairs a request id with the model that was sent, so the expected response class can be derived
 * from that model's type.
 */
package com.mob.shop.biz.api.model;

public class CallRecord {

    private int requestId;
    private AbstractJsonModel model;

    public int getRequestId() {
        return requestId;
    }

    public CallRecord(){

    }

    public Class getModelClass() {
        return ClassResolver.resolveInClass(model);
    }
}

/*
 * Shipment tracking record: transport id, tracking number, creation time, status, carrier name,
 * the latest description line with its update time, and the full list of ExpressDescribe entries.
 * The fields are independent values and none is derived from another.
 */
package com.mob.shop.datatype.entity;

import com.mob.shop.datatype.ExpressStatus;

import java.util.ArrayList;

public class ExpressInfo extends BaseEntity {

    /**
     * Same name and type as the transportId field of Order.
     */
    private long transportId;
    private String expressNo;
    /**
     * Raw long timestamp, with no unit applied here.
     */
    private long expressCreateAt;
    private ExpressStatus expressStatus;
    private String expressCompanyName;
    /**
     * Kept as its own string; nothing here derives it from any entry of expressDescribe, so the
     * two can differ unless whoever fills this object keeps them in step.
     */
    private String expressDescribeLast;
    /**
     * Raw long timestamp, set separately from expressCreateAt.
     */
    private long updateAt;
    private ArrayList<ExpressDescribe> expressDescribe;

    public long getTransportId() {
        return transportId;
    }

    public void setTransportId(long transportId) {
        this.transportId = transportId;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public long getExpressCreateAt() {
        return expressCreateAt;
    }

    public void setExpressCreateAt(long expressCreateAt) {
        this.expressCreateAt = expressCreateAt;
    }

    public ExpressStatus getExpressStatus() {
        return expressStatus;
    }

    public void setExpressStatus(ExpressStatus expressStatus) {
        this.expressStatus = expressStatus;
    }

    public String getExpressCompanyName() {
        return expressCompanyName;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        this.expressCompanyName = expressCompanyName;
    }

    public String getExpressDescribeLast() {
        return expressDescribeLast;
    }

    public void setExpressDescribeLast(String expressDescribeLast) {
        this.expressDescribeLast = expressDescribeLast;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    /**
     * Returns the stored list itself, so changes made by the caller affect this object.
     */
    public ArrayList<ExpressDescribe> getExpressDescribe() {
        return expressDescribe;
    }

    public void setExpressDescribe(ArrayList<ExpressDescribe> expressDescribe) {
        this.expressDescribe = expressDescribe;
    }
}

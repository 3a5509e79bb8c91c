/*
 * An express company id and name; ShopBusiness keeps lists of these in ShopPrefs together with a
 * version.
 */
package com.mob.shop.datatype.entity;

/**
 * 快递公司
 */
public class ExpressCompany extends BaseEntity {
    private long expressCompanyId;
    private String name;

    public long getExpressCompanyId() {
        return expressCompanyId;
    }

    public String getName() {
        return name;
    }
}

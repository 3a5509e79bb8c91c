/*
 * One value of a product property and the ids of the commodities that carry it.
 */
package com.mob.shop.datatype.entity;

import java.util.ArrayList;

public class ProductPropertyValue extends BaseEntity {

    private String propertyValue;
    /**
     * Boxed Long ids, so an entry can be null. Duplicates are not filtered out.
     */
    private ArrayList<Long> commodityIds;

    public String getPropertyValue() {
        return propertyValue;
    }

    public void setPropertyValue(String propertyValue) {
        this.propertyValue = propertyValue;
    }

    public ArrayList<Long> getCommodityIds() {
        return commodityIds;
    }

    public void setCommodityIds(ArrayList<Long> commodityIds) {
        this.commodityIds = commodityIds;
    }
}

/*
 * A product property key with the list of values it can take. Each ProductPropertyValue lists the
 * commodity ids carrying that value, which links a choice of values to a commodity.
 */
package com.mob.shop.datatype.entity;

import java.util.ArrayList;

public class ProductProperty extends BaseEntity {

    private String propertyKey;
    /**
     * Returns and stores the caller's list itself; it may be null when nothing is set.
     */
    private ArrayList<ProductPropertyValue> propertyValues;

    public String getPropertyKey() {
        return propertyKey;
    }

    public void setPropertyKey(String propertyKey) {
        this.propertyKey = propertyKey;
    }

    public ArrayList<ProductPropertyValue> getPropertyValues() {
        return propertyValues;
    }

    public void setPropertyValues(ArrayList<ProductPropertyValue> propertyValues) {
        this.propertyValues = propertyValues;
    }

}

/*
 * A chosen key and value. carriers() in ShopBusiness matches them with equals, so the key must be
 * non-null; a value that matches nothing leaves no commodity.
 */
package com.mob.shop.datatype.entity;

/**
 * 已选属性
 */
public class SelectedProperty extends BaseEntity {
    private String propertyKey;
    private String propertyValue;

    public SelectedProperty(String propertyKey, String propertyValue) {
        this.propertyKey = propertyKey;
        this.propertyValue = propertyValue;
    }

    public String getPropertyKey() {
        return propertyKey;
    }

    public String getPropertyValue() {
        return propertyValue;
    }
}

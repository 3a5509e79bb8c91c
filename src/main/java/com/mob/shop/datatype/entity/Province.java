/*
 * Node of a recursive area tree that getAreas returns and ShopPrefs keeps. ShippingAddr uses the
 * same type for province, city and district alike.
 */
package com.mob.shop.datatype.entity;

import java.util.ArrayList;

/**
 * 地区: a province, city or district, with the areas under it in children
 */
public class Province extends BaseEntity {
    private long id;
    private String name;
    private ArrayList<Province> children;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Province> getChildren() {
        return children;
    }
}

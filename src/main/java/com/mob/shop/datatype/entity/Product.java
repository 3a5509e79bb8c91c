/*
 * Product as read from list and detail answers, with getters only. Its properties and
 * commodityList are what ShopBusiness.getSelectableProperties and specifyCommodity work on
 * locally. Each property value lists the ids of the commodities carrying it, and specifyCommodity
 * picks from commodityList the single commodity left after intersecting those ids.
 */
package com.mob.shop.datatype.entity;

import java.util.ArrayList;

/**
 * 商品: minPrice and maxPrice are the lowest and highest currentCost of its commodities
 */
public class Product extends BaseEntity {
    private long productId;
    private String productName;
    private String productDescribe;
    private ImgUrl imgUrl;
    private int minPrice;
    private int maxPrice;
    private int sales;
    private long createAt;
    private long transportStrategyId;
    private ArrayList<Label> labels;
    /**
     * Searched by commodity id in specifyCommodity; when null, no commodity can be chosen and the
     * call fails with C_ILLEGAL_PARAMS.
     */
    private ArrayList<Commodity> commodityList;
    private ArrayList<ProductProperty> properties;

    public long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDescribe() {
        return productDescribe;
    }

    public ImgUrl getImgUrl() {
        return imgUrl;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public int getSales() {
        return sales;
    }

    public long getCreateAt() {
        return createAt;
    }

    public long getTransportStrategyId() {
        return transportStrategyId;
    }

    public ArrayList<Label> getLabels() {
        return labels;
    }

    public ArrayList<Commodity> getCommodityList() {
        return commodityList;
    }

    public ArrayList<ProductProperty> getProperties() {
        return properties;
    }
}

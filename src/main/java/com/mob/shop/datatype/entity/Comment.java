/*
 * A review as read back for display, adding to BaseComment the buyer name, creation time, product
 * name and property text.
 */
package com.mob.shop.datatype.entity;

public class Comment extends BaseComment {

    /**
     * Filled independently of the inherited anonymity flag; nothing here hides it when that flag
     * is true.
     */
    private String buyerName;
    /**
     * Raw long timestamp; no unit or conversion is applied in this class.
     */
    private long createAt;
    private String productName;
    private String propertyDescribe;

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPropertyDescribe() {
        return propertyDescribe;
    }

    public void setPropertyDescribe(String propertyDescribe) {
        this.propertyDescribe = propertyDescribe;
    }
}

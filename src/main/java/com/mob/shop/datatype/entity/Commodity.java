/*
 * Catalogue entry for one purchasable commodity of a product: ids, name, current cost, image,
 * sales and stock. CartCommodity and OrderCommodity both extend it to add cart or order details.
 */
package com.mob.shop.datatype.entity;

public class Commodity extends BaseEntity {

    /**
     * Identifies this specific commodity, while productId groups the commodities that belong to
     * one product.
     */
    private long commodityId;
    private long productId;
    private String productName;
    /**
     * Amount held as a plain int with no unit conversion; callers must agree on the unit.
     */
    private int currentCost;
    /**
     * May carry a width and height parsed from the image address when it was built through an
     * ImgUrl constructor that takes a src.
     */
    private ImgUrl imgUrl;
    private int commoditySales;
    /**
     * Stored as given; it is not decremented or checked when cart or order quantities change.
     */
    private int usableStock;

    public long getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(long commodityId) {
        this.commodityId = commodityId;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getCurrentCost() {
        return currentCost;
    }

    public void setCurrentCost(int currentCost) {
        this.currentCost = currentCost;
    }

    public ImgUrl getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(ImgUrl imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getCommoditySales() {
        return commoditySales;
    }

    public void setCommoditySales(int commoditySales) {
        this.commoditySales = commoditySales;
    }

    public int getUsableStock() {
        return usableStock;
    }

    public void setUsableStock(int usableStock) {
        this.usableStock = usableStock;
    }
}

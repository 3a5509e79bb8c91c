/*
 * Holds the fields shared by a product review: the order line and commodity it belongs to, a star
 * rating, free text, attached images and an anonymity flag. Each value passes straight through a
 * plain getter and setter with no checks. JSON output comes from the inherited BaseEntity method.
 */
package com.mob.shop.datatype.entity;

import com.mob.shop.datatype.CommentStarts;

import java.util.ArrayList;

public class BaseComment extends BaseEntity {

    /**
     * Identifies the order line under review, next to commodityId below; the two are stored
     * independently and never checked against each other.
     */
    private long orderCommodityId;
    private long commodityId;
    private CommentStarts commentStars;
    private String comment;
    private ArrayList<ImgUrl> commentImgUrls;
    private boolean anonymity;

    public long getOrderCommodityId() {
        return orderCommodityId;
    }

    public void setOrderCommodityId(long orderCommodityId) {
        this.orderCommodityId = orderCommodityId;
    }

    public long getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(long commodityId) {
        this.commodityId = commodityId;
    }

    public CommentStarts getCommentStars() {
        return commentStars;
    }

    public void setCommentStars(CommentStarts commentStars) {
        this.commentStars = commentStars;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Returns the stored list itself, so edits made by the caller show up in this object and in
     * its JSON output.
     */
    public ArrayList<ImgUrl> getCommentImgUrls() {
        return commentImgUrls;
    }

    public void setCommentImgUrls(ArrayList<ImgUrl> commentImgUrls) {
        this.commentImgUrls = commentImgUrls;
    }

    public boolean isAnonymity() {
        return anonymity;
    }

    public void setAnonymity(boolean anonymity) {
        this.anonymity = anonymity;
    }
}

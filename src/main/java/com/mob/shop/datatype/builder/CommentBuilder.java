/*
 * Carries an order id and its product comments; checkRequired needs a non-empty comment list and
 * checkLegality needs a positive order id.
 */
package com.mob.shop.datatype.builder;

import com.mob.shop.datatype.entity.BaseComment;

import java.util.List;

/**评论生成工具类*/
public class CommentBuilder extends BaseBuilder {
	/**订单编号*/
	public long orderId;
	/**产品评论*/
	public List<BaseComment> commentList;

	public CommentBuilder() {
	}

	/**
	* @param orderId 订单编号
	* @param commentList 产品评论
	*/
	public CommentBuilder(long orderId, List<BaseComment> commentList) {
		this.orderId = orderId;
		this.commentList = commentList;
	}

	@Override
	public boolean checkRequired() {
		// A null list fails the same way as an empty one, so size() is never called on null.
		if (commentList == null || commentList.size() == 0) {			
			return false;
		}
		return true;
	}

	@Override
	public boolean checkLegality() {
		if (orderId <= 0) {
			return false;
		}
		return true;
	}
}

package com.mob.shop.datatype.builder;

import com.mob.shop.datatype.CommentLevel;
import com.mob.shop.datatype.CommentPic;
import com.mob.shop.datatype.CommentStarts;

/**查询商品评论参数生成*/
public class CommentQuerier extends PagingBuilder {

	/**商品编号*/
	public long productId;
	/**评论等级*/
	public CommentLevel level;
	/**评论星级*/
	public CommentStarts commentStars;
	/**是否含有图片*/
	public CommentPic havePicture;

	public CommentQuerier() {
	}

	/**
	* @param pageSize 页的大小
	* @param pageIndex 页号(从1开始)
	* @param productId 商品编号
	* @param level 评论等级
	* @param commentStars 评论星级
	* @param havePicture 是否含有图片
	*/
	public CommentQuerier(int pageSize, int pageIndex, long productId, CommentLevel level,
			CommentStarts commentStars, CommentPic havePicture) {
		super(pageSize, pageIndex);
		this.productId = productId;
		this.level = level;
		this.commentStars = commentStars;
		this.havePicture = havePicture;
	}

	@Override
	public boolean checkRequired() {
		// Only the paging values are required; level, commentStars and havePicture may stay null.
		return super.checkRequired();
	}

	@Override
	public boolean checkLegality() {
		// Zero is rejected, so an unset productId, as left by the no-arg constructor, always fails
		// here.
		if (productId <= 0) {
			return false;
		}
		return true;
	}
}

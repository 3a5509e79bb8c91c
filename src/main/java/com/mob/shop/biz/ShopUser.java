/*
 * Holds the signed-in shop user's id, nickname, avatar, extra data and anonymous flag. The getters
 * are public but the setters are package-private, so only code in this package, such as
 * UserManager, can change the values.
 */
package com.mob.shop.biz;

import com.mob.tools.proguard.PublicMemberKeeper;

import java.util.HashMap;

/**
 * 商城系统的当前登录用户信息
 */
public class ShopUser implements PublicMemberKeeper {
	private String id;
	private String nickname;
	private String avatar;
	private HashMap<String, Object> extra;
	/**
	 * Starts true, so a user whose fields have never been filled in reads as anonymous.
	 */
	private boolean anonymous = true;
	
	/** 有关用户的唯一标识 */
	public String getId() {
		return id;
	}
	
	void setId(String id) {
		this.id = id;
	}
	
	/**
	 * 获取用户昵称
	 */
	public String getNickname() {
		return nickname;
	}
	
	void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
	/**
	 * 获取用户头像URL
	 */
	public String getAvatar() {
		return avatar;
	}
	
	void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	
	/**
	 * 获取用户的额外信息
	 */
	public HashMap<String, Object> getExtra() {
		// Returns the stored map itself, so changes made by the caller affect this user's extra
		// data.
		return extra;
	}
	
	void setExtra(HashMap<String, Object> extra) {
		this.extra = extra;
	}
	
	/** 当前用户是否为匿名用户 */
	public boolean isAnonymous() {
		return anonymous;
	}
	
	void setAnonymous(boolean anonymous) {
		this.anonymous = anonymous;
	}
	
}

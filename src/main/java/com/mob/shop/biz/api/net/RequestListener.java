/*
 * Listener that ShopCallBack drives, tagging each event with the CallRecord's request id.
 */
package com.mob.shop.biz.api.net;

import com.mob.shop.biz.api.exception.ShopException;

/**
 * 请求监听器。
 */
public interface RequestListener {
	void onComplete(int requestCode, String json);
	
	void doResultObj(int requestCode, Object res);

	void onException(int requestCode, ShopException e);

	void onFinish(int requestCode);
}

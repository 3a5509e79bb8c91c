/*
 * Receives either one result string or one ShopException for each HttpManager.request call.
 */
package com.mob.shop.biz.api.net;

import com.mob.shop.biz.api.exception.ShopException;

public interface RequestCallBack {
    void onComplete(String result);

    void onException(ShopException e);
}

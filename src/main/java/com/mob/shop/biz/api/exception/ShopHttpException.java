/*
 * Exception whose code is the status passed in and whose message ResourceUtils resolves from that
 * status and the response.
 */
package com.mob.shop.biz.api.exception;

public class ShopHttpException extends ShopException {
    public ShopHttpException(String response, int httpStatus) {
        super(getErrMsg(httpStatus, response));
        this.code = httpStatus;
    }
}

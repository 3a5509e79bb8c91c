/*
 * Unchecked exception carrying a numeric code beside its message; constructors taking a ShopError
 * copy that error's code, while the rest leave it at 0 unless a subclass assigns it.
 */
package com.mob.shop.biz.api.exception;

import com.mob.shop.util.ResourceUtils;

public class ShopException extends RuntimeException {

    protected int code;

    /**
     * Leaves code at 0; ShopHttpException sets it after calling this.
     */
    protected ShopException(String detailMessage) {
        super(detailMessage);
    }

    public ShopException(ShopError error) {
        this(error.getMessage());
        this.code = error.getCode();
    }

    public ShopException(ShopError error, Throwable throwable) {
        super(error.getMessage(), throwable);
        this.code = error.getCode();
    }

    /**
     * Keeps the error's code but uses detailMessage instead of the error's text.
     */
    public ShopException(ShopError error, String detailMessage) {
        super(detailMessage);
        this.code = error.getCode();
    }

    public ShopException(ShopError error, String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        this.code = error.getCode();
    }

    public ShopException(Throwable throwable) {
        super(throwable);
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // Produces e.g. {"code": 6113001, "message": "Illegal parameters"}, with the message
        // inserted as it is.
        return "{\"code\": " + code + ", " + "\"message\": " + "\"" + getMessage() + "\"}";
    }

    protected static String getErrMsg(int httpStatus, String response) {
        return ResourceUtils.getErrorMessage(httpStatus, response);
    }
}

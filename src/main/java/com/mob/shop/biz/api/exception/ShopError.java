/*
 * Client-side error kinds, each pairing a seven-digit code with a message resolved once when the
 * enum loads; ShopException copies both when it is built from one of these.
 */
package com.mob.shop.biz.api.exception;

import com.mob.shop.util.ResourceUtils;
import com.mob.tools.proguard.PublicMemberKeeper;

public enum ShopError implements PublicMemberKeeper {
    C_MISSING_REQUIRED_PARAMS(6113000,"Missing required parameters"),
    C_ILLEGAL_PARAMS(6113001,"Illegal parameters"),
    C_USER_NOT_LOGGED_IN(6113002,"User not logged in"),
    C_RESPONSE_DATA_ABNORMAL(6113003,"Response data from server abnormal"),
    C_UNKNOWN_ERROR(6113099,"Unknown error");

    private int code;
    private String message;

    private ShopError(int code, String message) {
        this.code = code;
        // Runs once per constant at class load and stores whatever ResourceUtils returns for this
        // code and its default English text.
        this.message = ResourceUtils.getErrorMessage(code, message);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Maps only the short codes 600–603 and 699; any other input returns null, including the
     * constants' own codes such as 6113000.
     */
    public static ShopError valueOf(int code) {
        switch (code) {
            case 600: return C_MISSING_REQUIRED_PARAMS;
            case 601: return C_ILLEGAL_PARAMS;
            case 602: return C_USER_NOT_LOGGED_IN;
            case 603: return C_RESPONSE_DATA_ABNORMAL;
            case 699: return C_UNKNOWN_ERROR;
            default:return null;
        }
    }
}

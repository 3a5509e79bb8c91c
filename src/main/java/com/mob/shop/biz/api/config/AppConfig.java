/*
 * Process-wide static settings read only by HttpManager's private no-argument constructor.
 */
package com.mob.shop.biz.api.config;

public class AppConfig {
    public static int poolSize = 16;

    public static String appKey;

    public static String appSecret;
}

/*
 * Provides the SDK's logger: an NLog subclass whose private constructor registers a LogsCollector
 * that reports the SDK tag and version code. prepare builds a fresh instance, and getInstance
 * looks one up by the SDK tag.
 */
package com.mob.shop.biz;

import com.mob.commons.logcollector.LogsCollector;
import com.mob.shop.ShopSDK;
import com.mob.tools.log.NLog;
import com.mob.tools.proguard.PublicMemberKeeper;

public class ShopLog extends NLog implements PublicMemberKeeper {
	/**
	 * Three %s placeholders, filled in order when a line is formatted.
	 */
	public static final String FORMAT = "[ShopSDK][%s][%s] ==>%s";
	
	private ShopLog() {
		setCollector(ShopSDK.sdkTag, new LogsCollector() {
			@Override
			protected int getSDKVersion() {
				return ShopSDK.SDK_VERSION_CODE;
			}
			
			@Override
			protected String getSDKTag() {
				return ShopSDK.sdkTag;
			}
		});
	}
	
	protected String getSDKTag() {
		return ShopSDK.sdkTag;
	}
	
	public static NLog prepare() {
		return new ShopLog();
	}
	
	/**
	 * 获取一个日志工具对象，用于记录SDK的日志
	 */
	public static NLog getInstance() {
		return getInstanceForSDK(ShopSDK.sdkTag, true);
	}
	
}

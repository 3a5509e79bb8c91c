/* Stand-in for the maker's library: device facts; the platform code is Android's. */
package com.mob.tools.utils;

import android.content.Context;

public class DeviceHelper {
	private static final DeviceHelper instance = new DeviceHelper();

	public static DeviceHelper getInstance(Context context) {
		return instance;
	}

	public int getPlatformCode() {
		return 1;
	}
}

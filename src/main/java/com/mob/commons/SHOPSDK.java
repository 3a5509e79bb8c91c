/*
 * Reports the shop SDK's tag and numeric version by reading ShopSDK's static fields.
 */
package com.mob.commons;

import com.mob.shop.ShopSDK;
import com.mob.tools.proguard.ClassKeeper;

public class SHOPSDK implements MobProduct, ClassKeeper {
	public String getProductTag() {
		return ShopSDK.sdkTag;
	}

	public int getSdkver() {
		return ShopSDK.SDK_VERSION_CODE;
	}
}

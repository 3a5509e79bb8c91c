/* Stand-in for the maker's library: a product's tag and version. */
package com.mob.commons;

public interface MobProduct {
	String getProductTag();

	int getSdkver();
}

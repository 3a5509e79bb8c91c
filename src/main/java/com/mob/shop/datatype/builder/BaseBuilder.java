/*
 * Base for the parameter builders, each of which defines two boolean checks: checkRequired and
 * checkLegality.
 */
package com.mob.shop.datatype.builder;

import com.mob.tools.proguard.EverythingKeeper;

public abstract class BaseBuilder implements EverythingKeeper {

	public abstract boolean checkRequired();

	public abstract boolean checkLegality();
}

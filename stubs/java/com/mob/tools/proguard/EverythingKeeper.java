/* Stand-in for the maker's library: an empty marker interface. */
package com.mob.tools.proguard;

public interface EverythingKeeper {
}

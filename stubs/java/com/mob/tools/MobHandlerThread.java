/* Stand-in for the maker's library: a plain HandlerThread. */
package com.mob.tools;

import android.os.HandlerThread;

public class MobHandlerThread extends HandlerThread {
	public MobHandlerThread() {
		super("MobHandlerThread");
	}
}

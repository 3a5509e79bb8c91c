/*
 * Stand-in for the maker's sign-in service, which can't be had here: the user is anonymous, with an
 * id of its own, until the app signs one in through signIn; signIn and signOut tell each UserWatcher.
 */
package com.mob;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class MobUser {
	private static MobUser current;
	private static final ArrayList<UserWatcher> watchers = new ArrayList<UserWatcher>();

	private final String id;
	private final String nickName;
	private final boolean anonymous;

	private MobUser(String id, String nickName, boolean anonymous) {
		this.id = id;
		this.nickName = nickName;
		this.anonymous = anonymous;
	}

	static synchronized MobUser current() {
		if (current == null) {
			current = new MobUser(UUID.randomUUID().toString(), null, true);
		}
		return current;
	}

	static synchronized void addWatcher(UserWatcher watcher) {
		watchers.add(watcher);
	}

	public static void signIn(String id, String nickName) {
		change(new MobUser(id, nickName, false));
	}

	public static void signOut() {
		change(null);
	}

	private static void change(MobUser user) {
		ArrayList<UserWatcher> told;
		synchronized (MobUser.class) {
			current = user;
			told = new ArrayList<UserWatcher>(watchers);
		}
		MobUser now = current();
		for (UserWatcher watcher : told) {
			watcher.onUserStateChange(now);
		}
	}

	public String getId() {
		return id;
	}

	public String getNickName() {
		return nickName;
	}

	public String getAvatar() {
		return null;
	}

	public HashMap<String, Object> getExtraInfo() {
		return null;
	}

	public boolean isAnonymous() {
		return anonymous;
	}

	public interface OnUserGotListener {
		void onUserGot(MobUser user);
	}

	public interface UserWatcher {
		void onUserStateChange(MobUser user);
	}
}

/*
 * Keeps one ShopUser in step with the platform's MobUser and forwards changes to an app watcher.
 * The lazily created singleton asks MobSDK for the current user on construction, and
 * registerMobUserWatcher subscribes to later state changes. Both paths copy fields through
 * updateUser into the same ShopUser object. After each state change, the watcher set by
 * setUserWatcher, if any, receives that object on the UI thread.
 */
package com.mob.shop.biz;

import android.os.Handler;
import android.os.Message;

import com.mob.MobSDK;
import com.mob.MobUser;
import com.mob.shop.ShopSDK;
import com.mob.tools.utils.UIHandler;

/** 用户管理的包装类 */
public class UserManager {
	private MobUser.UserWatcher mobUserWatcher;
	private ShopUser user = new ShopUser();
	private ShopSDK.UserWatcher userWatcher;

	private UserManager() {
		MobSDK.getUser(new MobUser.OnUserGotListener() {
			public void onUserGot(MobUser mobUser) {
				updateUser(mobUser);
			}
		});
	}

	static final UserManager getInstance() {
		return InstanceHolder.instance;
	}

	ShopUser getUser() {
		return user;
	}

	void setUserWatcher(ShopSDK.UserWatcher userWatcher) {
		this.userWatcher = userWatcher;
	}

	void clearUserWatcher() {
		this.userWatcher = null;
	}

	void registerMobUserWatcher() {
		mobUserWatcher = new MobUser.UserWatcher() {
			public void onUserStateChange(MobUser mobUser) {
				updateUser(mobUser);
				// Captured into a local so that a later clearUserWatcher cannot null it between
				// the check and the posted callback.
				final ShopSDK.UserWatcher watcher = userWatcher;
				if (watcher != null) {
					// The app watcher bound at the change is told on the UI thread, after the
					// fields have been updated.
					UIHandler.sendEmptyMessage(0, new Handler.Callback() {
						public boolean handleMessage(Message msg) {
							// The watcher receives the shared user object rather than a snapshot,
							// so it also sees any later update.
							watcher.onUserStateChange(user);
							return false;
						}
					});
				}
			}
		};
		MobSDK.addUserWatcher(mobUserWatcher);
	}

	private void updateUser(MobUser mobUser) {
		// A null MobUser clears every field and marks the user anonymous.
		user.setId(mobUser != null ? mobUser.getId() : null);
		user.setAvatar(mobUser != null ? mobUser.getAvatar() : null);
		user.setNickname(mobUser != null ? mobUser.getNickName() : null);
		user.setExtra(mobUser != null ? mobUser.getExtraInfo() : null);
		user.setAnonymous(mobUser == null || mobUser.isAnonymous());
	}

	/** 外部类加载时，不会初始化这个内部类 */
	private static class InstanceHolder {
		private static final UserManager instance = new UserManager();
	}
}

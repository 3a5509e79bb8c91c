/*
 * Uploads a local image file off the calling thread and reports the resulting URL on the UI
 * thread. Each instance starts its own handler thread. upload posts a message carrying the path
 * and callback, the handler runs doUpload on that thread, and the outcome goes back through
 * UIHandler as onSuccess or onFailed.
 */
package com.mob.shop.biz;

import android.os.Handler;
import android.os.Message;

import com.mob.commons.SHOPSDK;
import com.mob.commons.filesys.FileUploader;
import com.mob.shop.OperationCallback;
import com.mob.shop.biz.api.exception.ShopException;
import com.mob.tools.MobHandlerThread;
import com.mob.tools.utils.UIHandler;

public class ImageUploader {
	/**
	 * Bound to the looper of the thread started in the constructor, so doUpload never runs on the
	 * thread that called upload.
	 */
	Handler handler;

	public ImageUploader() {
		MobHandlerThread th = new MobHandlerThread();
		th.start();
		handler = new Handler(th.getLooper(), new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case 1: {
					// The message object is the two-element array built by upload: index 0 holds
					// the path and index 1 the callback.
					Object[] objs = (Object[]) msg.obj;
					String path = (String) objs[0];
					OperationCallback<String> callback = (OperationCallback<String>) objs[1];
					doUpload(path, callback);
				}
					break;
				}
				return false;
			}
		});
		// The upload server is set during construction, before any upload message can be handled.
		FileUploader.setUploadServer("https://upload.store.example");
	}

	public void upload(String path, OperationCallback<String> callback) {
		Message.obtain(handler, 1, new Object[] { path, callback }).sendToTarget();
	}

	private void doUpload(String path, final OperationCallback<String> callback) {
		try {
			final String url;
			FileUploader.UploadedImage img = FileUploader.uploadImage(new SHOPSDK(), path);
			if (img != null) {
				url = img.url;
			} else {
				url = null;
			}
			UIHandler.sendEmptyMessage(0, new Handler.Callback() {
				public boolean handleMessage(Message msg) {
					if (callback != null) {
						callback.onSuccess(url);
					}
					return false;
				}
			});
		} catch (final Throwable t) {
			ShopLog.getInstance().e(t);
			// Any throwable, including runtime errors, is wrapped in a ShopException before it
			// reaches the callback.
			notifyFailure(new ShopException(t), callback);
		}
	}

	private void notifyFailure(final Throwable t, final OperationCallback callback) {
		// With no callback, the failure is only logged.
		if (callback != null) {
			UIHandler.sendEmptyMessage(0, new Handler.Callback() {
				public boolean handleMessage(Message msg) {
					callback.onFailed(t);
					return false;
				}
			});
		}
	}
}

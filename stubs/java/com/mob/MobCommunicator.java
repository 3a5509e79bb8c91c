/*
 * Stand-in for the maker's library: sends the map as JSON (as query parameters when getParams) on a
 * pool of poolSize threads. An answer {"status":200,"res":...} gives res to onResultOk; any other
 * answer or failure goes to onResultError as a NetworkError whose message is JSON with httpStatus,
 * status, res (the back end's text) and error (a local failure).
 */
package com.mob;

import com.mob.tools.utils.Hashon;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MobCommunicator {
	private final ExecutorService pool;
	private final String appKey;
	private final Hashon hashon = new Hashon();

	public MobCommunicator(int poolSize, String appKey, String appSecret) {
		this.pool = Executors.newFixedThreadPool(poolSize, r -> {
			Thread t = new Thread(r, "MobCommunicator");
			t.setDaemon(true);
			return t;
		});
		this.appKey = appKey;
	}

	/** Sends what is addressed to the store's hosts to the server that the system property shop.server names, when set. */
	public static String resolve(String url) {
		String server = System.getProperty("shop.server");
		return server == null || server.isEmpty() ? url : url.replaceFirst("^https://(api|upload)\\.store\\.example", server);
	}

	@SuppressWarnings("unchecked")
	public <T> void request(final HashMap<String, Object> args, final String url, final boolean getParams,
			final Callback<T> callback) {
		pool.execute(() -> {
			Object res;
			try {
				res = send(args, url, getParams);
			} catch (NetworkError e) {
				callback.onResultError(e);
				return;
			} catch (Throwable t) {
				callback.onResultError(error(-1, -1, null, String.valueOf(t)));
				return;
			}
			callback.onResultOk((T) res);
		});
	}

	private Object send(HashMap<String, Object> args, String url, boolean getParams) throws Exception {
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, Object> e : args.entrySet()) {
			if (getParams && e.getValue() != null) {
				Object v = e.getValue();
				query.append(query.length() == 0 ? "?" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(v instanceof String ? (String) v : hashon.fromObject(v), "UTF-8"));
			}
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(resolve(url) + query).openConnection();
		conn.setRequestProperty("appkey", appKey == null ? "" : appKey);
		if (!getParams) {
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(hashon.fromObject(args).getBytes("UTF-8"));
			}
		}
		int code = conn.getResponseCode();
		InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
		String text = in == null ? "" : new String(in.readAllBytes(), "UTF-8");
		HashMap<String, Object> resp = hashon.fromJson(text);
		if (resp == null) {
			throw error(code, code, text, null);
		}
		if (code == 200 && Integer.valueOf(200).equals(resp.get("status"))) {
			return resp.get("res");
		}
		throw error(code, resp.get("status"), resp.get("error"), null);
	}

	private NetworkError error(int httpStatus, Object status, Object res, String error) {
		HashMap<String, Object> msg = new HashMap<String, Object>();
		msg.put("httpStatus", httpStatus);
		msg.put("status", status);
		msg.put("res", res);
		msg.put("error", error);
		return new NetworkError(hashon.fromObject(msg));
	}

	public static class NetworkError extends Exception {
		public NetworkError(String message) {
			super(message);
		}
	}

	public abstract static class Callback<T> {
		public abstract void onResultOk(T res);

		public void onResultError(Throwable t) {
		}
	}
}

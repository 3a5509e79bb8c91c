/*
 * Stand-in for the maker's upload client: posts the file's bytes to the upload server with the
 * product's tag and version, and returns the URL that the server answers with.
 */
package com.mob.commons.filesys;

import com.mob.MobCommunicator;
import com.mob.commons.MobProduct;
import com.mob.tools.utils.Hashon;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.HashMap;

public class FileUploader {
	private static String server;

	public static void setUploadServer(String url) {
		server = url;
	}

	public static UploadedImage uploadImage(MobProduct product, String path) throws IOException {
		File file = new File(path);
		String url = MobCommunicator.resolve(server) + "/upload?product=" + product.getProductTag() + "&version="
				+ product.getSdkver() + "&name=" + URLEncoder.encode(file.getName(), "UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setDoOutput(true);
		try (OutputStream out = conn.getOutputStream()) {
			Files.copy(file.toPath(), out);
		}
		int code = conn.getResponseCode();
		InputStream in = code == 200 ? conn.getInputStream() : conn.getErrorStream();
		HashMap<String, Object> resp = new Hashon().fromJson(new String(in.readAllBytes(), "UTF-8"));
		if (code != 200 || resp == null) {
			throw new IOException("upload refused: " + code + " " + (resp == null ? "" : resp.get("error")));
		}
		UploadedImage img = new UploadedImage();
		img.url = (String) resp.get("url");
		return img;
	}

	public static class UploadedImage {
		public String url;
	}
}

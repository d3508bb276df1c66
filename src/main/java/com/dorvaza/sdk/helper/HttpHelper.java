/*
 * Sends a blocking form POST on the calling thread and hands the outcome to the callback as an
 * HttpResult, turning non-2xx codes and exceptions into failed results.
 */
package com.dorvaza.sdk.helper;

import com.belbetor.sdk.utils.IoUtils;
import com.dorvaza.sdk.helper.http.HttpResult;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpHelper {

	private static final int TIMEOUT_MS = 10000;

	/**
	 * 在当前线程以表单（application/x-www-form-urlencoded）POST 参数到 url，
	 * 结果交给 callback（非 2xx 或请求失败时 succ 为 false，response 为错误信息）。
	 */
	public static void PostSync(String url, Map<String, String> params, HttpResult.IHttpResponse callback) {
		HttpResult result;
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			// Pairs are joined in the map's iteration order, e.g. {a=1, b=x y} becomes
			// "a=1&b=x+y"; a null map, key or value makes this step throw, which ends in the
			// failure branch.
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
			byte[] data = body.toString().getBytes("UTF-8");

			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			try {
				out.write(data);
			} finally {
				// The request body is closed before getResponseCode reads the reply.
				out.close();
			}

			int code = conn.getResponseCode();
			boolean ok = code >= 200 && code < 300;
			// Only a 2xx body is read; a 404 reply yields the text "HTTP 404" with succ false.
			String text = ok ? IoUtils.readString(conn.getInputStream()) : "HTTP " + code;
			result = new HttpResult(ok, text);
		} catch (Exception e) {
			result = new HttpResult(false, e.toString());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		// Runs after the connection is closed and outside the try, so anything the callback throws
		// reaches the caller.
		callback.OnResponse(result);
	}
}

/*
 * Sends requests to the server and reports each one back through the caller's handler under a
 * per-request number. login, getOrderId and submitDevicePushToken POST a RequestDataParams.
 * queryOrderStatus sends a GET with the values in the query string and no body. send gives out the
 * number and calls onSendRequest on the caller's thread. A worker then reads the whole response as
 * a string and calls the result callback on that worker thread, so handlers must not assume they
 * run on the main thread.
 */
package com.belbetor.sdk.http;

import com.belbetor.sdk.http.handler.AsyncResponseHandler;
import com.belbetor.sdk.http.handler.ResponseHanderInterface;
import com.belbetor.sdk.http.params.DevicePushTokenRequestParams;
import com.belbetor.sdk.http.params.LoginRequestParams;
import com.belbetor.sdk.http.params.OrderInfoRequestParams;
import com.belbetor.sdk.http.params.PostRequestParams;
import com.belbetor.sdk.http.params.RequestDataParams;
import com.belbetor.sdk.http.requester.BaseHttpRequester;
import com.belbetor.sdk.http.requester.HttpRequester;
import com.belbetor.sdk.log.Log;
import com.belbetor.sdk.utils.IoUtils;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sends BelbeTor server requests, each on its own background thread. Every request gets a new
 * flag (returned to the caller); its handler hears onSendRequest(flag) once, before the request
 * is sent, then either onResponseSuccess(flag, body) or onException(flag, ex).
 */
public class HttpEngine {

	private static final String TAG = HttpEngine.class.getSimpleName();

	private static HttpEngine instance;

	/**
	 * Shared by all requests; incrementAndGet makes the first flag 1 and keeps flags distinct even
	 * when requests start from several threads.
	 */
	private final AtomicInteger lastFlag = new AtomicInteger(0);
	private final HttpRequester requester = new BaseHttpRequester();

	private HttpEngine() {
	}

	/**
	 * synchronized keeps two threads from each creating an engine on first use.
	 */
	public static synchronized HttpEngine getInstance() {
		if (instance == null) {
			instance = new HttpEngine();
		}
		return instance;
	}

	/**
	 * POSTs the auth request ("user.auth") to url.
	 */
	public int login(String url, LoginRequestParams params, AsyncResponseHandler handler) {
		return send(url, HttpRequester.Method.POST, params, handler);
	}

	/**
	 * POSTs the order creation request ("order.create") to url.
	 */
	public int getOrderId(String url, OrderInfoRequestParams params, AsyncResponseHandler handler) {
		return send(url, HttpRequester.Method.POST, params, handler);
	}

	/**
	 * POSTs the push-token registration ("push.token") to url.
	 */
	public int submitDevicePushToken(String url, DevicePushTokenRequestParams params, AsyncResponseHandler handler) {
		return send(url, HttpRequester.Method.POST, params, handler);
	}

	/**
	 * GETs url?appID=..&channelID=..&orderID=.. ; the reply is {"status":n}.
	 */
	public int queryOrderStatus(String url, String appId, String channelId, String orderId,
			AsyncResponseHandler handler) {
		// Each value is form-encoded, so appId "a b" becomes "a+b"; a null value becomes an empty
		// parameter such as "orderID=".
		String query = "appID=" + encode(appId) + "&channelID=" + encode(channelId) + "&orderID=" + encode(orderId);
		String fullUrl = url == null ? null : url + (url.indexOf('?') < 0 ? "?" : "&") + query;
		return send(fullUrl, HttpRequester.Method.GET, null, handler);
	}

	private static String encode(String value) {
		if (value == null) {
			return "";
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 must be supported by every Java platform, so this branch is not expected to
			// run.
			throw new IllegalStateException(e);
		}
	}

	private int send(final String url, final HttpRequester.Method method, final RequestDataParams data,
			AsyncResponseHandler handler) {
		final int flag = lastFlag.incrementAndGet();
		// The handler is dereferenced on the caller's thread, so a null handler throws before any
		// thread starts.
		final ResponseHanderInterface callback = handler.getResponseHanderInterface();
		// Runs synchronously before the worker exists, which is what puts onSendRequest ahead of
		// any result callback.
		callback.onSendRequest(flag);
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				InputStream in = null;
				try {
					// GET passes null data and sends no body. Building the POST body inside the
					// try means a failure there also reaches onException.
					PostRequestParams params = data == null ? null : PostRequestParams.createRequestParams(data);
					in = requester.getInputStream(url, method, params);
					String body = IoUtils.readString(in);
					Log.d(TAG, "response " + flag + ": " + body);
					callback.onResponseSuccess(flag, body);
				} catch (Exception e) {
					Log.e(TAG, "request " + flag + " failed: " + url, e);
					callback.onException(flag, e);
				} finally {
					// Runs on success and failure alike; in is still null when the request failed
					// before a stream was returned.
					IoUtils.closeSilently(in);
				}
			}
		}, "BelbeTorHttp-" + flag);
		// A daemon thread does not keep the process alive, so a request still running at exit may
		// end without any callback.
		thread.setDaemon(true);
		thread.start();
		// Returned right away, before the response, so the caller can match later callbacks by
		// this number.
		return flag;
	}
}

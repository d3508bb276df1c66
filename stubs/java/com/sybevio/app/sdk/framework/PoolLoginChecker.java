// Stand-in for the pool aggregation SDK's sign-in check client (outside code, not served); written
// from its caller in PoolProxyChannel.java only. Answers locally, with no network: a non-empty open
// id and token pass, and the info gets the server sign md5(openId + userType + timestamp); anything
// else fails. The answer reaches the listener later, on the main thread.
package com.sybevio.app.sdk.framework;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PoolLoginChecker {
	private final PoolLoginInfo info;
	private final PoolLoginListener listener;

	public PoolLoginChecker(PoolLoginInfo info, PoolLoginListener listener) {
		this.info = info;
		this.listener = listener;
	}

	public void startCheck() {
		final String failure = check();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (failure == null) {
					listener.onLoginSuccess(info);
				} else {
					listener.onLoginFailed(failure);
				}
			}
		});
	}

	/** Signs the info and returns null when it passes, else the reason. */
	private String check() {
		if (TextUtils.isEmpty(info.getOpenID())) {
			return "empty open id";
		}
		if (TextUtils.isEmpty(info.getToken())) {
			return "empty token";
		}
		info.setServerSign(md5(info.getOpenID() + info.getUserType() + info.getTimestamp()));
		PoolSdkLog.logInfo("login check passed: " + info.getOpenID());
		return null;
	}

	static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder(32);
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}

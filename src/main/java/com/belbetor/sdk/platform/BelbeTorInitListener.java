package com.belbetor.sdk.platform;

import com.belbetor.sdk.BelbeTorProductQueryResult;
import com.belbetor.sdk.verify.BelbeTorToken;

import java.util.List;

/**
 * Game-facing listener of BelbeTorPlatform.init.
 */
public interface BelbeTorInitListener {

	/**
	 * @param code 1 success, 2 failure
	 */
	void onInitResult(int code, String msg);

	/**
	 * @param code 4 success (with the auth token), 5 failure (token null)
	 */
	void onLoginResult(int code, BelbeTorToken token);

	void onSwitchAccount(BelbeTorToken token);

	void onLogout();

	/**
	 * @param code 10 success, 11 failure, 33 cancel, 34, 35
	 */
	void onPayResult(int code, String msg);

	void onProductQueryResult(List<BelbeTorProductQueryResult> result);
}

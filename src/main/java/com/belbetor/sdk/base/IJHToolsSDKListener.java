package com.belbetor.sdk.base;

import com.belbetor.sdk.BelbeTorProductQueryResult;
import com.belbetor.sdk.verify.BelbeTorToken;
import com.belbetor.sdk.verify.BelbeTorVerify;

import java.util.List;

/**
 * Main BelbeTorSDK listener.
 */
public interface IJHToolsSDKListener {

	void onResult(int code, String msg);

	/**
	 * Raw channel login data.
	 */
	void onLoginResult(String data);

	void onSwitchAccount();

	/**
	 * Raw channel login data of the account switched to.
	 */
	void onSwitchAccount(String data);

	void onLogout();

	void onAuthResult(BelbeTorToken authResult);

	void onProductQueryResult(List<BelbeTorProductQueryResult> result);

	void onPreventAddictionResult(BelbeTorVerify verify);
}

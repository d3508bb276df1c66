package com.belbetor.sdk.base;

import com.belbetor.sdk.BelbeTorPayParams;
import com.belbetor.sdk.BelbeTorUserExtraData;
import com.belbetor.sdk.verify.BelbeTorToken;

/**
 * Secondary listener for order, purchase, role, login and logout events.
 */
public interface IJHToolsSDKActionListener {

	void onCreateOrderResult(BelbeTorPayParams params);

	void onPurchaseResult(BelbeTorPayParams params);

	void onRoleLevelResult(BelbeTorUserExtraData data);

	void onLoginResult(BelbeTorToken token);

	void onLogoutResult();
}

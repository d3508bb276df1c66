package com.belbetor.sdk.platform;

import com.belbetor.sdk.verify.BelbeTorVerify;

/**
 * BelbeTorInitListener that also receives anti-addiction results.
 */
public interface BelbeTorInitV2Listener extends BelbeTorInitListener {

	void onPreventAddictionResult(BelbeTorVerify verify);
}

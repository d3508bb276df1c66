package com.belbetor.sdk.verify;

/**
 * Anti-addiction information of the player.
 */
public class BelbeTorVerify {

	private boolean openPreventAddiction;

	public boolean isOpenPreventAddiction() {
		return openPreventAddiction;
	}
}

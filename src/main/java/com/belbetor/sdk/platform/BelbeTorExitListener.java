package com.belbetor.sdk.platform;

/**
 * Told when the game should show its own exit confirmation.
 */
public interface BelbeTorExitListener {

	void onGameExit();
}

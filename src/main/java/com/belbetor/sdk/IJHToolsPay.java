package com.belbetor.sdk;

/**
 * BelbeTor pay plug-in, named by key "pay" in belbetor_plugin_config.properties and created by
 * reflection through its (Activity) constructor.
 */
public interface IJHToolsPay {

	void pay(BelbeTorPayParams params);
}

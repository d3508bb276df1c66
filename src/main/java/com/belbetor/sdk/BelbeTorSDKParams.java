package com.belbetor.sdk;

import com.rennotix.sdk.SDKParams;

import java.util.Map;

/**
 * BelbeTor developer parameters (belbetor_developer_config.properties): the same String to String
 * map as the U8 parameters.
 */
public class BelbeTorSDKParams extends SDKParams {

	public BelbeTorSDKParams(Map<String, String> map) {
		super(map);
	}
}

/*
 * Adds the auth-only fields to the request data; appID, channelID and extension come from the base
 * class, and the service name marks this as the auth call.
 */
package com.belbetor.sdk.http.params;

/**
 * Auth (login verification) request: service "user.auth".
 */
public class LoginRequestParams extends RequestDataParams {

	public void setSubChannelID(String subChannelID) {
		put("subChannelID", subChannelID);
	}

	/**
	 * Sent as text even though it is a version code, so callers pass a number such as 100 as
	 * "100".
	 */
	public void setSdkVersionCode(String sdkVersionCode) {
		put("sdkVersionCode", sdkVersionCode);
	}

	public void setDeviceID(String deviceID) {
		put("deviceID", deviceID);
	}

	@Override
	public String getServiceSrting() {
		return "user.auth";
	}
}

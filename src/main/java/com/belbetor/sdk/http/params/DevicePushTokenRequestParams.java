/*
 * Builds the JSON data of a push-token registration; each setter stores one string field, and
 * calling it again replaces the earlier value.
 */
package com.belbetor.sdk.http.params;

/**
 * Push-token registration request: service "push.token".
 */
public class DevicePushTokenRequestParams extends RequestDataParams {

	public void setDeviceOS(String deviceOS) {
		put("deviceOS", deviceOS);
	}

	public void setPushToken(String pushToken) {
		put("pushToken", pushToken);
	}

	public void setuID(String uID) {
		put("uID", uID);
	}

	@Override
	public String getServiceSrting() {
		return "push.token";
	}
}

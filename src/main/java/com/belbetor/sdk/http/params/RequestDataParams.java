package com.belbetor.sdk.http.params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "data" of a BelbeTor POST request, one JSON field a setter. toString() is the signed text, so
 * it is exactly toJsonObject().toString(). A null field is left out of the JSON.
 */
public abstract class RequestDataParams {

	private final JSONObject data = new JSONObject();

	/**
	 * @return the "service" name of the request
	 */
	public abstract String getServiceSrting();

	protected void put(String name, String value) {
		try {
			data.put(name, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setAppID(String appID) {
		put("appID", appID);
	}

	public void setChannelID(String channelID) {
		put("channelID", channelID);
	}

	public void setExtension(String extension) {
		put("extension", extension);
	}

	public JSONObject toJsonObject() {
		return data;
	}

	@Override
	public String toString() {
		return toJsonObject().toString();
	}
}

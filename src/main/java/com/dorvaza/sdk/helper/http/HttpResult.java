/*
 * Pairs the success flag of a request with its reply text; both fields are public and mutable.
 */
package com.dorvaza.sdk.helper.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP 请求结果：succ 为是否得到 2xx 应答，response 为应答正文（失败时为错误信息）
 */
public class HttpResult {

	public boolean succ;
	public String response;

	public HttpResult(boolean succ, String response) {
		this.succ = succ;
		this.response = response;
	}

	/**
	 * 把应答正文解析为 JSON 对象
	 */
	public JSONObject GetResponse() throws JSONException {
		// Throws JSONException when the text is not a JSON object, such as the failure text "HTTP
		// 500".
		return new JSONObject(response);
	}

	/**
	 * 请求结果回调
	 */
	public interface IHttpResponse {

		public HttpResult OnResponse(HttpResult response);
	}
}

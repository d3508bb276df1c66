package com.belbetor.sdk.http.handler;

/**
 * Raw callbacks of one HTTP request, identified by its request flag. onSendRequest comes once,
 * before the request is sent; then exactly one of the others.
 */
public interface ResponseHanderInterface {

	void onSendRequest(int flag);

	void onResponseSuccess(int flag, String response);

	void onCancel(int flag);

	void onException(int flag, Exception ex);
}

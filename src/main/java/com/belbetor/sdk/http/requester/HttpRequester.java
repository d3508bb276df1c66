package com.belbetor.sdk.http.requester;

import com.belbetor.sdk.http.params.PostRequestParams;

import java.io.IOException;
import java.io.InputStream;

/**
 * Sends one HTTP request and returns the response body stream.
 */
public interface HttpRequester {

	enum Method {
		GET, POST
	}

	/**
	 * @param requestParams body of a POST request; not used by GET
	 */
	InputStream getInputStream(String url, Method httpMethod, PostRequestParams requestParams) throws IOException;
}

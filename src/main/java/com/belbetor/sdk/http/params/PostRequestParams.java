package com.belbetor.sdk.http.params;

import com.belbetor.sdk.log.Log;
import com.belbetor.sdk.utils.EncryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * BelbeTor SDK http POST 请求参数封装类
 * <br>
 *
 */
public final class PostRequestParams {
    
    private static final String TAG = PostRequestParams.class.getSimpleName();
    
    private static final String SECRET = "YOUR_SIGN_SECRET";
    final JSONObject data;
    final String service;
    final String sign;
    final long time;
    
	private PostRequestParams(Builder builder) {
        this.time = builder.time;
	    this.sign = builder.sign;
	    this.service = builder.service;
        this.data = builder.data;
    }
	
	/**
     * create request parameters
     * @param data request data parameters
     * @return returns request parameters object
     */
	public static PostRequestParams createRequestParams(RequestDataParams data) {
	    return new Builder(data).build();
	}
    
    /**
     * convert params to parameters string, in BelbeTor SDK only JSON format is supported.
     * @return {"data":data, "service":service, "sign":sign, "time":time}
     */
    public String toParamsString() {
        JSONObject json = new JSONObject();
        try {
            json.put("data", data);
            json.put("service", service);
            json.put("sign", sign);
            json.put("time", time);
        } catch (JSONException e) {
            Log.e(TAG, "toParamsString ---> JSONException");
        }
        return reformJsonString(json.toString());
    }
    
    /**
     * @param json raw request parameters
     * @return the json string unchanged
     */
    private String reformJsonString(String json) {
        return json;
    }
    
	public static class Builder {
	    
	    private JSONObject data;
        private String sign;
        private String service;
        private long time;

	    public Builder(RequestDataParams data) {
	        service = data.getServiceSrting();
	        this.data = data.toJsonObject();
	        time = System.currentTimeMillis()/1000L;
	        StringBuilder builder = new StringBuilder();
	        builder.append(service).append(time).append(data.toString()).append(SECRET);
	        sign = EncryptUtils.md5(builder.toString()).toLowerCase();
        }

        public PostRequestParams build() {
            return new PostRequestParams(this);
        }
	}
}

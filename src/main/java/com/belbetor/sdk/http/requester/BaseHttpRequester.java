package com.belbetor.sdk.http.requester;

import android.net.Uri;
import android.text.TextUtils;

import com.belbetor.sdk.http.params.PostRequestParams;
import com.belbetor.sdk.log.Log;
import com.belbetor.sdk.utils.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

/**
 * Simple implementer of HTTP stack. Uses {@link java.net.HttpURLConnection}.
 *
 */
public class BaseHttpRequester implements HttpRequester {

    protected static final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%";
    public static final int DEFAULT_HTTP_CONNECT_TIMEOUT = 5 * 1000; // milliseconds
    public static final int DEFAULT_HTTP_READ_TIMEOUT = 20 * 1000; // milliseconds
    private static final int MAX_REDIRECT_COUNT = 5;
    private static final String TAG = BaseHttpRequester.class.getSimpleName();
    
    protected final int connectTimeout;
    protected final int readTimeout;
	
    public BaseHttpRequester() {
        this(DEFAULT_HTTP_CONNECT_TIMEOUT, DEFAULT_HTTP_READ_TIMEOUT);
	}
    
    public BaseHttpRequester(int connectTimeout, int readTimeout){
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    @Override
    public InputStream getInputStream(String url, Method httpMethod, PostRequestParams requestParams) throws IOException {
        return getStreamFromNetwork(url, httpMethod, requestParams);
    }

    /**
     * @param url  The targeted URL
     * @param httpMethod POST OR GET
     * @param requestParams  the request parameters of the POST Requests
     * @return InputStream for response data.
     * @throws IOException if some I/O error occurs.
     */
    protected InputStream getStreamFromNetwork(String url, Method httpMethod, PostRequestParams requestParams) throws IOException {
        HttpURLConnection conn = createConnection(url, httpMethod, requestParams);
        
        int redirectCount = 0;
        while (conn.getResponseCode() / 100 == 3 && redirectCount < MAX_REDIRECT_COUNT) {
            String location = conn.getHeaderField("Location");
            conn.disconnect();
            conn = createConnection(location, httpMethod, requestParams);
            redirectCount++;
        }
        
        InputStream responseStream;
        try {
            responseStream = conn.getInputStream();
        } catch (IOException e) {
            // Read all data to allow reuse connection
            IoUtils.readAndCloseStream(conn.getErrorStream());
            throw e;
        }
        if (!shouldBeProcessed(conn)) {
            IoUtils.closeSilently(responseStream);
            Log.d(TAG, "HTTP request failed with response code " + conn.getResponseCode());
            throw new IOException("HTTP request failed with response code " + conn.getResponseCode());
        }
        return responseStream;
    }

    /**
     * Create {@linkplain HttpURLConnection HTTP connection} for incoming URL
     *
     * @param url      URL to connect to
     * @param httpMethod POST OR GET Method
     * @param requestParams  the request parameters of the POST Requests
     * @return {@link HttpURLConnection} for incoming URL. Connection isn't established so it still configurable.
     * @throws IOException if some I/O error occurs during network request.
     */
    protected HttpURLConnection createConnection(String url, Method httpMethod, PostRequestParams requestParams) throws IOException {
        String encodedUrl = Uri.encode(url, ALLOWED_URI_CHARS);
        Log.d(TAG, "Http request url: " + encodedUrl);
        HttpURLConnection conn = (HttpURLConnection) new URL(encodedUrl).openConnection();
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        //Set the properties for accept original string parameter
        conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");
        conn.setUseCaches(false);//Post request can't used cache
        
        createRequestMethod(conn, httpMethod, requestParams);
        return conn;
    }
    
    protected void createRequestMethod(HttpURLConnection conn, Method httpMethod, PostRequestParams requestParams) throws IOException {
        if(Method.POST == httpMethod){
            post(conn, requestParams);
        } else if(Method.GET == httpMethod){
            get(conn);
        } else {
            Log.w(TAG, "This HTTP method doesn't support");
        }
    }
    
    /**
     * @param conn  http request connection
     * @param requestParams  the request parameters of the POST Requests
     * @throws IOException if the request body can't be sent.
     */
    protected void post(HttpURLConnection conn, PostRequestParams requestParams) throws IOException {
        OutputStream outputStream = null;
        try {
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestMethod(Method.POST.name());
            String reqStr = requestParams.toParamsString();
            Log.d(TAG, "http post data: " + reqStr);
            if(!TextUtils.isEmpty(reqStr)){
                outputStream = conn.getOutputStream();
                outputStream.write(reqStr.getBytes("UTF-8"));
                outputStream.flush();
            }
        } catch (ProtocolException e) {
            Log.e(TAG, "Invalid HTTP method: " + Method.POST.name());
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "protocol doesn't support output");
            throw e;
        } finally {
            IoUtils.closeSilently(outputStream);
        }
    }
    
    /**
     * @param conn  http request connection
     */
    protected void get(HttpURLConnection conn) {
        try {
            conn.setDoInput(true);
            conn.setRequestMethod(Method.GET.name());
        } catch (ProtocolException e) {
            Log.e(TAG, "Invalid HTTP method: " + Method.GET.name());
        }
    }

    /**
     * @param conn Opened request connection
     * @return <b>true</b> - if data from connection is correct and should be read, <b>false</b> - if response should be ignored.
     * @throws IOException if some I/O error occurs during network request.
     */
    protected boolean shouldBeProcessed(HttpURLConnection conn) throws IOException {
        return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
    }
}

package com.belbetor.sdk.http.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A handler will be injected into HTTP request so we can handle the asynchronous request HTTP response.
 *
 */
public abstract class AsyncResponseHandler {

	private final AsyncResponseHandlerProxy handlerProxy;
	
	public AsyncResponseHandler() {
        handlerProxy = new AsyncResponseHandlerProxy(Looper.getMainLooper());
	}
	
	public final ResponseHanderInterface getResponseHanderInterface(){
		return handlerProxy;
	}

    /**
	 * Ready to send request, user should show the loading view in this callback.
	 * @param id request flag
	 */
	public abstract void onAsyncSendRequest(int id);
	
	/**
	 * The http request has success and response.
	 * @param id request flag
	 * @param content response content
	 */
	public abstract void onAsyncResponseSuccess(int id, String content);
	
	/**
	 * The http request is cancelled.
	 * @param id request flag
	 */
	public abstract void onAsyncCancel(int id);
	
	/**
	 * The http request has exception.
	 * @param id id
	 * @param exception exception
	 */
	public abstract void onAsyncException(int id, Exception exception);

	class AsyncResponseHandlerProxy extends Handler implements ResponseHanderInterface {
		private static final int ASYNC_MSG_SEND_REQUEST = 0;
		private static final int ASYNC_MSG_RESPONSE_SUCCESS = 1;
		private static final int ASYNC_MSG_CANCEL_SEND = 2;
		private static final int ASYNC_MSG_OTHER_EXCEPTION = 4;
	
		AsyncResponseHandlerProxy(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			switch (msg.what) {
			case ASYNC_MSG_SEND_REQUEST:
				onAsyncSendRequest(msg.arg1);
				break;
			case ASYNC_MSG_RESPONSE_SUCCESS:
				onAsyncResponseSuccess(msg.arg1, (String)msg.obj);
				break;
			case ASYNC_MSG_CANCEL_SEND:
				onAsyncCancel(msg.arg1);
				break;
			case ASYNC_MSG_OTHER_EXCEPTION:
				onAsyncException(msg.arg1, (Exception)msg.obj);
				break;
			default:
				onAsyncException(msg.arg1, 
						new IllegalArgumentException("This condition branch is undefined."));
				break;
			}
		}
		
		@Override
		public void onSendRequest(int flag) {
			sendMessage(obtainMessage(ASYNC_MSG_SEND_REQUEST, flag, flag));
		}

		@Override
		public void onResponseSuccess(int flag, String response) {
			sendMessage(obtainMessage(ASYNC_MSG_RESPONSE_SUCCESS, flag, flag, response));
		}
		
		@Override
		public void onCancel(int flag) {
			sendMessage(obtainMessage(ASYNC_MSG_CANCEL_SEND, flag, flag));
		}

		@Override
		public void onException(int flag, Exception ex) {
			sendMessage(obtainMessage(ASYNC_MSG_OTHER_EXCEPTION, flag, flag, ex));
		}
	}
}

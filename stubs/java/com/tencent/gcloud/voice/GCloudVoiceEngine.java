// Stand-in for the Tencent GCloud voice engine (outside code, not served); written from its one
// caller, UnityMainActivity.onCreate, only. init keeps the application context it is given and
// answers 0 when both arguments are present, else a non-zero error code.
package com.tencent.gcloud.voice;

import android.app.Activity;
import android.content.Context;

public class GCloudVoiceEngine {
	private static final int OK = 0;
	private static final int ERROR_NULL_ARGUMENT = 1;

	private static GCloudVoiceEngine instance;

	private Context appContext;

	private GCloudVoiceEngine() {
	}

	public static synchronized GCloudVoiceEngine getInstance() {
		if (instance == null) {
			instance = new GCloudVoiceEngine();
		}
		return instance;
	}

	public int init(Context appContext, Activity activity) {
		if (appContext == null || activity == null) {
			return ERROR_NULL_ARGUMENT;
		}
		this.appContext = appContext;
		return OK;
	}
}

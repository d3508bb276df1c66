// Stand-in for the Tencent GCloud voice engine (outside code, not served); written from its one
// caller, UnityMainActivity.onCreate, which ignores init's answer. init does nothing and answers 0.
package com.tencent.gcloud.voice;

import android.app.Activity;
import android.content.Context;

public class GCloudVoiceEngine {
	private static GCloudVoiceEngine instance;

	private GCloudVoiceEngine() {
	}

	public static synchronized GCloudVoiceEngine getInstance() {
		if (instance == null) {
			instance = new GCloudVoiceEngine();
		}
		return instance;
	}

	public int init(Context appContext, Activity activity) {
		return 0;
	}
}

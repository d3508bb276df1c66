// Stand-in for the Quick SDK's Application base class (outside code, not served); written from its
// caller BelbeTorApplication only, which extends it and calls the Application methods it overrides.
package com.dalvirix;

import android.app.Application;

public class GameApplication extends Application {
	public GameApplication() {
	}
}

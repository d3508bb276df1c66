// Stand-in for the Quick SDK's exit result callback (outside code, not served); written from
// QuickProxySDK's anonymous implementation only.
package com.dalvirix.notifier;

public interface ExitNotifier {
	void onSuccess();

	void onFailed(String msg, String trace);
}

// Stand-in for the Quick SDK's init result callback (outside code, not served); written from
// QuickProxySDK's anonymous implementation only.
package com.dalvirix.notifier;

public interface InitNotifier {
	void onSuccess();

	void onFailed(String msg, String trace);
}

// Stand-in for the Quick SDK's payment result callback (outside code, not served); written from
// QuickProxySDK's anonymous implementation only.
package com.dalvirix.notifier;

public interface PayNotifier {
	void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

	void onCancel(String cpOrderID);

	void onFailed(String cpOrderID, String msg, String trace);
}

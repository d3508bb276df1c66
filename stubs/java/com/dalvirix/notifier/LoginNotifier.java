// Stand-in for the Quick SDK's login result callback (outside code, not served); written from
// QuickProxySDK's anonymous implementation only.
package com.dalvirix.notifier;

import com.dalvirix.entity.UserInfo;

public interface LoginNotifier {
	void onSuccess(UserInfo user);

	void onCancel();

	void onFailed(String msg, String trace);
}

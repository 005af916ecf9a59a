// Stand-in for the DataSdk channel SDK's login listener: the calls the app implements.
package com.datasdk.notifier;

import com.datasdk.entity.UserInfo;

public interface LoginNotifier {
	void onSuccess(UserInfo user);

	void onCancel();

	void onFailed(String errCode, String errMsg);
}

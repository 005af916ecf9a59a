// Stand-in for the DataSdk channel SDK's logout listener: the calls the app implements.
package com.datasdk.notifier;

public interface LogoutNotifier {
	void onSuccess();

	void onFailed(String errCode, String errMsg);
}

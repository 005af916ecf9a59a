// Stand-in for the DataSdk channel SDK's init listener: the calls the app implements.
package com.datasdk.notifier;

public interface InitNotifier {
	void onSuccess();

	void onFailed(String errCode, String errMsg);
}

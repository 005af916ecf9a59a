// Stand-in for the DataSdk channel SDK's exit listener: the calls the app implements.
package com.datasdk.notifier;

public interface ExitNotifier {
	void onSDKExit();

	void onNoExiterProvide();
}

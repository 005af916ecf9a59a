// Stand-in for the DataSdk channel SDK's life cycle: init succeeds, and it has no exit screen.
package com.datasdk;

import android.app.Activity;

public class Sdk {
	private static final Sdk INSTANCE = new Sdk();

	public static Sdk getInstance() { return INSTANCE; }

	public void init(Activity activity) {
		DataSdk.getInstance().initNotifier.onSuccess();
	}

	public void exit(Activity activity) {
		DataSdk.getInstance().exitNotifier.onNoExiterProvide();
	}
}

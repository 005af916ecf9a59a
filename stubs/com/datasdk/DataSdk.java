// Stand-in for the DataSdk channel SDK's entry point: keeps the app's five notifiers.
package com.datasdk;

import com.datasdk.notifier.ExitNotifier;
import com.datasdk.notifier.InitNotifier;
import com.datasdk.notifier.LoginNotifier;
import com.datasdk.notifier.LogoutNotifier;
import com.datasdk.notifier.SwitchAccountNotifier;

public class DataSdk {
	private static final DataSdk INSTANCE = new DataSdk();
	InitNotifier initNotifier;
	LoginNotifier loginNotifier;
	LogoutNotifier logoutNotifier;
	SwitchAccountNotifier switchAccountNotifier;
	ExitNotifier exitNotifier;

	public static DataSdk getInstance() { return INSTANCE; }

	public DataSdk setInitNotifier(InitNotifier notifier) { initNotifier = notifier; return this; }
	public DataSdk setLoginNotifier(LoginNotifier notifier) { loginNotifier = notifier; return this; }
	public DataSdk setLogoutNotifier(LogoutNotifier notifier) { logoutNotifier = notifier; return this; }
	public DataSdk setSwitchAccountNotifier(SwitchAccountNotifier notifier) { switchAccountNotifier = notifier; return this; }
	public DataSdk setExitNotifier(ExitNotifier notifier) { exitNotifier = notifier; return this; }
}

// Stand-in for the Egret player: it joins the app's interfaces and the game script's handlers by
// name. No engine, no rendering; the game script's side is played by addCallback and call.
package org.egret.egretnativeandroid;

import android.util.Log;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.HashMap;
import java.util.Map;

public class EgretNativeAndroid implements INativePlayer {
	public final Map<String, INativeInterface> externalInterfaces = new HashMap<>();
	private final Map<String, INativeInterface> scriptCallbacks = new HashMap<>();

	@Override
	public void setExternalInterface(String name, INativeInterface handler) {
		externalInterfaces.put(name, handler);
	}

	@Override
	public void callExternalInterface(String name, String value) {
		Log.d("EgretNativeAndroid", name + ": " + value);
		INativeInterface callback = scriptCallbacks.get(name);
		if (callback != null) {
			callback.callback(value);
		}
	}

	/** The game script registers its handler for a name the app calls. */
	public void addCallback(String name, INativeInterface callback) {
		scriptCallbacks.put(name, callback);
	}

	/** The game script calls one of the app's interfaces by name. */
	public void call(String name, String value) {
		externalInterfaces.get(name).callback(value);
	}
}

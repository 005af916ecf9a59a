// Stand-in for the Egret player's interface: only what this app calls. Not the engine.
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
	void setExternalInterface(String name, INativeInterface handler);

	void callExternalInterface(String name, String value);

	interface INativeInterface {
		void callback(String value);
	}
}

/*
 * Starts the Egret player and the channel SDK, and sends the back key to JianwanJniHelper; because
 * super is not called, back no longer finishes the activity by itself.
 */
package com.xmsevenpowers.zxlm;

import android.app.Activity;
import android.os.Bundle;

import com.datasdk.Sdk;

import org.cocos2dx.plugin.JianwanJniHelper;
import org.egret.egretnativeandroid.EgretNativeAndroid;

public class MainActivity extends Activity {
	/**
	 * Public so the tests can reach the player and the interfaces registered on it.
	 */
	public EgretNativeAndroid nativeAndroid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		nativeAndroid = new EgretNativeAndroid();
		// Notifiers first, then the SDK init that reports to the init notifier.
		JianwanJniHelper.setContext(this);
		Sdk.getInstance().init(this);
	}

	@Override
	public void onBackPressed() {
		JianwanJniHelper.gameBackKey();
	}
}

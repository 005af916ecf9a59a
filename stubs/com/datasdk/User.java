// Stand-in for the DataSdk channel SDK's accounts: a guest kept on the device, no real sign-in.
package com.datasdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.datasdk.entity.GameRoleInfo;
import com.datasdk.entity.UserInfo;

import java.util.UUID;

public class User {
	private static final User INSTANCE = new User();
	private UserInfo user;
	private GameRoleInfo role;
	private boolean isCreate, isLevelUp;

	public static User getInstance() { return INSTANCE; }

	public void login(Activity activity) {
		String uid = guests(activity).getString("uid", UUID.randomUUID().toString());
		DataSdk.getInstance().loginNotifier.onSuccess(signIn(activity, uid));
	}

	/** The SDK's own switch-account action: a new guest takes the device's place. */
	public void switchAccount(Activity activity) {
		DataSdk.getInstance().switchAccountNotifier.onSuccess(signIn(activity, UUID.randomUUID().toString()));
	}

	public void logout(Activity activity) {
		if (user == null) {
			DataSdk.getInstance().logoutNotifier.onFailed("-1", "nobody is signed in");
			return;
		}
		user = null;
		DataSdk.getInstance().logoutNotifier.onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreate, boolean isLevelUp) {
		this.role = role;
		this.isCreate = isCreate;
		this.isLevelUp = isLevelUp;
		Log.d("User", "role " + role.getGameRoleID() + " create:" + isCreate + " levelUp:" + isLevelUp);
	}

	private UserInfo signIn(Activity activity, String uid) {
		guests(activity).edit().putString("uid", uid).apply();
		return user = new UserInfo(uid, UUID.randomUUID().toString());
	}

	private static SharedPreferences guests(Activity activity) {
		return activity.getSharedPreferences("datasdk", Context.MODE_PRIVATE);
	}

	public UserInfo getUser() { return user; }
	public GameRoleInfo getRole() { return role; }
	public boolean isCreate() { return isCreate; }
	public boolean isLevelUp() { return isLevelUp; }
}

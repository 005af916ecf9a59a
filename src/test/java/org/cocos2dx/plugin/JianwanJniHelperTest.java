/*
 * Under Robolectric, each test launches MainActivity, plays the game script's side through the
 * player's call and addCallback, and checks what reaches the SDK singletons or the collected
 * callbacks. Those singletons keep their state from one test to the next. The tests therefore
 * compare against the value held before a call, or clear it first, rather than assume a fresh SDK.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import com.datasdk.Extend;
import com.datasdk.Payment;
import com.datasdk.User;
import com.datasdk.entity.GameRoleInfo;
import com.datasdk.entity.OrderInfo;
import com.datasdk.entity.UserInfo;
import com.xmsevenpowers.zxlm.MainActivity;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Each job as the app joins it: MainActivity launched, the game's part played through its player. */
@RunWith(RobolectricTestRunner.class)
public class JianwanJniHelperTest {
	private MainActivity activity;
	private EgretNativeAndroid game;
	/**
	 * Every string that the game's loginCallBack and logoutCallBack handlers receive, in order of
	 * arrival; assertPlayer reads only the last one.
	 */
	private final List<String> logins = new ArrayList<>(), logouts = new ArrayList<>();

	@Before
	public void start() {
		activity = Robolectric.setupActivity(MainActivity.class);
		game = activity.nativeAndroid;
		game.addCallback("loginCallBack", logins::add);
		game.addCallback("logoutCallBack", logouts::add);
	}

	@Test
	public void startRegistersTheGameInterfacesAndInitialisesTheSdk() {
		assertEquals(new HashSet<>(Arrays.asList("ZCLogin", "ZCLogout", "ZCSdkSubmitExtendData", "pay")), game.externalInterfaces.keySet());
		// The stub's init calls the init notifier's onSuccess at once, and this log tag is how the
		// test sees that the app's notifier handled it.
		assertTrue(ShadowLog.getLogsForTag("JianwanJniHelper").stream().anyMatch(log -> log.msg.equals("SDK初始化成功")));
	}

	@Test
	public void loginSendsThePlayerToTheGame() throws Exception {
		game.call("ZCLogin", "");
		assertPlayer(User.getInstance().getUser(), logins);
	}

	@Test
	public void logoutTellsTheGameOnceOnSuccessOnly() {
		game.call("ZCLogout", ""); // signs out whoever an earlier test left signed in
		logouts.clear();
		// With nobody signed in, the stub's logout calls onFailed, which must not reach the game.
		game.call("ZCLogout", "");
		assertEquals(Arrays.asList(), logouts);
		game.call("ZCLogin", "");
		game.call("ZCLogout", "");
		assertEquals(Arrays.asList(""), logouts);
	}

	@Test
	public void switchAccountLogsTheNewPlayerIn() throws Exception {
		// Switch account starts on the SDK side, not in the game, so it calls the stub directly;
		// the new guest must arrive through loginCallBack, and no logout is sent.
		User.getInstance().switchAccount(activity);
		assertPlayer(User.getInstance().getUser(), logins);
		assertEquals(Arrays.asList(), logouts);
	}

	@Test
	public void roleReportReachesTheSdkAndBadJsonReportsNothing() {
		GameRoleInfo before = User.getInstance().getRole();
		// Unparseable JSON must leave the role untouched, so the test checks that the same
		// instance is still held.
		game.call("ZCSdkSubmitExtendData", "not json");
		assertSame(before, User.getInstance().getRole());
		// The role id comes from uid, not roleId, and isCreateRole "1" and isLvUp "0" become true
		// and false.
		game.call("ZCSdkSubmitExtendData", "{\"uid\":\"r7\",\"roleId\":\"x\",\"isCreateRole\":\"1\",\"isLvUp\":\"0\"}");
		assertEquals("r7", User.getInstance().getRole().getGameRoleID());
		assertTrue(User.getInstance().isCreate());
		assertFalse(User.getInstance().isLevelUp());
	}

	@Test
	public void payHandsTheOrderToTheSdkAndNoPriceStartsNoPayment() {
		OrderInfo before = Payment.getInstance().getLastOrder();
		// With no itemPrice, no payment starts, so the last order stays the same instance.
		game.call("pay", "{\"orderId\":\"o1\",\"roleId\":\"r7\"}");
		assertSame(before, Payment.getInstance().getLastOrder());
		game.call("pay", "{\"orderId\":\"o2\",\"itemName\":\"gems\",\"itemId\":\"g60\",\"itemPrice\":\"6.5\",\"extrasParams\":\"e\",\"uid\":\"x\",\"roleId\":\"r7\"}");
		OrderInfo order = Payment.getInstance().getLastOrder();
		// Count comes out as 1, and the amount is the parsed itemPrice 6.5.
		assertEquals(Arrays.asList("o2", "gems", "g60", "e", 1, 6.5),
				Arrays.asList(order.getCpOrderID(), order.getGoodsName(), order.getGoodsID(), order.getExtrasParams(), order.getCount(), order.getAmount()));
		assertEquals("r7", Payment.getInstance().getLastRole().getGameRoleID());
	}

	@Test
	public void backKeyAsksBeforeTheGameExits() {
		AlertDialog dialog = pressBack();
		assertEquals("游戏退出确认", shadowOf(dialog).getTitle().toString());
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		click(pressBack(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	private AlertDialog pressBack() {
		// Both events are sent because Activity calls onBackPressed only on the up event of a back
		// key it tracked on the down event.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling the main looper runs the work the click posted, so isFinishing is up to date when
		// it is checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertPlayer(UserInfo user, List<String> received) throws Exception {
		JSONObject player = new JSONObject(received.get(received.size() - 1));
		assertEquals(user.getUID(), player.getString("uin"));
		assertEquals(user.getToken(), player.getString("sessionId"));
		assertEquals(Extend.getInstance().getChannelType(), player.getString("channel"));
	}
}

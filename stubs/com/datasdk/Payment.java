// Stand-in for the DataSdk channel SDK's billing: it keeps the order and charges nothing.
package com.datasdk;

import android.app.Activity;
import android.util.Log;

import com.datasdk.entity.GameRoleInfo;
import com.datasdk.entity.OrderInfo;

public class Payment {
	private static final Payment INSTANCE = new Payment();
	private OrderInfo lastOrder;
	private GameRoleInfo lastRole;

	public static Payment getInstance() { return INSTANCE; }

	public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
		lastOrder = order;
		lastRole = role;
		Log.d("Payment", "unpaid: " + order.getCpOrderID());
	}

	public OrderInfo getLastOrder() { return lastOrder; }
	public GameRoleInfo getLastRole() { return lastRole; }
}

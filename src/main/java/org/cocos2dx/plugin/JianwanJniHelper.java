/*
 * Bridges a game script running in the Egret native player to a third-party data SDK. setContext
 * stores the activity, registers SDK notifiers for init, login, logout, account switch and exit,
 * and then publishes four named entry points (ZCLogin, ZCLogout, ZCSdkSubmitExtendData, pay) that
 * the script can call. Those calls hop onto the UI thread and forward to SDK singletons. SDK
 * results return to the script as loginCallBack or logoutCallBack calls. All state is static and
 * shared, so setContext must run before any method that touches mActivity.
 */
package org.cocos2dx.plugin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.datasdk.DataSdk;
import com.datasdk.Extend;
import com.datasdk.Payment;
import com.datasdk.Sdk;
import com.datasdk.User;
import com.datasdk.entity.GameRoleInfo;
import com.datasdk.entity.OrderInfo;
import com.datasdk.entity.UserInfo;
import com.datasdk.notifier.ExitNotifier;
import com.datasdk.notifier.InitNotifier;
import com.datasdk.notifier.LoginNotifier;
import com.datasdk.notifier.LogoutNotifier;
import com.datasdk.notifier.SwitchAccountNotifier;
import com.xmsevenpowers.zxlm.MainActivity;

import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public class JianwanJniHelper {
	private static final String TAG = "JianwanJniHelper";
	/**
	 * These callback handles start at -1 and change only through the setters, ZCLoginCallback and
	 * zctechLogout; the getters read them back.
	 */
	private static int mLoginCallbackFunc = -1;
	private static int mLogoutCallbackFunc = -1;
	/**
	 * This is set only by setContext, and every UI-thread post and native-player call goes through
	 * it, so those methods throw NullPointerException until setContext has run.
	 */
	private static MainActivity mActivity = null;
	/**
	 * Set to null when a login is cancelled or fails.
	 */
	private static String mUid;
	
	public static void setContext(Context context) {
		// A context that is not a MainActivity throws ClassCastException here, so no notifier or
		// script entry point gets registered.
		mActivity = (MainActivity)context;
    	 // Each set call returns the same builder, so all five notifiers are registered in this
    	 // one chained expression.
    	 DataSdk.getInstance().setInitNotifier(new InitNotifier() {
 			
 			@Override
 			public void onSuccess() {
 				Log.d(TAG, "SDK初始化成功");
 			}
 			
 			@Override
 			public void onFailed(String errCode, String errMsg) {
 				Log.d(TAG, "SDK初始化失败:" + errCode);
 			}
 		})
 		//设置登录监听
 		.setLoginNotifier(new LoginNotifier() {
 			@Override
 			public void onSuccess(UserInfo user) {
 				//登录成功，将用户信息回传给游戏
 				Log.d("MainActivity", "uid:" + user.getUID());
 				Log.d("MainActivity", "token:" + (user.getToken() != null ? "***" : "null"));
 				Log.d("MainActivity", "channel:" + Extend.getInstance().getChannelType());
                try {
                    // The script parses this string. Here uin is the SDK user ID, sessionId the
                    // token and channel the channel type. If building the JSON throws, nothing is
                    // sent and the script gets no login callback.
                    JSONObject params = new JSONObject();
                    params.put("uin",user.getUID());
                    params.put("sessionId",user.getToken());
                    params.put("channel",Extend.getInstance().getChannelType());
                    mActivity.nativeAndroid.callExternalInterface("loginCallBack",params.toString());
                }catch (JSONException e){
                    e.printStackTrace();
                }

 			}

 			@Override
 			public void onCancel() {
 				mUid = null;
 				Log.d(TAG, "取消登陆");
 			}

 			@Override
 			public void onFailed(String errCode, String errMsg) {
 				mUid = null;
 				Log.d(TAG, "登陆失败:" + errCode);
 			}
 		})
 		.setLogoutNotifier(new LogoutNotifier() {
 			@Override
 			public void onSuccess() {
 				
 				//注销成功，回到游戏登陆界面
 				Log.d("MainActivity", "注销成功");
                // Logout sends an empty string, since the script only needs to know it happened.
                mActivity.nativeAndroid.callExternalInterface("logoutCallBack","");
 			}

 			@Override
 			public void onFailed(String errCode, String errMsg) {
 				Log.d(TAG, "注销失败:" + errCode);
 			}
         })

 		//设置切换账号监听
 		.setSwitchAccountNotifier(new SwitchAccountNotifier() {
 			@Override
 			public void onSuccess(UserInfo user) {
 				//切换账号成功，将新用户信息回传给游戏
                 try {
                     // This sends the same keys to the same loginCallBack name as a normal login,
                     // so the script handles a switched account exactly like a fresh login.
                     JSONObject params = new JSONObject();
                     params.put("uin",user.getUID());
                     params.put("sessionId",user.getToken());
                     params.put("channel",Extend.getInstance().getChannelType());
                     mActivity.nativeAndroid.callExternalInterface("loginCallBack",params.toString());
                 }catch (JSONException e){
                     e.printStackTrace();
                 }


 			}

 			// A cancelled or failed account switch is swallowed here, and the script is never
 			// told.
 			@Override
 			public void onCancel() {
 				
 			}

 			@Override
 			public void onFailed(String errCode, String errMsg) {
 				
 			}
 		})
 		//设置退出监听
 		.setExitNotifier(new ExitNotifier() {
 			@Override
 			public void onSDKExit() {
 				//SDK确认退出后结束进程
 				android.os.Process.killProcess(android.os.Process.myPid());
 			}

 			@Override
 			public void onNoExiterProvide() {
 				//当第三方SDK没有退出提示时，由游戏弹出退出确认框
 				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                 builder.setTitle("游戏退出确认");
                 builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                     public void onClick(DialogInterface dialog, int whichButton) {
                         // The activity is finished first so it closes before the process is
                         // killed.
                         mActivity.finish();
                         android.os.Process.killProcess(android.os.Process.myPid());
                     }
                 });

                 builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                     public void onClick(DialogInterface dialog, int whichButton) {
                     }
                 });
                 builder.create().show();
 			}
 		});
         // This must come after mActivity is assigned above, because callBackInit reaches the
         // native player through it.
         callBackInit();
	}
	
	private static void callBackInit(){
		// These names are what the game script uses to call in. Renaming one breaks that call, and
		// the callback argument data carries the JSON payload where one is needed.
		mActivity.nativeAndroid.setExternalInterface("ZCLogin",new INativePlayer.INativeInterface(){
			public void callback(String data) {
                // ZCLogin and ZCLogout ignore the data argument. Only the submit and pay entries
                // pass it through as JSON.
                ZCLogin();
            }
        });

        mActivity.nativeAndroid.setExternalInterface("ZCLogout",new INativePlayer.INativeInterface(){
			public void callback(String data) {
				ZCLogout();
            }
        });

        mActivity.nativeAndroid.setExternalInterface("ZCSdkSubmitExtendData",new INativePlayer.INativeInterface(){
			public void callback(String data) {
				ZCSdkSubmitExtendData(data);
            }
        });

        mActivity.nativeAndroid.setExternalInterface("pay",new INativePlayer.INativeInterface(){
			public void callback(String data) {
				 pay(data);
            }
        });


	}
	
	/**
	 * The body is empty, so calling this has no effect.
	 */
	public static void ZCInit(String data) {
	}
	
	/**
	 * The handle is stored in the logout slot, the same as calling setLogoutCallbackFunc.
	 */
	public static void zctechLogout(int callback) {
		JianwanJniHelper.mLogoutCallbackFunc = callback;
	}
	
	public static void enterCustomerServiceCenter(String data) {
		
	}

	public static void ZCLogin() {
		//第三方调用登陆
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				 // The SDK login must start on the UI thread. Its outcome arrives asynchronously
				 // through the LoginNotifier registered in setContext.
				 User.getInstance().login(mActivity);
			}
		});
	}

    public static void ZCLoginCallback(int callback) {
        JianwanJniHelper.setLoginCallbackFunc(callback);
    }
    
	public static void setLoginCallbackFunc(int loginCallbackFunc) {
		JianwanJniHelper.mLoginCallbackFunc = loginCallbackFunc;
	}
	
	public static int getLoginCallbackFunc() {
		return JianwanJniHelper.mLoginCallbackFunc;
	}
	
	public static void setLogoutCallbackFunc(int logoutCallbackFunc) {
		JianwanJniHelper.mLogoutCallbackFunc = logoutCallbackFunc;
	}
	
	public static int getLogoutCallbackFunc() {
		return JianwanJniHelper.mLogoutCallbackFunc;
	}
    
	public static void ZCSdkSubmitExtendData(final String extendString) {
		// The raw payload is printed to stdout before parsing.
		System.out.println("ZCSdkSubmitExtendData is:" + extendString);
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
		    		// Missing keys become empty strings through optString. Malformed JSON throws,
		    		// is caught below, and the role info is then never submitted. The role ID is
		    		// read from "uid" here but from "roleId" in pay.
		    		JSONObject roleDataObj = new JSONObject(extendString);
		    		GameRoleInfo gameRole = new GameRoleInfo();
		    		gameRole.setServerID(roleDataObj.optString("serverId"));//游戏区服ID
		    		gameRole.setServerName(roleDataObj.optString("serverName"));//游戏区服名称
		    		gameRole.setGameRoleName(roleDataObj.optString("nickName"));//游戏角色名
		    		gameRole.setGameRoleID(roleDataObj.optString("uid"));//游戏角色ID
		    		gameRole.setGameBalance(roleDataObj.optString("gameRoleBalance"));//角色游戏币余额
		    		gameRole.setVipLevel(roleDataObj.optString("vip"));//VIP等级
		    		gameRole.setGameRoleLevel(roleDataObj.optString("level"));//游戏角色等级
		    		gameRole.setPartyName(roleDataObj.optString("partyName"));//游戏角色所属帮派
		    		gameRole.setRoleCreateTime(roleDataObj.optString("roleCreateTime"));//游戏角色创建时间
		    		// Only the exact text "1" counts as true. For example,
		    		// {"isCreateRole":"1","isLvUp":"0"} gives isCreateRole true and isLevelUp
		    		// false. A JSON number 1 is converted to "1" and also counts, but true or
		    		// "yes" count as false.
		    		boolean isCreateRole = roleDataObj.optString("isCreateRole").equals("1");
		    		boolean isLevelUp = roleDataObj.optString("isLvUp").equals("1");
		    		//最后两个参数: 是否创建角色、是否升级
		    		User.getInstance().setGameRoleInfo(mActivity, gameRole, isCreateRole, isLevelUp);
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void ZCLogout() {
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// 注意:注销后,游戏应该是回到登录界面,让客户重新选择登录
                User.getInstance().logout(mActivity);
			}
		});
	}
	
	public static void gameBackKey() {
		// The debug marker goes to stdout before the exit request is posted.
		System.out.println("devuser gameBackKey");
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// 退出sdk
				Sdk.getInstance().exit(mActivity);
			}
		});
	}

	public static void exitGame() {
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				System.out.println("devuser exit game");
				//退出游戏代码
                System.exit(0);
			}
		});
	}

    public static void pay(final String data) {
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                try {
                    Log.i("UserLogin","data:[" + data + "]");
                    // The whole pay payload is logged before parsing. Role fields use the same
                    // keys as the role submission, except for roleId.
                    JSONObject roleDataObj = new JSONObject(data);
                    //gameRole
                    GameRoleInfo gameRole = new GameRoleInfo();
                    gameRole.setServerID(roleDataObj.optString("serverId"));//游戏区服ID
                    gameRole.setServerName(roleDataObj.optString("serverName"));//游戏区服名称
                    gameRole.setGameRoleName(roleDataObj.optString("nickName"));//游戏角色名
                    gameRole.setGameRoleID(roleDataObj.optString("roleId"));//游戏角色ID
                    gameRole.setGameBalance(roleDataObj.optString("gameRoleBalance"));//角色游戏币余额
                    gameRole.setVipLevel(roleDataObj.optString("vip"));//VIP等级
                    gameRole.setGameRoleLevel(roleDataObj.optString("level"));//游戏角色等级
                    gameRole.setPartyName(roleDataObj.optString("partyName"));//游戏角色所属帮派
                    gameRole.setRoleCreateTime(roleDataObj.optString("roleCreateTime"));//游戏角色创建时间
                    //orderInfo
                    OrderInfo orderInfo = new OrderInfo();
                    orderInfo.setCpOrderID(roleDataObj.optString("orderId")); // 游戏方的订单号
                    orderInfo.setGoodsName(roleDataObj.optString("itemName")); // 游戏商品名
                    // The quantity is always 1, whatever the script sends.
                    orderInfo.setCount(1); // 购买商品的数量
                    // itemPrice is parsed as a double, so "6.00" becomes 6.0. A missing key gives
                    // "", which throws NumberFormatException. That is caught below and the payment
                    // never starts.
                    orderInfo.setAmount(Double.parseDouble(roleDataObj.optString("itemPrice"))); // 订单的现金总价
                    orderInfo.setGoodsID(roleDataObj.optString("itemId"));// 商品ID
				    orderInfo.setExtrasParams(roleDataObj.optString("extrasParams"));
                    Payment.getInstance().pay(mActivity, orderInfo, gameRole);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

	
}

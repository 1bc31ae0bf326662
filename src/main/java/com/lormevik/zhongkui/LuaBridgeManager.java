/*
 * Routes JSON messages between Lua scripts and the native login, payment and analytics helpers
 * through one shared instance. Lua registers a callback with luaInitial, which retains it and at
 * once sends back the platform name. Later requests arrive as JSON in callFuncs and are dispatched
 * on their "code" field. Results go back through callbackLua as {"code": n, "param": {...}}. The
 * helpers and main activity must be set before the calls that use them.
 */
package com.lormevik.zhongkui;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class LuaBridgeManager {

	Cocos2dxActivity mainActivity;

	private static LuaBridgeManager s_lbmInstance = null;
	/**
	 * Id of the retained Lua function; -1 until luaInitial runs, and only positive ids are
	 * released on replacement.
	 */
	private int luaCallbackId = -1;

	private LuaBridgeManager() {
	}

	private LoginUtils loginUtils;
	private PaymentUtils paymentUtils;
	private AnalyticsTD ana;
	/**
	 * Created lazily on first call, which also attaches a new AnalyticsTD, so getAna is non-null
	 * through this path.
	 */
	public static LuaBridgeManager getInstance() {
		if (null == s_lbmInstance) {
			s_lbmInstance = new LuaBridgeManager();
			s_lbmInstance.setAna(new AnalyticsTD());
		}

		return s_lbmInstance;
	}

	public AnalyticsTD getAna() {
		return ana;
	}

	public void setAna(AnalyticsTD ana) {
		this.ana = ana;
	}

	public LoginUtils getLoginUtils() {
		return loginUtils;
	}

	public int getLuaCallbackId() {
		return luaCallbackId;
	}

	public PaymentUtils getPaymentUtils() {
		return paymentUtils;
	}

	/**
	 * Releases any earlier retained callback before retaining the new one, so repeated
	 * initialisation keeps only one function alive; the platform message goes out after the id is
	 * stored, so it reaches the new callback.
	 */
	public static void luaInitial(int luaCallbackId) {
		Log.d("aaa", "luaInitial(int luaCallbackId)");

		LuaBridgeManager lbm = getInstance();

		int oldCallbackId = lbm.getLuaCallbackId();

		if (oldCallbackId > 0) {
			Cocos2dxLuaJavaBridge.releaseLuaFunction(oldCallbackId);
		}

		lbm.setLuaCallbackID(luaCallbackId);
		Cocos2dxLuaJavaBridge.retainLuaFunction(luaCallbackId);
		lbm.putPlatformIntoLua();
	}

	/**
	 * Unknown codes are ignored, and malformed JSON or a missing "code" or "param" key is only
	 * logged. Analytics cases pass just the nested "param" object, while the buy case passes the
	 * whole message with a null group code.
	 */
	public static void callFuncs(String json) {

		LuaBridgeManager lbm = getInstance();
		try {
			JSONObject o = new JSONObject(json);
			int code = o.getInt("code");
			Log.d("callFuncs", "code is " + code);
			switch (code) {
			case Constants.LOGIN_CODE:
				// Requires setLoginUtils beforehand; only JSONException is caught, so a null
				// helper propagates to the caller.
				lbm.getLoginUtils().login();
				break;

			case Constants.BUY_CODE:
				lbm.getPaymentUtils().buy(o, null);
				break;

			case Constants.ANA_ACCOUNT:
				lbm.getAna().setAccountID(o.getJSONObject("param"));
				break;
			case Constants.ANA_ACCOUNT_NAME:
				lbm.getAna().setAccountName(o.getJSONObject("param"));
				break;
			case Constants.ANA_LEVEL:
				lbm.getAna().setLevel(o.getJSONObject("param"));
				break;
			case Constants.ANA_GENDER:
				lbm.getAna().setGender(o.getJSONObject("param"));
				break;
			case Constants.ANA_AGE:
				lbm.getAna().setAge(o.getJSONObject("param"));
				break;
			case Constants.ANA_SERVER:
				lbm.getAna().setGameServer(o.getJSONObject("param"));
				break;
			case Constants.ANA_MISSION_START:
				lbm.getAna().missionBegin(o.getJSONObject("param"));
				break;
			case Constants.ANA_MISSION_WIN:
				lbm.getAna().missionCompleted(o.getJSONObject("param"));
				break;
			case Constants.ANA_MISSION_FAILED:
				lbm.getAna().missionFailed(o.getJSONObject("param"));
				break;
			case Constants.ANA_CHARGE_START:
				lbm.getAna().chargeRequest(o.getJSONObject("param"));
				break;
			case Constants.ANA_CHARGE_SUCCESS:
				lbm.getAna().chargeSuccess(o.getJSONObject("param"));
				break;

			default:
				break;
			}
		} catch (JSONException e) {
			Log.e("platform", "callFuncs" + e.toString());
		}
	}

	public void buyFinish(boolean success) {

		try {
			JSONObject o = new JSONObject();
			o.put("code", Constants.BUY_FINISH);

			JSONObject param = new JSONObject();
			param.put("success", success);

			o.put("param", param);

			// Sends e.g. {"code":20,"param":{"success":true}} on the calling thread rather than
			// the GL thread.
			callbackLua(o.toString(), false);

		} catch (JSONException e) {
			Log.e("buyFinish", e.toString());
		}
	}

	public void skuDetailResult(JSONObject detail) {
		JSONObject o;
		try {
			o = new JSONObject();
			o.put("code", Constants.SKU_DETAIL);

			JSONObject param = new JSONObject();
			// With a null detail the message is {"code":21,"param":{}}, with no "data" key.
			if (detail != null) {
				param.put("data", detail);
			}
			o.put("param", param);

			callbackLua(o.toString(), false);
		} catch (JSONException e) {
			Log.d("skuDetailResult", e.toString());
		}
	}

	public void loginFinish(boolean success, String userId) {
		try {
			JSONObject o = new JSONObject();
			o.put("code", Constants.LOGIN_FINISH_CODE);

			JSONObject param = new JSONObject();
			param.put("success", success);
			param.put("id", userId);
			o.put("param", param);

			callbackLua(o.toString(), false);
		} catch (JSONException e) {
			Log.e("platform", "loginFinish" + e.toString());
		}
	}

	public void setLuaCallbackID(int id) {
		this.luaCallbackId = id;
	}

	/**
	 * Defaults to the GL thread, which needs setMainActivity to have been called.
	 */
	public void callbackLua(final String script) {
		callbackLua(script, true);
	}

	public void setLoginUtils(LoginUtils loginUtils) {
		this.loginUtils = loginUtils;
	}

	public void setPaymentUtils(PaymentUtils paymentUtils) {
		this.paymentUtils = paymentUtils;
	}

	/**
	 * The GL-thread path posts the call to mainActivity and returns before Lua runs; the direct
	 * path runs the Lua function on the current thread.
	 */
	public void callbackLua(final String script, boolean useGLThread) {
		if (useGLThread) {
			mainActivity.runOnGLThread(new Runnable() {

				@Override
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
							luaCallbackId, script);
				}
			});
		} else {
			Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallbackId,
					script);
		}
	}

	public void setMainActivity(Cocos2dxActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	public void putPlatformIntoLua() {
		try {
			JSONObject o = new JSONObject();
			o.put("code", Constants.INIT_LUA);

			JSONObject param = new JSONObject();
			param.put("platform", Constants.PLATFORM_NAME);
			o.put("param", param);

			callbackLua(o.toString(), false);
		} catch (JSONException e) {
			Log.e("platform", "putPlatformIntoLua" + e.toString());
		}
	}
}

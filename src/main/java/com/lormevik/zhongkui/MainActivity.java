/*
 * Wires the LuaBridgeManager singleton to the game's activity. onCreate hands it this activity and
 * freshly initialised BLCK login and payment providers. The later lifecycle methods fetch the
 * providers back from the bridge rather than from fields, so onCreate must run first, and whatever
 * the bridge holds at that time gets the event.
 */
package com.lormevik.zhongkui;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The start: joins the engine's activity, the BLCK login and payment providers and the Lua bridge.
 */
public class MainActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LuaBridgeManager lbm = LuaBridgeManager.getInstance();
		lbm.setMainActivity(this);

		LoginUtils loginUtils = new BlckLoginUtils();
		loginUtils.initial(this);
		lbm.setLoginUtils(loginUtils);

		PaymentUtils paymentUtils = new BlckPaymentUtils();
		paymentUtils.initial(this);
		lbm.setPaymentUtils(paymentUtils);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LuaBridgeManager lbm = LuaBridgeManager.getInstance();
		// Both providers see every result, login first, and their boolean replies are ignored.
		lbm.getLoginUtils().onActivityResult(requestCode, resultCode, data);
		lbm.getPaymentUtils().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		LuaBridgeManager lbm = LuaBridgeManager.getInstance();
		lbm.getLoginUtils().onMainActivityDestroy();
		lbm.getPaymentUtils().onMainActivityDestroy();
		super.onDestroy();
	}
}

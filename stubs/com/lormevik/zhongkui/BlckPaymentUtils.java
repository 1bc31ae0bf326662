package com.lormevik.zhongkui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the BLCK platform's billing service: nothing can be paid here, so every purchase
 * answers unpaid. Each call is logged under the tag BLCK.
 */
public class BlckPaymentUtils implements PaymentUtils {

	@Override
	public void initial(Activity activity) {
		Log.i(Constants.PAYMENT_PLATFORM, "payment initial");
	}

	@Override
	public void buy(JSONObject jobject, String groupCode) {
		LuaBridgeManager.getInstance().buyFinish(false);
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(Constants.PAYMENT_PLATFORM, "payment onActivityResult " + requestCode);
		return false;
	}

	@Override
	public void onMainActivityDestroy() {
		Log.i(Constants.PAYMENT_PLATFORM, "payment onMainActivityDestroy");
	}
}

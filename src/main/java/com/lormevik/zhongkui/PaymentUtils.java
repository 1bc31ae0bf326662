/*
 * Payment provider contract: initialise with an Activity, buy from a JSON request, handle activity
 * results and main-activity destroy.
 */
package com.lormevik.zhongkui;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

public interface PaymentUtils {
	public void initial(Activity activity);

	public void buy(JSONObject jobject, String groupCode);

	public boolean onActivityResult(int requestCode, int resultCode, Intent data);

	public void onMainActivityDestroy();
}

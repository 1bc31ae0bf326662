package com.lormevik.zhongkui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the BLCK platform's sign-in service: every login succeeds as a guest, with an id
 * made once and reused. Each call is logged under the tag BLCK.
 */
public class BlckLoginUtils implements LoginUtils {

	private String guestId;

	@Override
	public void initial(Activity activity) {
		Log.i(Constants.LOGIN_PLATFORM, "login initial");
	}

	@Override
	public void login() {
		if (guestId == null) {
			guestId = UUID.randomUUID().toString();
		}
		LuaBridgeManager.getInstance().loginFinish(true, guestId);
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(Constants.LOGIN_PLATFORM, "login onActivityResult " + requestCode);
		return false;
	}

	@Override
	public void onMainActivityDestroy() {
		Log.i(Constants.LOGIN_PLATFORM, "login onMainActivityDestroy");
	}
}

/*
 * Login provider contract: initialise, start login, consume activity results, and handle
 * main-activity destroy.
 */
package com.lormevik.zhongkui;

import android.app.Activity;
import android.content.Intent;

public interface LoginUtils {
	public void initial(Activity activity);
	public void login();
	public boolean onActivityResult(int requestCode, int resultCode, Intent data);
	public void onMainActivityDestroy();
}

/*
 * Ad provider contract: initialise with an Activity, then show ads.
 */
package com.lormevik.monopoly;

import android.app.Activity;

public interface AdsUtils {
	public void initial(Activity activity);
	public void showAds();
}

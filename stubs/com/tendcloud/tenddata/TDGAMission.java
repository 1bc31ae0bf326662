package com.tendcloud.tenddata;

import android.util.Log;

/**
 * Replacement for the TDGA analytics SDK's missions: records each call with its values by logging
 * under the tag TDGA.
 */
public class TDGAMission {

	/**
	 * Only logged here; the SDK reports it.
	 */
	public static void onBegin(String missionId) {
		Log.i("TDGA", "onBegin " + missionId);
	}

	public static void onCompleted(String missionId) {
		Log.i("TDGA", "onCompleted " + missionId);
	}

	public static void onFailed(String missionId, String cause) {
		Log.i("TDGA", "onFailed " + missionId + " " + cause);
	}
}

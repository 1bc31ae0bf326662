package com.tendcloud.tenddata;

import android.util.Log;

/**
 * Replacement for the TDGA analytics SDK's charges: records each call with its values by logging
 * under the tag TDGA.
 */
public class TDGAVirtualCurrency {

	/**
	 * Only logged here; the SDK reports charges.
	 */
	public static void onChargeRequest(String orderId, String iapId, double currencyAmount,
			String currencyType, double virtualCurrencyAmount, String paymentType) {
		Log.i("TDGA", "onChargeRequest " + orderId + " " + iapId + " " + currencyAmount + " "
				+ currencyType + " " + virtualCurrencyAmount + " " + paymentType);
	}

	public static void onChargeSuccess(String orderId) {
		Log.i("TDGA", "onChargeSuccess " + orderId);
	}
}

/*
 * Forwards game analytics events to the TDGA account, mission and virtual-currency APIs, each
 * method reading its fields from a JSON object. Account setters act on the account object stored
 * by setAccountID, so that call must come first. Every method catches any exception, including a
 * missing key or a null account, and only prints the stack trace, so no failure reaches the
 * caller.
 */
package com.lormevik.zhongkui;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;

import org.json.JSONObject;

public class AnalyticsTD {

	/**
	 * Set only by setAccountID and null until then, so each setter below throws into its own catch
	 * block if called earlier.
	 */
	private TDGAAccount mAccount;
	private String packName;
	
	/**
	 * The currency type is fixed to "CNY", and the last argument is packName, which is null if
	 * setPackName was never called.
	 */
	public void chargeRequest(JSONObject json) {
		try {
			TDGAVirtualCurrency.onChargeRequest(
					json.getString("orderId"), 
					json.getString("iapId"),
					json.getDouble("currencyAmount"), 
					"CNY",
					json.getDouble("virtualCurrencyAmount"), 
					packName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void chargeSuccess(JSONObject json) {
		try {
			TDGAVirtualCurrency.onChargeSuccess(json.getString("orderId"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void missionCompleted(JSONObject json) {
		try {
			TDGAMission.onCompleted(json.getString("missionId"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void missionFailed(JSONObject json) {
		try {
			TDGAMission.onFailed(json.getString("missionId"), json.getString("cause"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void missionBegin(JSONObject json) {
		try {
			TDGAMission.onBegin(json.getString("missionId"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setAccountID(JSONObject json) {
		try {
			mAccount = TDGAAccount.setAccount(json.getString("id"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setAccountName(JSONObject json) {
		try {
			String name = json.getString("name");
			mAccount.setAccountName(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setAge(JSONObject json) {
		try {
			int age = json.getInt("age");
			mAccount.setAge(age);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setGameServer(JSONObject json) {
		try {
			String server = json.getString("server");
			mAccount.setGameServer(server);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setGender(JSONObject json) {
		try {
			int gender = json.getInt("gender");
			// Only 1 maps to MALE; any other value, e.g. 0 or 2, maps to FEMALE.
			TDGAAccount.Gender g = gender == 1 ? TDGAAccount.Gender.MALE
					: TDGAAccount.Gender.FEMALE;
			mAccount.setGender(g);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setLevel(JSONObject json) {
		try {
			int level = json.getInt("level");
			mAccount.setLevel(level);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setPackName(String packName) {
		this.packName = packName;
	}
}

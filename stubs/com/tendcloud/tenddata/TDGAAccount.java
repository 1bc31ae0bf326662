package com.tendcloud.tenddata;

import android.util.Log;

/**
 * Replacement for the TDGA analytics SDK's account: it keeps what it is given and records each
 * call with its values by logging under the tag TDGA.
 */
public class TDGAAccount {

	public enum Gender {
		MALE, FEMALE
	}

	private final String accountId;
	private String accountName;
	private int level;
	private Gender gender;
	private int age;
	private String gameServer;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		Log.i("TDGA", "setAccount " + accountId);
		return new TDGAAccount(accountId);
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
		record("setAccountName " + accountName);
	}

	public void setLevel(int level) {
		this.level = level;
		record("setLevel " + level);
	}

	public void setGender(Gender gender) {
		this.gender = gender;
		record("setGender " + gender);
	}

	public void setAge(int age) {
		this.age = age;
		record("setAge " + age);
	}

	public void setGameServer(String gameServer) {
		this.gameServer = gameServer;
		record("setGameServer " + gameServer);
	}

	/**
	 * Only logged here, whereas TalkingData's SDK sends account data to its analytics service.
	 */
	private void record(String call) {
		Log.i("TDGA", call + " for " + accountId);
	}
}

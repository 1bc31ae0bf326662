/*
 * Runs LuaBridgeManager for real under Robolectric and checks it only through ShadowLog.
 * Deliveries to Lua appear under Lua, analytics calls under TDGA, provider lifecycle calls under
 * BLCK, and each rejected request leaves a line under platform. The singleton is shared by every
 * test, so start rewires it before each one to a new activity, a fresh AnalyticsTD and callback 1.
 */
package com.lormevik.zhongkui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The bridge's uses, each through MainActivity and the bridge as the program joins them; Lua's
 * side is played by calling the bridge, and what Lua got or the analytics recorded is read from
 * the stand-ins' log.
 */
@RunWith(RobolectricTestRunner.class)
public class LuaBridgeManagerTest {

	private LuaBridgeManager lbm;

	@Before
	public void start() {
		Robolectric.buildActivity(MainActivity.class).setup();
		lbm = LuaBridgeManager.getInstance();
		lbm.setAna(new AnalyticsTD());
		LuaBridgeManager.luaInitial(1);
		// Drops setup's own lines, including the platform reply luaInitial just sent to callback
		// 1, so each test sees only what it caused.
		ShadowLog.reset();
	}

	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** What Lua got, in order. */
	private static List<String> lua() {
		List<String> got = new ArrayList<String>();
		for (String message : logs("Lua")) {
			// Keeps only strings delivered to callback 1, which skips retain and release lines and
			// "call 1 not retained" errors; "call 1 {"code":99}" becomes {"code":99}.
			if (message.startsWith("call 1 {")) {
				got.add(message.substring("call 1 ".length()));
			}
		}
		return got;
	}

	@Test
	public void startJoinsActivityAndProviders() {
		ShadowLog.reset();
		// A second build runs onCreate again and rewires the singleton to this activity, which is
		// why assertSame expects it.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class)
				.setup();
		MainActivity activity = controller.get();
		assertSame(activity, lbm.mainActivity);
		// This protected method is reachable because the test shares the package, and requestCode
		// 7 should appear in both providers' lines.
		activity.onActivityResult(7, 0, null);
		controller.destroy();
		assertEquals(List.of("login initial", "payment initial", "login onActivityResult 7",
				"payment onActivityResult 7", "login onMainActivityDestroy",
				"payment onMainActivityDestroy"), logs("BLCK"));
	}

	@Test
	public void luaInitialReleasesOldCallbackAndSendsPlatform() {
		// Registering 2 first releases 1 down to count 0, so the platform message goes only to 2.
		LuaBridgeManager.luaInitial(2);
		assertEquals(List.of("release 1 count 0", "retain 2 count 1",
				"call 2 {\"code\":1,\"param\":{\"platform\":\"BLCK\"}}"), logs("Lua"));
	}

	@Test
	public void loginRepliesWithGuestId() throws Exception {
		// Code 10 reaches BlckLoginUtils.login, whose id is a random UUID, so only its presence is
		// checked.
		LuaBridgeManager.callFuncs("{\"code\":10}");
		JSONObject reply = new JSONObject(lua().get(0));
		assertEquals(10, reply.getInt("code"));
		assertTrue(reply.getJSONObject("param").getBoolean("success"));
		assertTrue(reply.getJSONObject("param").getString("id").length() > 0);
	}

	@Test
	public void buyRepliesUnpaid() {
		LuaBridgeManager.callFuncs("{\"code\":20,\"param\":{\"sku\":\"gold\"}}");
		assertEquals(List.of("{\"code\":20,\"param\":{\"success\":false}}"), lua());
	}

	@Test
	public void skuDetailResultWrapsDetail() throws Exception {
		lbm.skuDetailResult(new JSONObject("{\"price\":6}"));
		// A null detail gives an empty param with no data key.
		lbm.skuDetailResult(null);
		assertEquals(List.of("{\"code\":21,\"param\":{\"data\":{\"price\":6}}}",
				"{\"code\":21,\"param\":{}}"), lua());
	}

	@Test
	public void callbackLuaRunsOnGlThread() {
		// runOnGLThread goes to runOnUiThread, which Android runs at once when already on the UI
		// thread, so the delivery is logged before the assert.
		lbm.callbackLua("{\"code\":99}");
		assertEquals(List.of("{\"code\":99}"), lua());
	}

	@Test
	public void analyticsAccountRecordsEachValue() {
		// 401 makes u1 the current account, and later codes record against it, hence each "for
		// u1".
		LuaBridgeManager.callFuncs("{\"code\":401,\"param\":{\"id\":\"u1\"}}");
		LuaBridgeManager.callFuncs("{\"code\":403,\"param\":{\"name\":\"Kui\"}}");
		LuaBridgeManager.callFuncs("{\"code\":404,\"param\":{\"level\":3}}");
		LuaBridgeManager.callFuncs("{\"code\":405,\"param\":{\"gender\":1}}");
		LuaBridgeManager.callFuncs("{\"code\":405,\"param\":{\"gender\":0}}");
		LuaBridgeManager.callFuncs("{\"code\":406,\"param\":{\"age\":20}}");
		LuaBridgeManager.callFuncs("{\"code\":407,\"param\":{\"server\":\"s1\"}}");
		assertEquals(List.of("setAccount u1", "setAccountName Kui for u1", "setLevel 3 for u1",
				"setGender MALE for u1", "setGender FEMALE for u1", "setAge 20 for u1",
				"setGameServer s1 for u1"), logs("TDGA"));
	}

	@Test
	public void analyticsMissionsRecordEachStep() {
		LuaBridgeManager.callFuncs("{\"code\":408,\"param\":{\"missionId\":\"m1\"}}");
		LuaBridgeManager.callFuncs("{\"code\":409,\"param\":{\"missionId\":\"m1\"}}");
		LuaBridgeManager.callFuncs("{\"code\":410,\"param\":{\"missionId\":\"m2\",\"cause\":\"boss\"}}");
		assertEquals(List.of("onBegin m1", "onCompleted m1", "onFailed m2 boss"), logs("TDGA"));
	}

	@Test
	public void analyticsChargesRecordRequestAndSuccess() {
		// The pack name set here becomes the last field of onChargeRequest, after the CNY the
		// bridge adds; amounts print as doubles, so 6 becomes 6.0.
		lbm.getAna().setPackName("gold pack");
		LuaBridgeManager.callFuncs("{\"code\":411,\"param\":{\"orderId\":\"o1\",\"iapId\":\"i1\","
				+ "\"currencyAmount\":6,\"virtualCurrencyAmount\":60}}");
		LuaBridgeManager.callFuncs("{\"code\":412,\"param\":{\"orderId\":\"o1\"}}");
		assertEquals(List.of("onChargeRequest o1 i1 6.0 CNY 60.0 gold pack", "onChargeSuccess o1"),
				logs("TDGA"));
	}

	@Test
	public void badRequestsAreDroppedAndIgnoredCodesSendNothing() {
		// Not JSON, no code, and 401 without param each leave one platform line and nothing else.
		LuaBridgeManager.callFuncs("not json");
		LuaBridgeManager.callFuncs("{\"param\":{}}");
		LuaBridgeManager.callFuncs("{\"code\":401}");
		assertEquals(3, logs("platform").size());
		// Codes 402 and 30 send nothing to Lua and record no analytics.
		LuaBridgeManager.callFuncs("{\"code\":402,\"param\":{\"type\":1}}");
		LuaBridgeManager.callFuncs("{\"code\":30,\"param\":{}}");
		assertEquals(List.of(), lua());
		assertEquals(List.of(), logs("TDGA"));
	}

	@Test
	public void analyticsFailuresRecordNothingAndGoOn() {
		// No account exists since the fresh AnalyticsTD in start, so 403 records nothing; 401
		// without id and 408 without missionId fail alike.
		LuaBridgeManager.callFuncs("{\"code\":403,\"param\":{\"name\":\"Kui\"}}");
		LuaBridgeManager.callFuncs("{\"code\":401,\"param\":{}}");
		LuaBridgeManager.callFuncs("{\"code\":408,\"param\":{}}");
		assertEquals(List.of(), logs("TDGA"));
		// A later good request still records, so earlier failures leave the bridge working.
		LuaBridgeManager.callFuncs("{\"code\":409,\"param\":{\"missionId\":\"m1\"}}");
		assertEquals(List.of("onCompleted m1"), logs("TDGA"));
	}

	@Test
	public void loginFinishWithNullIdSendsNoId() {
		lbm.loginFinish(false, null);
		assertEquals(List.of("{\"code\":10,\"param\":{\"success\":false}}"), lua());
	}
}

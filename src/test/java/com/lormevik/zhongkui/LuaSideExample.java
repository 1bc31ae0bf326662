/*
 * Has no assertions: setting ShadowLog.stream to System.out echoes every log line as it is
 * written, so Lua replies, TDGA records and BLCK calls print interleaved in call order.
 */
package com.lormevik.zhongkui;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the engine's Lua side: starts MainActivity, registers Lua callback 1, then sends each line
 * of the file named by -Dlua.requests to callFuncs, and prints the log as it goes.
 */
@RunWith(RobolectricTestRunner.class)
public class LuaSideExample {

	@Test
	public void playLuaSide() throws Exception {
		ShadowLog.stream = System.out;
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class)
				.setup();
		LuaBridgeManager.luaInitial(1);
		// Blank lines are skipped; without the lua.requests property, Paths.get receives null and
		// throws NullPointerException.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("lua.requests")))) {
			if (!line.isBlank()) {
				LuaBridgeManager.callFuncs(line);
			}
		}
		controller.destroy();
	}
}

package org.cocos2dx.lib;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the cocos2d-x engine's Lua bridge. It keeps a reference count per Lua function id
 * and logs each retain and release under the tag Lua. Calling a retained function delivers the
 * string by logging it; calling one that is not retained logs an error and delivers nothing.
 */
public class Cocos2dxLuaJavaBridge {

	private static final String TAG = "Lua";
	private static final Map<Integer, Integer> references = new HashMap<Integer, Integer>();

	public static synchronized int retainLuaFunction(int luaFunctionId) {
		int count = references.getOrDefault(luaFunctionId, 0) + 1;
		references.put(luaFunctionId, count);
		Log.d(TAG, "retain " + luaFunctionId + " count " + count);
		return count;
	}

	public static synchronized int releaseLuaFunction(int luaFunctionId) {
		int count = Math.max(references.getOrDefault(luaFunctionId, 0) - 1, 0);
		if (count == 0) {
			references.remove(luaFunctionId);
		} else {
			references.put(luaFunctionId, count);
		}
		Log.d(TAG, "release " + luaFunctionId + " count " + count);
		return count;
	}

	public static synchronized int callLuaFunctionWithString(int luaFunctionId, String value) {
		if (!references.containsKey(luaFunctionId)) {
			Log.e(TAG, "call " + luaFunctionId + " not retained");
			return 0;
		}
		// The engine's version is native and passes the string to the Lua function; here it is
		// only logged.
		Log.i(TAG, "call " + luaFunctionId + " " + value);
		return 1;
	}
}

package cn.uc.gamesdk.log;

import android.util.Log;

/**
 * 输出到Android系统日志
 */
public class LogUtil {

	public static void debug(String tag, String method, String msg) {
		Log.d(tag, method + ": " + msg);
	}

	public static void debugError(String tag, String method, String msg, Exception e) {
		Log.d(tag, method + ": " + msg, e);
	}

	public static void error(String tag, String method, String msg, Exception e) {
		Log.e(tag, method + ": " + msg, e);
	}
}

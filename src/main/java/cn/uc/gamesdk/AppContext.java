package cn.uc.gamesdk;

import android.content.Context;

/**
 * SDK的全局上下文, 游戏启动时设置一次
 */
public class AppContext {

	private static Context context;

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context ctx) {
		context = ctx.getApplicationContext();
	}
}

package cn.uc.gamesdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cn.uc.gamesdk.AppContext;

import java.util.UUID;
import java.util.function.Supplier;

/**
 * 设备标识, 系统不给的值返回空串
 */
public class DeviceIds {

	public static String getImei() {
		return read(() -> telephony().getDeviceId());
	}

	public static String getImsi() {
		return read(() -> telephony().getSubscriberId());
	}

	public static String getMac() {
		return read(() -> ((WifiManager) context().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo()
				.getMacAddress());
	}

	public static String getAndroidId() {
		return read(() -> Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	/**
	 * 首次调用时生成, 之后保持不变
	 */
	public static synchronized String getInstallId() {
		SharedPreferences prefs = context().getSharedPreferences("ucgamesdk", Context.MODE_PRIVATE);
		String id = prefs.getString("installId", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString("installId", id).apply();
		}
		return id;
	}

	private static Context context() {
		return AppContext.getContext();
	}

	private static TelephonyManager telephony() {
		return (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static String read(Supplier<String> getter) {
		try {
			String value = getter.get();
			return value == null ? "" : value;
		} catch (SecurityException e) {
			return "";
		}
	}
}

package cn.uc.gamesdk;

public class SdkInfo {

	private static final String VERSION = "1.0";

	public static String getVersion() {
		return VERSION;
	}
}

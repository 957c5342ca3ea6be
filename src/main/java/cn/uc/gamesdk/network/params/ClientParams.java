package cn.uc.gamesdk.network.params;

import android.os.Build;

import cn.uc.gamesdk.SdkInfo;

/**
 * 客户端信息
 */
public class ClientParams extends Params {

	public static final ClientParams DEFAULT = new ClientParams();

	@Key("sdkVer")
	final String sdkVer = SdkInfo.getVersion();
	@Key("api")
	final int api = Build.VERSION.SDK_INT;
}

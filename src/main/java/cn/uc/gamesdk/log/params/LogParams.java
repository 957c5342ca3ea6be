package cn.uc.gamesdk.log.params;

import android.os.Build;
import android.util.Base64;
import android.util.Log;

import cn.uc.gamesdk.AppContext;
import cn.uc.gamesdk.SdkInfo;
import cn.uc.gamesdk.util.CryptoUtil;
import cn.uc.gamesdk.util.DeviceIds;
import cn.uc.gamesdk.log.LogUtil;
import cn.uc.gamesdk.network.params.GameParams;
import cn.uc.gamesdk.network.params.Params;

import com.ta.utdid2.device.UTUtdid;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class LogParams extends Params {
	private static final String LOG_TAG = LogParams.class.getSimpleName();
	@Key("contentType")
	int contentType = 1;
	@Key("logType")
	int logType = TYPE_FLAG_64;
	@Key("content")
	String content;
	
	Params logContent;
	DeviceInfo extInfo;
	
	public LogParams(Params logContent) {
		extInfo = new DeviceInfo();
		this.logContent = logContent;
		String contentStr = buildContent(extInfo, logContent);
		content = new String(Base64.encode(CryptoUtil.encrypt(contentStr.getBytes()), Base64.NO_WRAP));
	}
	
	public LogParams(String logContent){
		// 直接传递日志内容
		content = logContent;
	}
	
	private String buildContent(DeviceInfo extInfo, Params logContent){
		JSONObject jsonObj = extInfo.toJsonObject();
		if(logContent != null){
			JSONObject content = logContent.toJsonObject();
			Iterator<String> iterator = content.keys();
			StringBuffer debugLog = new StringBuffer();
			while (iterator.hasNext()) {
				String key = iterator.next();
				try {
					Object value = content.get(key);
					jsonObj.put(key, value);
					debugLog.append(key + "=");
					if(value != null) {
						debugLog.append(value.toString());
					}
					debugLog.append("'");
				} catch (JSONException e) {
					LogUtil.error(LOG_TAG, "appendContent", "JSON转换异常", e);
				}
			}
			if(GameParams.IDENTITY.isDebugMode()) {
				if(debugLog.length() > 0)
					debugLog.deleteCharAt(debugLog.length()-1);
				Log.i("shellstat", debugLog.toString());
			}
		}
		return jsonObj.toString();
	}

	public String getContent() {
		return content;
	}

	public void setLogType(int logType) {
		this.logType = logType;
	}
	
	public int getLogType(){
		return logType;
	}
	
	private static class DeviceInfo extends Params {
		@Key("os")
		final String os = "android";
		@Key("imei")
		final String imei = DeviceIds.getImei();
		@Key("imsi")
		final String imsi = DeviceIds.getImsi();
		@Key("mac")
		final String mac = DeviceIds.getMac();
		@Key("model")
		final String model = Build.MODEL;
		@Key("brand")
		final String brand = Build.BRAND;
		@Key("device")
		final String device = Build.MANUFACTURER;
		@Key("utdid")
		final String utdid = getUtdid();
		@Key("sdkVer")
		final String sdkVer = SdkInfo.getVersion();
		@Key("gameId")
		final int gameId = GameParams.IDENTITY.getGameId();
		@Key("androidId")
		final String androidId = DeviceIds.getAndroidId();
		@Key("installId")
		final String installId = DeviceIds.getInstallId();
		private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		@Key("tm")
		String tm = dateFormat.format(Calendar.getInstance().getTime());
		@Key("api")
		final int api = Build.VERSION.SDK_INT;
		
		private String getUtdid(){
			return UTUtdid.instance(AppContext.getContext()).getValue();
		}
	}
	
	public final static int TYPE_FLAG_64 = 64;
	public final static int TYPE_FLAG_32 = 32;
	public final static int TYPE_FLAG_16 = 16;
	public final static int TYPE_FLAG_8 = 8;
	public final static int TYPE_FLAG_4 = 4;
	public final static int TYPE_FLAG_2 = 2;
	public final static int TYPE_FLAG_1 = 1;

}

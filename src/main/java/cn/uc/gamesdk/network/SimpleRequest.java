package cn.uc.gamesdk.network;

import android.text.TextUtils;

import cn.uc.gamesdk.util.JsonParser;
import cn.uc.gamesdk.log.LogUtil;
import cn.uc.gamesdk.network.http.HttpClient;
import cn.uc.gamesdk.network.http.HttpResponse;
import cn.uc.gamesdk.network.params.ClientParams;
import cn.uc.gamesdk.network.params.GameParams;
import cn.uc.gamesdk.network.params.Params;
import cn.uc.gamesdk.network.route.RouteLoader;
import cn.uc.gamesdk.network.route.UrlRouter;
import cn.uc.gamesdk.network.security.CipherProvider;
import cn.uc.gamesdk.network.security.spec.CipherSpec;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简单请求类, 完整功能包含发送、加解密、协议封装
 * 
 */
public class SimpleRequest {

	private static final String LOG_TAG = "SimpleRequest";
	
	private HttpClient httpClient;
	private String service;
	private UrlRouter hostConfig;
	private CipherProvider cipher;
	
	private SimpleRequest(String service) {
		this.service = service;
		hostConfig = RouteLoader.ensureLoaded();
		httpClient = new HttpClient();
		cipher = CipherProvider.getInstance();
	}
	
	/**
	 * 生成发送协议数据对象
	 * @return
	 */
	public static SimpleRequest build(String service) {
		return new SimpleRequest(service);
	}
	
	/**
	 * 发送http请求
	 * @param data 发送数据
	 * @return 服务器返回
	 */
	public SimpleResponse post(Params data) {
		SimpleResponse response;
		// 预处理
		String requestData = wrapRequest(data);
		LogUtil.debug(LOG_TAG, "post", "requset="+requestData);
		// 初始化秘钥
		CipherSpec spec = cipher.createSpec();
		try {
			// 加密
			byte[] requestByte = cipher.encrypt(requestData.getBytes(), spec);
			LogUtil.debug(LOG_TAG, "post", "request="+new String(requestByte));
			// 网络发送
			HttpResponse httpResponse = sendHttp(requestByte);
			// 返回值处理
			if (httpResponse.isSuccess()) {
				// 解密
				byte[] deResp = cipher.decrypt(httpResponse.getBody(), spec);
				String deRespStr = new String(deResp);
				LogUtil.debug(LOG_TAG, "post","response="+deRespStr);
				response = JsonParser.parse(deRespStr, SimpleResponse.class);
			} else {
				response = SimpleResponse.makeResponse(httpResponse.getCode(), httpResponse.getMessage());
			}
		} catch (SecurityException e) {
			LogUtil.debugError(LOG_TAG, "post", "加解密失败", e);
			response = SimpleResponse.makeResponse(-999, "加解密失败");
		} catch (Exception e){
			LogUtil.debugError(LOG_TAG, "post", "发送请求失败", e);
			response = SimpleResponse.makeResponse(-9999, "请求失败:"+e.getMessage());
		}
		return response;
	}
	
	private HttpResponse sendHttp(byte[] data) {
		String url = buildUrl();
		if (TextUtils.isEmpty(url)) {
			throw new IllegalArgumentException("post url is empty");
		}
		LogUtil.debug(LOG_TAG, "post", "url="+url);
		return httpClient.open(url).post(data);
	}

    private String buildUrl() {
		String postUrl = resolveBaseUrl();
		if (!TextUtils.isEmpty(postUrl)) {
			String query = buildQuery();
			String linkSep = "?";
			if (!postUrl.endsWith("/")) {
				postUrl = postUrl + "/";
			} 
			postUrl += service;
			if (postUrl.lastIndexOf('?') != -1) {
				linkSep = "&";
			}
			postUrl = postUrl + linkSep + query;
		}
        return postUrl;
    }

	private String resolveBaseUrl() {
		String result = "";
		if (!TextUtils.isEmpty(service)) {
			result = hostConfig.resolveUrl(service);
		} 
		return result;
	}
	
	private String buildQuery() {
		return new QueryParams().toString();
	}
	
	private String wrapRequest(Params data) {
		return new RequestEnvelope(data).toJsonObject().toString();
	}
	
	private class RequestEnvelope extends Params {
		@Key("id")
		long id = System.currentTimeMillis();
		@Key("service")
		String service = SimpleRequest.this.service;
		@Key("game")
		GameParams game = GameParams.IDENTITY;
		@Key("client")
		ClientParams client = ClientParams.DEFAULT;
		@Key("data")
		Params data;
		RequestEnvelope(Params data) {
			this.data = data;
		}
	}
	
	private class QueryParams extends Params {
		@Key("ver")
		int version = 0;
		@Key("df")
		String dataFormat = "adat";
		@Key("os")
		String os = "android";
		
		@Override
		public String toString() {
			JSONObject object = toJsonObject();
			Iterator<String> iterator = object.keys();
			StringBuilder sb = new StringBuilder();
			while (iterator.hasNext()) {
				if (sb.length() > 0) sb.append("&");
				String key = iterator.next();
				try {
					Object value = object.get(key);
					sb.append(key).append("=").append(value);
				} catch (JSONException e) {
					LogUtil.debugError(LOG_TAG, "toString", "JSON转换异常", e);
				}
			}
			return sb.toString();
		}
	}
	
}

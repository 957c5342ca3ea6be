package cn.uc.gamesdk.network;

import cn.uc.gamesdk.network.params.Params;

import org.json.JSONObject;

/**
 * 服务器返回
 */
public class SimpleResponse extends Params {

	@Key("code")
	int code;
	@Key("msg")
	String msg;
	@Key("data")
	JSONObject data;

	public static SimpleResponse makeResponse(int code, String msg) {
		SimpleResponse response = new SimpleResponse();
		response.code = code;
		response.msg = msg;
		return response;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return msg;
	}

	public JSONObject getData() {
		return data;
	}
}

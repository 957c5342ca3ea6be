package cn.uc.gamesdk.network.http;

import java.net.HttpURLConnection;

public class HttpResponse {

	private final int code;
	private final String message;
	private final byte[] body;

	HttpResponse(int code, String message, byte[] body) {
		this.code = code;
		this.message = message;
		this.body = body;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public byte[] getBody() {
		return body;
	}

	public boolean isSuccess() {
		return code == HttpURLConnection.HTTP_OK;
	}
}

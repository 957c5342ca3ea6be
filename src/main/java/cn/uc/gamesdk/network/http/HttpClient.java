package cn.uc.gamesdk.network.http;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpClient {

	private String url;

	public HttpClient open(String url) {
		this.url = url;
		return this;
	}

	/**
	 * 以POST发送数据, 连接失败时抛出UncheckedIOException
	 */
	public HttpResponse post(byte[] data) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				try (OutputStream out = conn.getOutputStream()) {
					out.write(data);
				}
				int code = conn.getResponseCode();
				byte[] body = code == HttpURLConnection.HTTP_OK ? conn.getInputStream().readAllBytes() : new byte[0];
				return new HttpResponse(code, conn.getResponseMessage(), body);
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}

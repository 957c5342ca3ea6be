package gameserver;

import cn.uc.gamesdk.network.route.RouteLoader;
import cn.uc.gamesdk.network.security.CipherProvider;
import cn.uc.gamesdk.network.security.spec.CipherSpec;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * 替身: SDK的游戏服务器在此无法获得. 本机的HTTP服务, 监听routes.properties中default的端口,
 * 用stubs/server/server.key解开请求的AES密钥和IV, 以同一密钥回答 {"code":1,"msg":"ok","data":请求的data};
 * 解不开的请求回答HTTP 400.
 */
public class StubGameServer {

	private static final int WRAPPED_LENGTH = 128;

	public static HttpServer start() throws IOException {
		int port = URI.create(RouteLoader.ensureLoaded().resolveUrl("default")).getPort();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", StubGameServer::handle);
		server.start();
		return server;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		try {
			byte[] body = exchange.getRequestBody().readAllBytes();
			CipherSpec spec = unwrap(body);
			JSONObject envelope = new JSONObject(new String(open(body, spec)));
			String reply = new JSONObject().put("code", 1).put("msg", "ok").put("data", envelope.opt("data")).toString();
			Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
			aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(spec.getKey(), "AES"), new IvParameterSpec(spec.getIv()));
			byte[] answer = aes.doFinal(reply.getBytes());
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
		} catch (Exception e) {
			exchange.sendResponseHeaders(400, -1);
		}
		exchange.close();
	}

	/**
	 * 解开一段CipherProvider加密的数据
	 */
	public static byte[] open(byte[] blob) throws Exception {
		return open(blob, unwrap(blob));
	}

	private static byte[] open(byte[] blob, CipherSpec spec) {
		return CipherProvider.getInstance().decrypt(Arrays.copyOfRange(blob, WRAPPED_LENGTH, blob.length), spec);
	}

	private static CipherSpec unwrap(byte[] blob) throws Exception {
		byte[] pkcs8 = Base64.getDecoder().decode(Files.readString(Paths.get("stubs/server/server.key")).trim());
		Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(pkcs8)));
		byte[] keyIv = rsa.doFinal(blob, 0, WRAPPED_LENGTH);
		return new CipherSpec(Arrays.copyOf(keyIv, 16), Arrays.copyOfRange(keyIv, 16, 32));
	}
}

package cn.uc.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.telephony.TelephonyManager;
import android.util.Base64;

import cn.uc.gamesdk.log.params.LogParams;
import cn.uc.gamesdk.network.SimpleRequest;
import cn.uc.gamesdk.network.SimpleResponse;
import cn.uc.gamesdk.network.params.GameParams;
import cn.uc.gamesdk.network.params.Params;
import cn.uc.gamesdk.util.JsonParser;

import com.sun.net.httpserver.HttpServer;

import gameserver.StubGameServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

	static class Score extends Params {
		@Key("score")
		int score = 7;
	}

	static class Round extends Score {
		@Key("best")
		Score best;
		@Key("name")
		String name;
	}

	@Test
	public void postComesBackThroughTheServer() throws Exception {
		HttpServer server = StubGameServer.start();
		try {
			SimpleResponse response = SimpleRequest.build("game.echo").post(new Score());
			assertEquals(1, response.getCode());
			assertEquals("ok", response.getMessage());
			assertEquals(7, response.getData().getInt("score"));
		} finally {
			server.stop(0);
		}
		assertEquals(-9999, SimpleRequest.build("").post(new Score()).getCode());
	}

	@Test
	public void logParamsEncryptsDeviceFieldsBesideThePayload() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AppContext.setContext(app);
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
		GameParams.IDENTITY.setGameId(1001);

		JSONObject json = new LogParams(new Score()).toJsonObject();
		assertEquals(1, json.getInt("contentType"));
		assertEquals(64, json.getInt("logType"));
		JSONObject content = new JSONObject(new String(StubGameServer.open(Base64.decode(json.getString("content"), Base64.DEFAULT))));
		assertEquals("android", content.getString("os"));
		assertEquals(1001, content.getInt("gameId"));
		assertEquals("860000000000001", content.getString("imei"));
		assertEquals(7, content.getInt("score"));
		assertEquals("raw", new LogParams("raw").getContent());
	}

	@Test
	public void paramsNestSuperclassFieldsAndLeaveNullsOut() throws Exception {
		Round round = new Round();
		round.best = new Score();
		JSONObject json = round.toJsonObject();
		assertEquals(7, json.getInt("score"));
		assertEquals(7, json.getJSONObject("best").getInt("score"));
		assertFalse(json.has("name"));
	}

	@Test
	public void parseFillsKeyedFieldsAndKeepsAbsentOnes() throws Exception {
		SimpleResponse response = JsonParser.parse("{\"code\":1,\"data\":{\"a\":2}}", SimpleResponse.class);
		assertEquals(1, response.getCode());
		assertEquals(2, response.getData().getInt("a"));
		assertNull(response.getMessage());
	}
}

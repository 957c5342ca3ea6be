package cn.uc.gamesdk;

import android.content.Context;
import android.os.Environment;

import cn.uc.gamesdk.log.LogRecorder;
import cn.uc.gamesdk.log.params.LogParams;
import cn.uc.gamesdk.network.SimpleRequest;
import cn.uc.gamesdk.network.SimpleResponse;
import cn.uc.gamesdk.network.params.GameParams;
import cn.uc.gamesdk.network.params.Params;

import com.sun.net.httpserver.HttpServer;

import gameserver.StubGameServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * 游戏使用本库的例子: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	static class Score extends Params {
		@Key("score")
		int score = 100;
	}

	@Test
	public void run() throws Exception {
		HttpServer server = StubGameServer.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// 游戏的Activity传入getApplicationContext()
		Context context = RuntimeEnvironment.getApplication();
		AppContext.setContext(context);
		GameParams.IDENTITY.setGameId(1001);

		LogRecorder log = LogRecorder.createInstance(context, SdkInfo.getVersion(), "example");
		log.d("Example", "run", "debug");
		log.i("Example", "run", "info");
		log.w("Example", "run", "warn", null);
		log.e("Example", "run", "error", new IllegalStateException("boom"), 1);
		log.reportStatus(1);
		SimpleResponse response = SimpleRequest.build("log.upload").post(new LogParams(new Score()));
		server.stop(0);

		try (Stream<Path> files = Files.walk(Environment.getExternalStorageDirectory().toPath())) {
			for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				System.out.println(file);
				Files.readAllLines(file).forEach(line -> System.out.println("  " + line));
			}
		}
		System.out.println(response.getCode() + " " + response.getMessage() + " " + response.getData());
	}
}

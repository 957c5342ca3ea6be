package cn.uc.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import cn.uc.gamesdk.log.LogRecorder;
import cn.uc.gamesdk.util.DeviceIds;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogRecorderTest {

	private static final String TIME = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}`";

	private final Context context = RuntimeEnvironment.getApplication();
	private final LogRecorder recorder = LogRecorder.createInstance(context, "1.0", "game");
	private final File logs = new File(Environment.getExternalStorageDirectory(), "ucgamesdk/0/logs");

	@Before
	public void setUp() {
		AppContext.setContext(context);
	}

	@Test
	public void levelsGoToTheirFilesOnExternalStorage() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		recorder.d("Main", "start", "one\ntwo");
		recorder.i("Main", "start", "info");
		recorder.w("Main", "load", "slow", null);
		recorder.e("Main", "pay", "failed", new IllegalStateException("boom"), 2);

		List<String> debug = lines(new File(logs, "debuglog"), "debug_\\d{10}\\.game\\.log");
		assertTrue(debug.get(0).matches(TIME + "Main`start`one<br>two`1\\.0"));
		assertTrue(debug.get(1).matches(TIME + "Main`start`info`1\\.0"));
		assertTrue(lines(new File(logs, "warnlog"), "warn_\\d{10}\\.game\\.log").get(0).matches(TIME + "Main`load`slow`1\\.0"));
		String error = lines(new File(logs, "errlog"), "error_\\d{12}\\.game\\.log").get(0);
		assertTrue(error, error.matches(TIME + "Main`pay`0`2````failed<br>java\\.lang\\.IllegalStateException: boom<br>.*`1\\.0"));
	}

	@Test
	public void errorGoesToFilesFolderWithoutSdcard() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		recorder.e("Main", "pay", "failed", null, 1);
		String error = lines(new File(context.getFilesDir(), "errlog"), "error_\\d{12}\\.game\\.log").get(0);
		assertTrue(error.matches(TIME + "Main`pay`0`1````failed`1\\.0"));
	}

	@Test
	public void statusLineHoldsDeviceFieldsAndExtraDataWithoutTime() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		recorder.reportStatusExt(3, Collections.singletonMap("step", "login"));
		String line = lines(new File(logs, "analog"), "anal_\\d{12}\\.game\\.log").get(0);
		List<String> fields = Arrays.asList(line.split("`"));
		assertFalse(line.matches(TIME + ".*"));
		for (String field : new String[] { "status=3", "step=login", "ver=1.0", "os=API Level-35",
				"installId=" + DeviceIds.getInstallId() })
			assertTrue(line, fields.contains(field));
	}

	private static List<String> lines(File dir, String nameRule) throws Exception {
		File[] files = dir.listFiles();
		assertEquals(1, files.length);
		assertTrue(files[0].getName(), files[0].getName().matches(nameRule));
		return Files.readAllLines(files[0].toPath());
	}
}

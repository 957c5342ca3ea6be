package cn.uc.gamesdk.log;

import android.os.Environment;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 日志格式化工具, 各字段以`分隔
 */
public class LogFormatter {

	private static final String SEP = "`";

	public static boolean isSdcardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String formatNow(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	public static String appendException(String msg, Exception e) {
		if (e == null)
			return msg;
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
		return msg + "\n" + sw;
	}

	public static String formatLog(String className, String methodName, String msg, String version) {
		return String.join(SEP, className, methodName, msg, version);
	}

	public static String formatErrorLog(String className, String methodName, String code, String errorLevel,
			String ext1, String ext2, String ext3, String msg, String version) {
		return String.join(SEP, className, methodName, code, errorLevel, ext1, ext2, ext3, msg, version);
	}

	public static String formatParams(Map<String, String> extraInfo, Map<String, String> extData) {
		StringBuilder sb = new StringBuilder();
		for (Map<String, String> map : new Map[] { extraInfo, extData }) {
			if (map == null)
				continue;
			for (Map.Entry<String, String> entry : map.entrySet()) {
				if (sb.length() > 0)
					sb.append(SEP);
				sb.append(entry.getKey()).append('=').append(entry.getValue());
			}
		}
		return sb.toString();
	}
}

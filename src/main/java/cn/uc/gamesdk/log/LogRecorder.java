package cn.uc.gamesdk.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import cn.uc.gamesdk.util.DeviceIds;
import cn.uc.gamesdk.log.types.LogType;
import cn.uc.gamesdk.log.types.StorageType;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

public class LogRecorder {

	private Context context = null;
	private String version;
	private String tag;
	private static final boolean DEBUG_ENABLED = false;
	private static final String LOG_TAG = "LogRecord";
	
	private LogRecorder(Context ctx, String version, String tag) {
		context = ctx;
		this.version = version;
		this.tag = tag;
	}
	
	/***
	 * 通过构造函数来创建实例
	 * @param ctx
	 * @param version
	 * @param tag
	 * @return
	 */
	
	public final static LogRecorder createInstance(Context ctx,String version, String tag) {
		return new LogRecorder(ctx, version, tag);
	}
	
	/****
	 * 写日志
	 * @param msg
	 * @param logType
	 * @param logFrom
	 */
	public void writeLog(String msg, LogType logType, String logFrom) {
		String path = getLogPath(logType);
		if (path != null) {
			File file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}
			String fileName = buildFileName(logType, logFrom);
			RandomAccessFile logFile = null;
			try {
				logFile = new RandomAccessFile(path + File.separator + fileName, "rw");
				logFile.seek(logFile.length());
			
				logFile.write(formatLine(msg, logType).getBytes());
			} catch (Exception e) {
				//异常不上报
			} finally {
				if(logFile != null){
					try {
						logFile.close();
					} catch (Exception e) {
					}
				}
			}
		}
	}
	
	/**
	 * 创建日志文件夹
	 * @param logType 日志类型
	 * @return
	 */
	private String getLogPath(LogType logType) {
		StorageType storage = StorageType.SDCARD;
		if (logType == LogType.ERROR || logType == LogType.STAT) {
			// 内部存储只有err日志和stat日志
			if (!LogFormatter.isSdcardAvailable()) {
				storage = StorageType.INTERNAL;
			}
		} 
		return buildDirPath(logType, storage);
	}
	
	/**
	 * @param logType
	 *            日志类型
	 * @return 日志目录
	 * @category 目录规则为：
	 *           logs\debuglog(info和debug日志的输出目录)\warnlog(warn日志的输出目录)\err
	 *           log(err日志的输出目录，SD卡不可用时存入内部空间)
	 *           \statlog(stat日志的输出目录，同样在SD卡不可用时存入内部空间)
	 */
	@SuppressLint("DefaultLocale")
	private String buildDirPath(LogType logType, StorageType storage) {
		int gameId = 0;
		String path = getStorageRoot(context, storage);
		if (path != null) {
			switch (logType) {
			case INFO:
			case DEBUG:
				path = String.format("%s/ucgamesdk/%d/logs/debuglog", path, gameId);
				break;
			case WARN:
				// warn日志仅在sd卡上
				path = String.format("%s/ucgamesdk/%d/logs/warnlog", path, gameId);
				break;
			case ERROR:
                if (storage == StorageType.SDCARD) {
                    path = String.format("%s/ucgamesdk/%d/logs/errlog", path,
                            gameId);
                } else {
                    path = String
                            .format("%s/errlog", path);
                }
				break;
			case STAT:
				if(storage == StorageType.SDCARD){
					path = String.format("%s/ucgamesdk/%d/logs/statlog", path, gameId);
				}else{
					path = String.format("%s/statlog", path);
				}
				break;
			case ANAL:
				// 分析文件在sd卡
				path = String.format("%s/ucgamesdk/%s/logs/analog", path, gameId);
				break;
			default:
				path = null;
				break;
			}
		}
		return path;
	}

	/**
	 * @param logType
	 *            日志类型：debug、info、warn、error、stat、anal
	 * @param logFrom
	 *            日志来源
	 * @return 根据日志的不同创建不用的文件名,错误、统计、分析日志按照分钟为单位，其余日志按照小时为单位，写出新的日志文件
	 */
	private String buildFileName(LogType logType, String logFrom) {
		String levelDateString = LogFormatter.formatNow("yyyyMMddkk");
		if (logType == LogType.ERROR || logType == LogType.STAT
				|| logType == LogType.ANAL) {
			levelDateString = LogFormatter
					.formatNow("yyyyMMddkkmm");
		}

		String fileName;
		switch (logType) {
		case INFO:
		case DEBUG:
			fileName = String.format("%s_%s.%s.%s", "debug", levelDateString,
					logFrom, "log");
			break;
		case WARN:
			fileName = String.format("%s_%s.%s.%s", "warn", levelDateString,
					logFrom, "log");
			break;
		case ERROR:
			fileName = String.format("%s_%s.%s.%s", "error", levelDateString,
					logFrom, "log");
			break;
		case STAT:
			fileName = String.format("%s_%s.%s.%s", "stat", levelDateString,
					logFrom, "log");
			break;
		case ANAL:
			fileName = String.format("%s_%s.%s.%s", "anal", levelDateString,
					logFrom, "log");
			break;
		default:
			fileName = String.format("%s_%s.%s.%s", "unknown", levelDateString,
					logFrom, "log");
			break;
		}

		return fileName;
	}

	private String formatLine(String msg, LogType logType) {
		StringBuffer line = new StringBuffer();
		// 除anal日志外都需要时间
		if (logType != LogType.ANAL)
			line.append(LogFormatter.formatNow("yyyy-MM-dd kk:mm:ss.SSS") + "`");
		line.append(msg + "\r\n");
		return line.toString();
	}

	private String getStorageRoot(Context ctx, StorageType storage) {
		String path = null;
		switch (storage) {
		case INTERNAL:
			if (ctx != null) {
				path = ctx.getFilesDir().getPath();
			}
			break;
		case SDCARD:
			File sdcardDir = Environment.getExternalStorageDirectory();
			if (sdcardDir != null && sdcardDir.canWrite()) {
				path = sdcardDir.getAbsolutePath();
			}
			break;
		default:
			break;
		}

		return path;
	}

	/***
	 * 打印调试信息
	 * 
	 * @param className 类名
	 * @param methodName 方法名
	 * @param msg
	 */
	public void d(String className, String methodName, String msg) {
		String content = formatContent(className, methodName, msg);

		writeLog(content, LogType.DEBUG, tag);
	}

	/***
	 * 打印详细信息
	 * 
	 * @param className 类名
	 * @param methodName 方法名
	 * @param msg
	 */
	public void i(String className, String methodName, String msg) {
		String content = formatContent(className, methodName, msg);
		writeLog(content, LogType.INFO, tag);
	}

	/***
	 * 打印警告信息
	 * 
	 * @param className 类名
	 * @param methodName 方法名
	 * @param msg
	 */
	public void w(String className, String methodName, String msg, Exception e) {
		String content = LogFormatter.appendException(msg, e);
		content = formatContent(className, methodName, content);
		writeLog(content, LogType.WARN, tag);
	}

	/***
	 * 打印错误信息
	 * 
	 * @param className 类名
	 * @param methodName 方法名
	 * @param msg
	 */
	public void e(String className, String methodName, String msg,
			Exception e, int errorLevel) {
		String content = LogFormatter.appendException(msg, e);

		// 异常信息打印
		content = LogFormatter.formatErrorLog(className, methodName, "0",
				String.valueOf(errorLevel), "", "", "", content.replace("\n", "<br>").replace("\r", ""),
				version);

		writeLog(content, LogType.ERROR, tag);
	}

	/**
	 * 上报sdk阶段
	 */

	public void reportStatus(int status) {
		reportStatusExt(status, null);
	}

	public void reportStatusCost(int status, long ns) {
		Map<String, String> extData = new HashMap<String, String>();
		extData.put("cost", String.valueOf(ns) + "ns");

		reportStatusExt(status, extData);
	}

	public void reportStatusExt(int status, Map<String, String> extData) {
		if (extraInfo == null) {
			extraInfo = new HashMap<String, String>();

			extraInfo.put("imei", DeviceIds.getImei());

			extraInfo.put("mac", DeviceIds.getMac());
			extraInfo.put("imsi", DeviceIds.getImsi());
			extraInfo.put("os", "API Level-" + Build.VERSION.SDK);
			extraInfo.put("device", Build.MANUFACTURER + " " + Build.MODEL
					+ "-" + Build.VERSION.RELEASE);
			extraInfo.put("androidId", DeviceIds.getAndroidId());
			extraInfo.put("installId", DeviceIds.getInstallId());
			extraInfo.put("ver", version);
		}

		// 阶段
		extraInfo.put("status", String.valueOf(status));
		// 将时间放在后面，保证创建logParam时的时间不是过期很久的
		extraInfo.put("tm", LogFormatter.formatNow("yyyy-MM-dd kk:mm:ss.SSS"));
		String content = LogFormatter.formatParams(extraInfo, extData);
		writeLog(content, LogType.ANAL, tag);
	}

	private final String formatContent(String className, String methodName, String msg) {
		msg = msg.replace("\n", "<br>");
		msg = msg.replace("\r", "");
		return LogFormatter.formatLog(className, methodName, msg, version);
	}
	
	private Map<String, String> extraInfo = null;

}

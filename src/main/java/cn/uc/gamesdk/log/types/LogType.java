package cn.uc.gamesdk.log.types;

public enum LogType {
	DEBUG, INFO, WARN, ERROR, STAT, ANAL
}

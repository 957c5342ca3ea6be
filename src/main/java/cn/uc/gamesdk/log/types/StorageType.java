package cn.uc.gamesdk.log.types;

public enum StorageType {
	SDCARD, INTERNAL
}

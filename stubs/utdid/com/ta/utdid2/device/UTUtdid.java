package com.ta.utdid2.device;

import android.content.Context;

import java.util.UUID;

/**
 * 替身: 阿里巴巴的设备标识SDK(utdid)在此无法获得. 本进程首次加载时生成一个随机标识, 之后一直返回它.
 */
public class UTUtdid {

	private static final UTUtdid INSTANCE = new UTUtdid();
	private final String value = UUID.randomUUID().toString().replace("-", "");

	public static UTUtdid instance(Context context) {
		return INSTANCE;
	}

	public String getValue() {
		return value;
	}
}

package cn.uc.gamesdk.util;

import android.util.Base64;

public class JsonCodec {

	public static byte[] encode(byte[] data) {
		return Base64.encode(data, Base64.NO_WRAP);
	}
}

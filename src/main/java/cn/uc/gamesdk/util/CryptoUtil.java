package cn.uc.gamesdk.util;

import cn.uc.gamesdk.network.security.CipherProvider;

public class CryptoUtil {

	/**
	 * 用新生成的密钥加密, 服务器可单独解开
	 */
	public static byte[] encrypt(byte[] data) {
		CipherProvider cipher = CipherProvider.getInstance();
		return cipher.encrypt(data, cipher.createSpec());
	}
}

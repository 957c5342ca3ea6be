package cn.uc.gamesdk.network.security;

import android.util.Base64;

import cn.uc.gamesdk.network.security.spec.CipherSpec;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密: 数据用AES/CBC加密, AES密钥和IV用服务器的RSA公钥包裹后放在数据前面
 */
public class CipherProvider {

	private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCjCOVy9/of4IlI65pxP5D5+MmJFXR+GdYc1lUMPftn7YqXMjFH7ci6H56kELGlvE5b5ov98EYLcoOV1A9erDf3IGvHkvTh9s0ikfusNqKmIOtojGs09Vdnsvy7h7AVtAclLhu1Y+Iwj5X2/BsiipDvv/bQFV/vtcp0ZblfEEUKBwIDAQAB";
	private static final CipherProvider INSTANCE = new CipherProvider();
	private final SecureRandom random = new SecureRandom();

	public static CipherProvider getInstance() {
		return INSTANCE;
	}

	public CipherSpec createSpec() {
		byte[] key = new byte[16];
		byte[] iv = new byte[16];
		random.nextBytes(key);
		random.nextBytes(iv);
		return new CipherSpec(key, iv);
	}

	public byte[] encrypt(byte[] data, CipherSpec spec) {
		try {
			Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
					.generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT))));
			rsa.update(spec.getKey());
			byte[] head = rsa.doFinal(spec.getIv());
			byte[] body = aes(Cipher.ENCRYPT_MODE, spec).doFinal(data);
			byte[] result = new byte[head.length + body.length];
			System.arraycopy(head, 0, result, 0, head.length);
			System.arraycopy(body, 0, result, head.length, body.length);
			return result;
		} catch (GeneralSecurityException e) {
			throw new SecurityException(e);
		}
	}

	public byte[] decrypt(byte[] data, CipherSpec spec) {
		try {
			return aes(Cipher.DECRYPT_MODE, spec).doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new SecurityException(e);
		}
	}

	private static Cipher aes(int mode, CipherSpec spec) throws GeneralSecurityException {
		Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
		aes.init(mode, new SecretKeySpec(spec.getKey(), "AES"), new IvParameterSpec(spec.getIv()));
		return aes;
	}
}

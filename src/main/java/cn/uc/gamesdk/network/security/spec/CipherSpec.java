package cn.uc.gamesdk.network.security.spec;

/**
 * 一次请求的AES密钥和IV
 */
public class CipherSpec {

	private final byte[] key;
	private final byte[] iv;

	public CipherSpec(byte[] key, byte[] iv) {
		this.key = key;
		this.iv = iv;
	}

	public byte[] getKey() {
		return key;
	}

	public byte[] getIv() {
		return iv;
	}
}

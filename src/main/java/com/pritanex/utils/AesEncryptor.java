package com.pritanex.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密(AES/ECB/PKCS5Padding，密钥为16字节字符串，密文为Base64)
 */
public class AesEncryptor {

	private static AesEncryptor instance = null;

	public static AesEncryptor getInstance() {
		if (instance == null) {
			instance = new AesEncryptor();
		}
		return instance;
	}

	public String encrypt(String key, String content) throws Exception {
		Cipher cipher = createCipher(Cipher.ENCRYPT_MODE, key);
		byte[] data = cipher.doFinal(content.getBytes("utf-8"));
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public String decrypt(String key, String content) throws Exception {
		Cipher cipher = createCipher(Cipher.DECRYPT_MODE, key);
		byte[] data = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
		return new String(data, "utf-8");
	}

	private Cipher createCipher(int mode, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key.getBytes("utf-8"), "AES"));
		return cipher;
	}
}

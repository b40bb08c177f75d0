/*
 * Stateless singleton that encrypts UTF-8 text with a key built from the UTF-8 bytes of the key
 * text and returns Base64; init throws unless the key is 16, 24 or 32 bytes long.
 */
package com.app.baseframework.net.crypt;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密（AES/ECB/PKCS5Padding，结果为 Base64 文本）
 */
public class AESCrypt {

	private static final AESCrypt INSTANCE = new AESCrypt();

	private AESCrypt() {
	}

	public static AESCrypt getInstance() {
		return INSTANCE;
	}

	/**
	 * @param key 16 字节（AES-128）密钥文本
	 * @param plainText 明文，空串也可加密
	 */
	public String encrypt(String key, String plainText) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
		// PKCS5 padding always adds 1 to 16 bytes, so an empty plaintext produces one 16-byte
		// block, which is 24 Base64 characters.
		return Base64.encodeBytes(cipher.doFinal(plainText.getBytes("UTF-8")));
	}
}

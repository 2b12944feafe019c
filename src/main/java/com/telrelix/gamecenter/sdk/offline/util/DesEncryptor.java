/*
 * Encrypts a string with DES, using a key built from the bytes of the constructor string, and
 * returns the ciphertext as Base64 text.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class DesEncryptor {
	private byte[] key;

	public DesEncryptor(String paramString) {
		// getBytes uses the platform default charset. DESKeySpec later reads the first 8 bytes and
		// throws InvalidKeyException if fewer than 8 are present.
		this.key = paramString.getBytes();
	}

	public final String encrypt(String paramString) throws InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		byte[] arrayOfByte = paramString.getBytes();
		SecureRandom localSecureRandom = new SecureRandom();
		DESKeySpec localDESKeySpec = new DESKeySpec(this.key);
		SecretKey localSecretKey = SecretKeyFactory.getInstance("DES")
				.generateSecret(localDESKeySpec);
		// With plain "DES", the mode and padding come from the provider's defaults.
		Cipher localCipher = Cipher.getInstance("DES");
		// Mode 1 is ENCRYPT_MODE.
		localCipher.init(1, localSecretKey, localSecureRandom);
		arrayOfByte = localCipher.doFinal(arrayOfByte);

		if (arrayOfByte == null) return null;
		// Base64 flag 0 is DEFAULT, which breaks lines every 76 characters and ends the output
		// with a newline.
		return new String(Base64.encode(arrayOfByte, 0));
	}
}

/*
 * Wraps javax.crypto AES in ECB mode with PKCS5 padding for string round trips. encrypt turns
 * UTF-8 text into single-line Base64 ciphertext, and decrypt reverses it when given the same key
 * string, whose UTF-8 bytes are the raw key. Every exception is logged through handleException.
 * encrypt and decrypt then return null, while aesEncrypt returns an empty string. aesEncrypt takes
 * key bytes directly and encodes with Base64Util instead of android.util.Base64.
 */
package com.fenritor.app.common.utils;

import android.util.Base64;
import android.util.Log;

import com.fenritor.app.base.util.Base64Util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    private static final String TAG = AESUtils.class.getSimpleName();

    private static final String KEY_ALGORITHM = "AES";
    private static final String CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";
    private final static Charset CHARSET_UTF8 = StandardCharsets.UTF_8;

    /**
     * The key's UTF-8 byte length must be a valid AES size (16, 24 or 32), or init throws and null
     * is returned. A null key or null data also ends in the catch and returns null.
     */
    public static String encrypt(String key, String data) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(CHARSET_UTF8), KEY_ALGORITHM);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            byte[] encryptResultBytes = cipher.doFinal(data.getBytes(CHARSET_UTF8));
            return base64Encode(encryptResultBytes);
        } catch (Exception e) {
            handleException("encrypt", e);
            return null;
        }
    }

    /**
     * Expects Base64 without line breaks, as encrypt produces it. Malformed Base64, a bad key size
     * or a padding failure during doFinal is caught and yields null.
     */
    public static String decrypt(String key, String data) {
        try {
            byte[] srcBytes = base64Decode(data);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(CHARSET_UTF8), KEY_ALGORITHM);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] decryptResultBytes = cipher.doFinal(srcBytes);
            return new String(decryptResultBytes, CHARSET_UTF8);
        } catch (Exception e) {
            handleException("decrypt", e);
            return null;
        }
    }

    /**
     * NO_WRAP keeps the output on one line, so it matches the NO_WRAP decoding in base64Decode.
     */
    public static String base64Encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] base64Decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }

    private static void handleException(String action, Exception exception) {
        exception.printStackTrace();
        Log.e(TAG, action + "---->" + exception);
    }

    /**
     * Returns "" on failure. Any successful result is non-empty, since padding gives even empty
     * data one 16-byte block, so "" can only mean an error.
     */
    public static String aesEncrypt(String data, byte[] key) {
        String encryptedData = "";
        try {

            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            byte[] encryptResultBytes = cipher.doFinal(data.getBytes("UTF-8"));
            encryptedData = Base64Util.encodeBase64(encryptResultBytes);
        } catch (Exception e) {
            handleException("encrypt", e);
        }
        return encryptedData;
    }
}

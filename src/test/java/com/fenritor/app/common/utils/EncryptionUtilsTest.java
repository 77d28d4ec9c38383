/*
 * Round-trips the sign-in payload through AESUtils. The string-key and byte-key entry points must
 * give the same ciphertext, and decrypt must return the original text.
 */
package com.fenritor.app.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** Sign-in sends AES(md5(account) + "@BYW@" + password); the server reads it back with the same key. */
@RunWith(RobolectricTestRunner.class)
public class EncryptionUtilsTest {

    @Test
    public void signInPasswordDecryptsWithTheSameKey() {
        String key = "AES_KEY_16_BYTES";
        // The payload is the account's md5, then the @BYW@ separator, then the password.
        String data = EncryptionUtils.md5("zhangsan") + "@BYW@" + "Zs@123456";

        String encrypted = AESUtils.encrypt(key, data);

        assertEquals(encrypted, AESUtils.aesEncrypt(data, key.getBytes(StandardCharsets.UTF_8)));
        assertEquals(data, AESUtils.decrypt(key, encrypted));
    }
}

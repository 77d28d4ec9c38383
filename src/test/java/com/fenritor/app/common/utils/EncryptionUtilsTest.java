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
    public void md5IsLowerCaseHexOfUtf8() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", EncryptionUtils.md5(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", EncryptionUtils.md5("abc"));
        assertEquals(32, EncryptionUtils.md5("张三").length());
    }

    @Test
    public void signInPasswordDecryptsWithTheSameKey() {
        String key = "AES_KEY_16_BYTES";
        String data = EncryptionUtils.md5("zhangsan") + "@BYW@" + "Zs@123456";

        String encrypted = AESUtils.encrypt(key, data);

        assertEquals(encrypted, AESUtils.aesEncrypt(data, key.getBytes(StandardCharsets.UTF_8)));
        assertEquals(data, AESUtils.decrypt(key, encrypted));
    }
}

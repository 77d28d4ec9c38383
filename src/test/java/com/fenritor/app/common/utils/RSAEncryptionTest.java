/*
 * Round-trips a JSON text that spans several RSA blocks, encrypting it with a fresh pair's public
 * key and decrypting it with that pair's private key.
 */
package com.fenritor.app.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;

/** The sign-in request's appParams: encrypted in 117-byte blocks with the public key, read back with the private one. */
@RunWith(RobolectricTestRunner.class)
public class RSAEncryptionTest {

    @Test
    public void multiBlockContentRoundTrips() throws Exception {
        KeyPair keyPair = RSAUtil.getKeyPair();
        StringBuilder json = new StringBuilder("{\"account\":\"staff01\",\"items\":[");
        // Forty items make 381 ASCII bytes (30 prefix, 70 for item0 to item9, 240 for item10 to
        // item39, 39 commas, 2 closing), which is four 117-byte blocks with 30 bytes in the last.
        for (int i = 0; i < 40; i++) json.append(i == 0 ? "" : ",").append("\"item").append(i).append('"');
        String content = json.append("]}").toString();

        String encrypted = RSAEncryption.rsaEncrypt(content, RSAUtil.getPublicKey(keyPair));

        assertNotEquals("", encrypted);
        assertEquals(content, RSAUtil.RsaDecrypt(encrypted, RSAUtil.getPrivateKey(keyPair)));
    }
}

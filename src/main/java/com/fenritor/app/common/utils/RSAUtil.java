/*
 * Static RSA helpers using PKCS#1 padding. They create 2048-bit key pairs, convert keys to and
 * from Base64 strings (public keys as X.509, private keys as PKCS#8), and encrypt or decrypt byte
 * arrays. RsaDecrypt decrypts Base64 ciphertext block by block into a string. string2PublicKey is
 * what RSAEncryption uses to read its key.
 */
package com.fenritor.app.common.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {

    /**
     * 初始化密钥
     *
     * @throws Exception
     */
    public static KeyPair getKeyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    /**
     * 获取公钥
     */
    public static String getPublicKey(KeyPair keyPair) {
        // getEncoded on an RSA public key yields the X.509 form that string2PublicKey parses back.
        PublicKey publicKey = keyPair.getPublic();
        byte[] bytes = publicKey.getEncoded();
        return byte2Base64(bytes);
    }

    /**
     * 获取私钥
     */
    public static String getPrivateKey(KeyPair keyPair) {
        // The PKCS#8 encoding here is the form string2PrivateKey expects.
        PrivateKey privateKey = keyPair.getPrivate();
        byte[] bytes = privateKey.getEncoded();
        return byte2Base64(bytes);
    }

    /**
     * 将base64编码后的公钥字符串转成PublicKey实例
     *
     * @throws Exception
     */
    public static PublicKey string2PublicKey(String publicKey) throws Exception {
        byte[] keyBytes = base642Byte(publicKey);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(keySpec);
    }

    /**
     * 将base64编码后的私钥字符串转成PrivateKey实例
     *
     * @throws Exception
     */
    public static PrivateKey string2PrivateKey(String privateKey) throws Exception {
        byte[] keyBytes = base642Byte(privateKey);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePrivate(keySpec);
    }

    /**
     * 公钥加密
     */
    public static byte[] publicEncrypt(byte[] data, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] bytes = cipher.doFinal(data);
        return bytes;
    }

    /**
     * 私钥解密
     */
    public static byte[] privateDecrypt(byte[] data, PrivateKey privateKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] bytes = cipher.doFinal(data);
        return bytes;
    }

    /**
     * 字节数组转Base64字符串
     */
    public static String byte2Base64(byte[] bytes) {
        // DEFAULT inserts line breaks in long output, so a string from this method is multi-line.
        String base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
        return base64;
    }

    /**
     * Base64字符串转字节数组
     */
    public static byte[] base642Byte(String base64) throws IOException {
        // Bad Base64 makes Android's decoder throw IllegalArgumentException, not the declared
        // IOException.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return bytes;
    }


    /**
     * 私钥解密
     */
    public static String RsaDecrypt(String enStr,String privateKey) {
        // 对密文进行解密
        byte[] dataBytes = null;
        try {
            PrivateKey privateKeyFact = string2PrivateKey(privateKey);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKeyFact);
            byte[] encrypedData = base642Byte(enStr);
            int inputLen = encrypedData.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // 对数据分段解密
            int offset = 0; //偏移量
            int i = 0;
            // 256 bytes is one ciphertext block for a 2048-bit key, the size getKeyPair generates.
            // Worked example: 512 bytes of ciphertext are decrypted as blocks at offsets 0 and
            // 256, and each block's plaintext is appended to out.
            int maxEncryptBlock = 256; //每次解密的最大字节数
            while (inputLen - offset > 0) {
                byte[] cache;
                if (inputLen - offset > maxEncryptBlock) {
                    cache = cipher.doFinal(encrypedData, offset, maxEncryptBlock);
                } else {
                    cache = cipher.doFinal(encrypedData, offset, inputLen - offset);
                }
                out.write(cache, 0, cache.length);
                i++;
                // The offset is recomputed from the block count rather than incremented: after the
                // first block i is 1 and the offset is 256.
                offset = i * maxEncryptBlock;
            }
            dataBytes = out.toByteArray();
            out.close();
        } catch (Exception e) {
            // Any failure is only printed. dataBytes stays null, so the method returns null
            // instead of throwing.
            e.printStackTrace();
        }
        return dataBytes == null ? null : new String(dataBytes);
    }
}

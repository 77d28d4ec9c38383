/*
 * Encrypts a string with an RSA public key given as Base64 text. The input is cut into chunks that
 * fit PKCS#1 padding, each chunk is encrypted, the ciphertext blocks are joined, and the result is
 * Base64-encoded into one line.
 */
package com.fenritor.app.common.utils;

import android.util.Base64;
import android.util.Log;

import java.security.PublicKey;
import java.util.Arrays;

import javax.crypto.Cipher;

public class RSAEncryption {

    private static final String TAG = "RSAEncryption";

    public static String rsaEncrypt(String content,String publicKeyStr){
        String encryptString = "";
        try {
            PublicKey publicKey = RSAUtil.string2PublicKey(publicKeyStr);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // Uses the platform default charset; RSAUtil.RsaDecrypt rebuilds the string with the
            // default charset too.
            byte[] srcBytes = content.getBytes();
            int keySize = 117; // 因为加密是分段加密，所以计算长度要减11个字节
            int size = srcBytes.length;  // 计算出长度
            System.out.println("加密字节数：" + size);
            byte[] allDatas = new byte[0];
            int i=0;
            // Worked example: 250 input bytes produce chunks of 117, 117 and 16, so doFinal runs
            // three times. Each call yields one key-length ciphertext block. Empty content skips
            // the loop and returns "". doFinal resets the cipher, so the same instance can encrypt
            // every chunk.
            while (size - i > 0){
                byte[] temp;
                if(size - i > keySize){
                    temp = cipher.doFinal(srcBytes,i,keySize);
                    i += keySize;
                }else {
                    temp = cipher.doFinal(srcBytes,i,size - i);
                    i = size;
                }
                // Grows the output array by the block length, then copies the new block onto its
                // end.
                allDatas = Arrays.copyOf(allDatas,allDatas.length + temp.length);
                System.arraycopy(temp,0,allDatas, allDatas.length-temp.length, temp.length);
            }
            encryptString = Base64.encodeToString(allDatas, Base64.DEFAULT);
        } catch (Exception ex) {
            System.out.println(ex.toString());
            System.out.println("rsaEncrypt error:"+ex.getMessage());
            // Any failure, whether a bad key string or an encryption error, is rethrown as an
            // unchecked IllegalStateException, so callers do not receive a partial result.
            throw new IllegalStateException("rsaEncrypt error", ex);
        }
        // Base64.DEFAULT wraps lines and ends with a newline, so tabs, CR and LF are removed to
        // give a single-line string.
        String result = encryptString.replaceAll("[\\t\\n\\r]","");
        Log.i(TAG,"加密的结果:" + result);
        return result;
    }
}

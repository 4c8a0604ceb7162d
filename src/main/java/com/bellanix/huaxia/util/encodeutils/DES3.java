/*
 * Encrypts and decrypts strings with Triple DES in CBC mode with PKCS5 padding. encode encrypts
 * the UTF-8 bytes and emits Base64 without line breaks, and decode reverses those steps. Each call
 * builds a fresh Cipher from the class's fixed key and IV, so calls share no cipher state.
 */
package com.bellanix.huaxia.util.encodeutils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 文件描述：接口加解密（3DES/CBC，结果为Base64文本），客户端与服务端共用
 */
public class DES3 {
    private static final String secretKey = "huaxia@bellanix#appClient";
    private static final String iv = "01234567";

    public static String encode(String plainText) throws Exception {
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decode(String encryptText) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encryptText, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws Exception {
        // DESedeKeySpec takes the first 24 bytes of the key's UTF-8 encoding and throws
        // InvalidKeyException if there are fewer.
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        // CBC with DESede needs an 8-byte IV, and init fails with any other length. Input not made
        // with the same key and IV usually fails in doFinal with a padding error, which reaches
        // the caller as an Exception.
        cipher.init(mode, SecretKeyFactory.getInstance("DESede").generateSecret(spec), new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}

/*
 * Decrypts a Base64-encoded AES/CBC/PKCS5 ciphertext using the class's stored key and IV, and
 * gives back UTF-8 text.
 */
package com.ixnoria.live.ui.subscription;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    private static String key = "";
    private static String iv = "";

    public static String decrypt(String value) {
        try {
            byte[] raw = key.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
            byte[] original = cipher.doFinal(Base64.decode(value, Base64.DEFAULT));
            return new String(original, "utf-8");
        } catch (Exception e) {
            // Any failure, whether in decoding, key setup or padding, returns the input unchanged,
            // so callers always get a string back and cannot tell whether it was decrypted.
            return value;
        }
    }
}

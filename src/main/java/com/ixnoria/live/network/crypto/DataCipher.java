/*
 * Encrypts strings with AES in CBC mode with PKCS5 padding and returns Base64 text. encryptText
 * turns the text and key into UTF-8 bytes, encrypt and doCipher run the cipher, and Base64Codec
 * formats the result. encryptSafely wraps encryptText and returns an empty string when any of its
 * declared checked exceptions occurs.
 */
package com.ixnoria.live.network.crypto;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DataCipher {

    public static String encryptText(String plain_text, String key) throws InvalidKeyException,
            NoSuchAlgorithmException,
            NoSuchPaddingException,
            InvalidAlgorithmParameterException,
            IllegalBlockSizeException,
            BadPaddingException,
            UnsupportedEncodingException {
        byte[] clearText = plain_text.getBytes("UTF-8");
        // The key's UTF-8 bytes must be 16, 24 or 32 bytes long for AES, or cipher.init throws
        // InvalidKeyException.
        byte[] cipherText = encrypt(clearText, key.getBytes("UTF-8"));
        // Ciphertext is a multiple of 16 bytes: 16 or 32 bytes encode without spaces, while 48 or
        // more get a space every 60 characters. For example, 5 text bytes pad to one block and
        // give 24 characters ending in "==".
        return Base64Codec.encode(cipherText);
    }

    public static byte[] encrypt(byte[] data, byte[] key) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        return doCipher(data, key, Cipher.ENCRYPT_MODE);
    }

    private static byte[] doCipher(byte[] data, byte[] key, int mode) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        // The IV is the UTF-8 bytes of a fixed 16-character string, so the same text and key
        // always produce the same output.
        String iv = "0101010101010101";
        byte[] public_iv = iv.getBytes("UTF-8");
        IvParameterSpec ivspec = new IvParameterSpec(public_iv);
        // A new Cipher is created on each call, so concurrent callers share no cipher state.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, keySpec, ivspec);
        return cipher.doFinal(data);
    }

    /**
     * Successful output is never empty (at least 24 characters), so "" marks failure. Listed
     * checked exceptions are printed and swallowed; unchecked ones, such as a NullPointerException
     * from a null argument, still propagate.
     */
    public static String encryptSafely(String plain_text, String key) {
        try {
            return encryptText(plain_text, key);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }
}

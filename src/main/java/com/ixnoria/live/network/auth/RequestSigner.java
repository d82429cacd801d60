/*
 * Signs a request: toParamList turns the map into key=value strings, joinParams sorts them and
 * joins them with &, and sign puts the upper-cased method, that string and the secret on three
 * newline-separated lines before md5Hex hashes them. For method get, parameters {b=2, a=1} and
 * secret s, the signed text is "GET\na=1&b=2\ns". The result is Base64 of the 32-character
 * lowercase hex MD5 digest, so it is always 44 characters with one '=' and no spaces.
 */
package com.ixnoria.live.network.auth;

import com.ixnoria.live.network.crypto.Base64Codec;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class RequestSigner {
    private static List<String> toParamList(Map<String, String> params) {
        List<String> paramList = new ArrayList<>();
        // A null map yields an empty list, so the middle line of the signed text is empty.
        if(params != null) {
            for(String key : params.keySet()) {
                paramList.add(key + "=" + params.get(key));
            }
        }
        return paramList;
    }
    
    private static String joinParams(List<String> paramList) {
        // Sorting compares whole "key=value" strings, not keys alone, so "a1=2" sorts before "a=1"
        // because '1' is below '='.
        Collections.sort(paramList, new KeyComparator());
        String joinString = "";
        for(int index=0; index<paramList.size(); index++) {
            joinString += paramList.get(index);
            if(index != paramList.size() - 1) {
                joinString += "&";
            }
        }
        return joinString;
    }
    
    private static String md5Hex(String input) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(input.getBytes("UTF-8"));
        byte[] digest = md5.digest();
        StringBuffer buffer = new StringBuffer();
        for(int i=0; i<digest.length; i++) {
            int b = digest[i] & 0xFF;
            // Pads bytes below 0x10 to two digits, which keeps the hex string at exactly 32
            // characters.
            if(b < 0x10) {
                buffer.append("0");
            }
            buffer.append(Integer.toHexString(b));
        }
        input = buffer.toString().toLowerCase();
        // Base64 is applied to the hex text, not to the raw 16-byte digest.
        return Base64Codec.encode(input.getBytes());
    }
    
    public static String sign(String method, Map<String, String> params, String secret) throws Exception {
        String source = method.toUpperCase() + "\n" + joinParams(toParamList(params)) + "\n" + secret;
        return md5Hex(source);
    }
    
    private static class KeyComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return this.compareStrings((String) o1, (String) o2);
        }

        public int compareStrings(String s1, String s2) {
            return s1.compareTo(s2);
        }
    }
}

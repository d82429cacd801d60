/*
 * Produces MD5 hex digests. md5Salted hashes a string with a fixed suffix appended and returns 16
 * uppercase hex characters. md5OfFile streams a file through md5OfStream and returns the full
 * 32-character lowercase digest. Failures give null from md5Salted and an empty string from the
 * file methods.
 */
package com.cloud.im.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Utils {

    /**
     * @description: md5加盐
     */
    public static String md5Salted(String str) {
        String md5 = null;
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            // 字符串加盐
            String username = str + "#&myapp^%";
            // getBytes without a charset uses the platform default, so for non-ASCII input the
            // digest depends on that default.
            byte[] btInput = username.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();

            // 把摘要转换成十六进制字符串形式
            int j = md.length;
            char str1[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to int before the shift, but masking with 0xf keeps
                // only the wanted nibble: 0xAB (-85) gives A, then B.
                str1[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str1[k++] = hexDigits[byte0 & 0xf];
            }
            // 十六进制为32位，截取中间16位
            String password = new String(str1).substring(8, 24);
            // Takes characters 8 to 23 of the 32-digit string, so the result is always 16
            // characters.
            return password;
        } catch (Exception e) {
            e.printStackTrace();
            return md5;
        }
    }

    public static String md5OfFile(String fileName) {
        try {
            FileInputStream fis = new FileInputStream(fileName);
            // A missing file returns "" here; read errors return "" from md5OfStream.
            return md5OfStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String md5OfStream(InputStream is) {
        StringBuffer buffer;
        try {
            byte[] buff = new byte[1024];
            int len = 0;

            MessageDigest msgDigest = MessageDigest.getInstance("MD5");

            // Reads in 1024-byte chunks, so memory use stays the same whatever the file size.
            while ((len = is.read(buff, 0, 1024)) != -1) {

                msgDigest.update(buff, 0, len);
            }
            is.close();

            byte[] dataByte = msgDigest.digest();

            buffer = new StringBuffer();

            String stmp = "";

            for (int n = 0; n < dataByte.length; n++) {
                stmp = Integer.toHexString(dataByte[n] & 0xFF);
                // Single-digit values get a leading zero, e.g. 0x05 becomes "05", which keeps the
                // output at 32 characters.
                if (stmp.length() == 1) {
                    buffer = buffer.append("0").append(stmp);
                } else {
                    buffer = buffer.append(stmp);
                }
            }

            return buffer.toString();

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}

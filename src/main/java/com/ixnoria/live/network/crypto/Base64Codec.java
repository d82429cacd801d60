/*
 * Encodes and decodes standard Base64 using '+', '/' and '=' padding. encode packs each three
 * bytes into four characters and adds a space after every 15 groups, that is every 60 characters;
 * decode skips whitespace and control characters before each group, so it can read that spaced
 * output back. decode collects bytes in a ByteArrayOutputStream through decodeTo, which maps
 * characters with sextetValue.
 */
package com.ixnoria.live.network.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Utility class for BASE64 encoding and decoding.
 */
public class Base64Codec {

    private static final char[] alphabet =
    "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public static String encode(byte[] data) {
        int len = data.length;
        // The initial capacity is only a sizing hint; the buffer grows as needed.
        StringBuffer ret = new StringBuffer((len * 3) / 2);
        int d = 0;
        int dataLen = len;

        int i = 0;
        int cc = 0;

        // Handles full three-byte groups; for example, bytes 0x4D 0x61 0x6E give d = 0x4D616E,
        // whose sextets 19, 22, 5 and 46 give "TWFu".
        while (i <= len - 3) {
            d = ((data[i] & 0xFF) << 16)
                    | ((data[i + 1] & 0xFF) << 8)
                    | (data[i + 2] & 0xFF);

            ret.append(alphabet[(d >> 18) & 0x3F]);
            ret.append(alphabet[(d >> 12) & 0x3F]);
            ret.append(alphabet[(d >> 6) & 0x3F]);
            ret.append(alphabet[d & 0x3F]);
            i += 3;

            // cc counts groups since the last space, and the space follows the 15th, 30th and
            // later groups, so input under 45 bytes gets no spaces and exactly 45 bytes ends with
            // one.
            if (cc++ >= 14) {
                ret.append(" ");
                cc = 0;
            }
        }

        // Two leftover bytes give three characters and one '=', one leftover byte gives two
        // characters and "==", and no leftover adds no padding.
        if (i == dataLen - 2) {
            d = ((data[i] & 0xFF) << 16)
                    | ((data[i + 1] & 0xFF) << 8);
            ret.append(alphabet[(d >> 18) & 0x3F]);
            ret.append(alphabet[(d >> 12) & 0x3F]);
            ret.append(alphabet[(d >> 6) & 0x3F]);
            ret.append("=");

        } else if (i == dataLen - 1) {
            d = ((data[i] & 0xFF) << 16);
            ret.append(alphabet[(d >> 18) & 0x3F]);
            ret.append(alphabet[(d >> 12) & 0x3F]);
            ret.append("==");

        }

        return ret.toString();
    }

    public static byte[] decode(String src) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // Any IOException from decodeTo is rethrown as an unchecked RuntimeException.
            decodeTo(src, bos);
        } catch (IOException e) {
            throw new RuntimeException();
        }
        byte[] dest = bos.toByteArray();
        try {
            bos.close();
        } catch (IOException e) {
            System.err.println("Error while decoding BASE64: " + e.toString());
        }
        return dest;
    }

    private static void decodeTo(String src, OutputStream bos) throws IOException {
        int i = 0;
        int len = src.length();

        while (true) {
            // Whitespace and control characters, meaning any code up to ' ', are skipped only
            // between groups; a space inside a group reaches sextetValue and throws.
            while (i < len && src.charAt(i) <= ' ') {
                i++;
            }

            if (i == len) {
                break;
            }

            // Reads four characters at once, so each group must be complete; fewer than four
            // remaining characters throw StringIndexOutOfBoundsException.
            int quad = (sextetValue(src.charAt(i)) << 18)
                    + (sextetValue(src.charAt(i + 1)) << 12)
                    + (sextetValue(src.charAt(i + 2)) << 6)
                    + (sextetValue(src.charAt(i + 3)));

            bos.write((quad >> 16) & 0xFF);
            // Padding ends decoding: '=' in the third position keeps one byte, '=' in the fourth
            // keeps two, and anything after it is ignored.
            if (src.charAt(i + 2) == '=') {
                break;
            }
            bos.write((quad >> 8) & 0xFF);
            if (src.charAt(i + 3) == '=') {
                break;
            }
            bos.write(quad & 0xFF);

            i += 4;
        }
    }

    private static int sextetValue(char c) {
        int i;
        if (c >= 'A' && c <= 'Z') {
            i = c - 'A';
        } else if (c >= 'a' && c <= 'z') {
            i = c - 'a' + 26;
        } else if (c >= '0' && c <= '9') {
            i = c - '0' + 26 + 26;
        } else {
            switch (c) {
                case '+':
                    i = 62;
                    break;
                case '/':
                    i = 63;
                    break;
                // '=' maps to 0 so a padded group still forms a value; decodeTo stops before
                // writing the padded bytes.
                case '=':
                    i = 0;
                    break;
                default:
                    throw new RuntimeException("unexpected code: " + c);
            }
        }
        return i;
    }
}

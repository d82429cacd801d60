package com.ixnoria.live.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Text helpers: reading text out of streams, checking and cleaning typed input. */
public class DateUtils {

    /** The whole stream as UTF-8 text ("" when it cannot be read); the stream is closed. */
    public static String inputStreamToString(InputStream in) {
        if (in == null) {
            return "";
        }
        // try-with-resources closes the caller's stream on every path, the error path included.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream. The buffer is never empty, so a read
            // returns 0 only at the end.
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A read error drops what was already read: the result is "", never partial text.
            return "";
        }
    }

    public static String readString(InputStream in) {
        return inputStreamToString(in);
    }

    /** Whether the text has the form of an email address (name@domain.tld). */
    public static boolean isEmail(String text) {
        return text != null && text.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}");
    }

    /** The text without its digits. */
    public static String removeDigits(String text) {
        return text == null ? null : text.replaceAll("[0-9]", "");
    }

    /** The time (milliseconds) written with the pattern, e.g. "HH:mm dd/MM/yyyy", in the device's time zone. */
    public static String formatDate(String pattern, long time) {
        // SimpleDateFormat is not thread-safe, so each call makes its own. The ENGLISH locale
        // keeps month and day names in English.
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.ENGLISH).format(new java.util.Date(time));
    }
}

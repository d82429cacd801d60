/*
 * Turns a duration in milliseconds into a clock-style string. format splits it into days, hours,
 * minutes and seconds, and the append helpers write each part, zero-padding the clock fields to
 * two digits. Days and hours appear only when non-zero, while minutes and seconds are always
 * written.
 */
package com.cloud.im.util;

public class DurationFormatter {

    public static String format(int duration) {

        // Remainders carry down: 90061000 ms is 1 day, 1 hour, 1 minute and 1 second, formatted as
        // "1 days 01:01:01", while 5000 ms gives "00:05". Leftover milliseconds are dropped.
        int days = duration / (24 * 60 * 60 * 1000);
        int leave1 = duration % (24 * 60 * 60 * 1000);
        int hours = leave1 / (60 * 60 * 1000);
        int leave2 = leave1 % (60 * 60 * 1000);
        int minutes = leave2 / (60 * 1000);
        int leave3 = leave2 % (60 * 1000);
        int seconds = leave3 / 1000;

        StringBuilder builder = new StringBuilder();
        if (days > 0) {
            appendDays(builder, days);
        }
        if (hours > 0) {
            appendHours(builder, hours);
        }
        appendMinutes(builder, minutes);
        appendSeconds(builder, seconds);

        return builder.toString();
    }

    private static void appendDays(StringBuilder builder, long value) {
        if (value > 0) {
            builder.append(value);
            builder.append(" ");
            builder.append("days");
            builder.append(" ");
        }
    }

    private static void appendHours(StringBuilder builder, long value) {
        if (value > 0) {
            if (value < 10) {
                builder.append(0);
                builder.append(value);
            } else {
                builder.append(value);
            }
            builder.append(":");
        } else {
            builder.append("00:");
        }
    }

    private static void appendMinutes(StringBuilder builder, long value) {
        if (value > 0) {
            if (value < 10) {
                builder.append(0);
                builder.append(value);
            } else {
                builder.append(value);
            }
            builder.append(":");
        } else {
            // Zero minutes still print "00:", so seconds always follow a minutes field.
            builder.append("00:");
        }
    }

    private static void appendSeconds(StringBuilder builder, long value) {
        if (value < 10) {
            builder.append(0);
            builder.append(value);
        } else {
            builder.append(value);
        }
    }
}

/*
 * Provides null-tolerant predicates for frames, collections, strings and protobuf byte strings.
 * Each negative form inverts its positive counterpart, and null counts as empty everywhere.
 */
package com.cloud.im.util;

import com.cloud.im.proto.PbFrame;
import com.google.protobuf.ByteString;

import java.util.Collection;

public class ValueChecks {

    public static boolean isFrame(Object value) {
        return value instanceof PbFrame.Frame;
    }

    public static boolean isNotFrame(Object value) {
        return !isFrame(value);
    }

    /**
     * Returns false for null or anything that is not a PbFrame.Frame; otherwise true only when the
     * frame's command equals cmd.
     */
    public static boolean isFrameWithCmd(Object value, int cmd) {
        if (isNotFrame(value))
            return false;

        PbFrame.Frame frame = (PbFrame.Frame) value;
        if (cmd == frame.getCmd())
            return true;
        return false;
    }

    public static boolean isNotNull(Object value) {
        return !isNull(value);
    }

    public static boolean isNull(Object value) {
        return value == null;
    }

    public static boolean isZero(int size) {
        return 0 == size;
    }

    public static boolean isEmptyCollection(Collection coll) {
        // The null check runs first, so size() is never called on null.
        return isNull(coll) || isZero(coll.size());
    }

    public static boolean isNotEmptyCollection(Collection coll) {
        return !isNull(coll) && !isZero(coll.size());
    }

    public static boolean isEmptyString(String value) {
        if (isNull(value))
            return true;
        // Trims before measuring, so "   " counts as empty, as do null and "".
        if (isZero(value.trim().length()))
            return true;
        return false;
    }

    public static boolean isNotEmptyString(String value) {
        return !isEmptyString(value);
    }

    public static boolean isEmptyByteString(ByteString value) {
        // Unlike strings, byte strings are not trimmed: any byte, including a zero byte, makes the
        // value non-empty.
        return isNull(value) || isZero(value.size());
    }

    public static boolean isNotEmptyByteString(ByteString value) {
        return !isEmptyByteString(value);
    }
}

/*
 * Wraps fastjson parsing and serialisation. The parse methods print any exception and return null
 * instead of throwing, so callers must check for null. toJson hands the object straight to
 * fastjson.
 */
package com.cloud.im.util;

import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.DateCodec;
import com.alibaba.fastjson.serializer.SerializeConfig;

import java.util.Date;
import java.util.List;

public class JsonUtils {
    private static final SerializeConfig serializer = new SerializeConfig();

    static {
        serializer.put(Date.class, new DateCodec());
        serializer.put(java.sql.Date.class, new DateCodec());
    }

    private static final SerializerFeature[] features = new SerializerFeature[]{
            SerializerFeature.WriteMapNullValue,        //输出空置字段
            SerializerFeature.WriteNullListAsEmpty,     //list字段如果为null，输出为[]，而不是null
            SerializerFeature.WriteNullNumberAsZero,    //数值字段如果为null，输出为0，而不是null
            SerializerFeature.WriteNullBooleanAsFalse,  //Boolean字段如果为null，输出为false，而不是null
            SerializerFeature.WriteNullStringAsEmpty    //字符类型字段如果为null，输出为”“，而不是null
    };

    public static <T> T parseObject(String text, Class<T> clazz) {
        T result = null;
        try {
            // Malformed text or a type mismatch ends in the catch block and leaves result null.
            result = com.alibaba.fastjson.JSON.parseObject(text, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static <T> List<T> parseList(String text, Class clazz) {
        List<T> result = null;
        try {
            // Expects a JSON array whose elements map to clazz. Because the Class parameter is
            // raw, the compiler does not check the element type T against clazz.
            result = com.alibaba.fastjson.JSON.parseArray(text, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String toJson(Object object) {
        // The second argument turns on pretty formatting, so the output is indented across several
        // lines.
        return com.alibaba.fastjson.JSON.toJSONString(object, true);
    }
}

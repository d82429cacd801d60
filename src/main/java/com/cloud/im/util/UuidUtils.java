/*
 * Makes random identifiers: a random UUID as 32 lowercase hex digits without dashes.
 */
package com.cloud.im.util;

import java.util.UUID;

public class UuidUtils {

    public static String generateUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}

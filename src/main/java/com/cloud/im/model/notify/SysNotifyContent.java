/*
 * Serializable holder of one notification's display fields, with content as text rather than
 * bytes.
 */
package com.cloud.im.model.notify;

import java.io.Serializable;

public class SysNotifyContent implements Serializable
{
    public String notifyId;
    public int classify;
    public String title;
    public String img;
    public String content;
    public String jumpLink;
}

/*
 * Gathers a SysNotifyBatch with the results drawn from it: chat messages, call connect infos,
 * notification contents, pending items and payments. Each list starts empty, so callers can add
 * without a null check.
 */
package com.cloud.im.model.notify;

import com.cloud.im.model.mediacall.IMMediaCallConnectInfo;
import com.cloud.im.model.newmsg.ChatMessage;

import java.util.ArrayList;
import java.util.List;

public class SysNotifyBundle
{
    public SysNotifyBatch batch;
    public List<ChatMessage> newMsgs = new ArrayList<>();
    public List<IMMediaCallConnectInfo> callInfos = new ArrayList<>();
    public List<SysNotifyContent> notifyItems = new ArrayList<>();
    public List<SysNotifyContent> pendingItems = new ArrayList<>();

    // payment notify list
    public List<PaymentNotify> payments = new ArrayList<>();
}

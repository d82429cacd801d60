/*
 * Callbacks for batched notifications. Each method receives the batch header and a list of
 * payloads whose type depends on the kind: payment records for system notices, chat messages for
 * chat sync, and connect info for calls.
 */
package com.cloud.im;

import com.cloud.im.model.mediacall.IMMediaCallConnectInfo;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.notify.PaymentNotify;
import com.cloud.im.model.notify.SysNotifyBatch;
import com.cloud.im.model.notify.SysNotifyContent;

import java.util.List;

public interface NotifyListener {

    //官方消息
    void onSystemNotify(SysNotifyBatch notifyBatch, List<PaymentNotify> extraDatas);

    //好友通知消息
    void onFriendNotify(SysNotifyBatch notifyChat, List<SysNotifyContent> extraDatas);

    //消息同步
    void onChatNotify(SysNotifyBatch notifyChat, List<ChatMessage> extraDatas);

    //礼物消息同步
    void onGiftNotify(SysNotifyBatch notifyChat, List<SysNotifyContent> extraDatas);

    //音视频消息
    void onCallConnectInfo(SysNotifyBatch notifyChat, List<IMMediaCallConnectInfo> extraDatas);
}

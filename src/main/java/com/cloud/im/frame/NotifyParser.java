/*
 * Turns a system notify batch into a SysNotifyBundle, either from Base64 text or from an already
 * parsed S2CSysNotify. The text form decodes and parses the bytes, then hands the result to the
 * proto form. The proto form keeps the whole batch and sorts each entry by its classify value into
 * one of the bundle's lists, keeping the batch order within each list.
 */
package com.cloud.im.frame;

import android.util.Base64;

import com.cloud.im.model.notify.PaymentNotify;
import com.cloud.im.model.notify.SysNotifyBatch;
import com.cloud.im.model.notify.SysNotifyBundle;
import com.cloud.im.model.notify.SysNotifyEntry;
import com.cloud.im.model.notify.SysNotifyType;
import com.cloud.im.model.mediacall.IMMediaCallConnectInfo;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.proto.PbSysNotify;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Sorts a system notify batch (1316, or a push whose content is the Base64 of the same bytes) by
 * entry kind: chat messages, call invitations, system and instruction notices, payments.
 */
public class NotifyParser {

    /**
     * Null for content that is no Base64 S2CSysNotify.
     */
    public static SysNotifyBundle parseNotify(String content) {
        try {
            // Base64.decode throws IllegalArgumentException on malformed Base64, and parseFrom
            // throws InvalidProtocolBufferException on bytes that are no S2CSysNotify; both end in
            // the null return below.
            return parseNotify(PbSysNotify.S2CSysNotify.parseFrom(Base64.decode(content, Base64.DEFAULT)));
        } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static SysNotifyBundle parseNotify(PbSysNotify.S2CSysNotify notify) {
        SysNotifyBundle bundle = new SysNotifyBundle();
        bundle.batch = SysNotifyBatch.fromProto(notify);
        for (SysNotifyEntry entry : bundle.batch.notifyList) {
            // Entries parsed by MessageParser are added only when the parse gives non-null, so an
            // unreadable entry is dropped while the rest of the batch still goes through.
            switch (SysNotifyType.valueOf(entry.classify)) {
                case MESSAGE: {
                    ChatMessage msg = MessageParser.parseChatMessage(entry.content);
                    if (msg != null) {
                        bundle.newMsgs.add(msg);
                    }
                    break;
                }
                case MEDIA_CALL: {
                    IMMediaCallConnectInfo info = MessageParser.parseMediaCallConnectInfo(entry.content);
                    if (info != null) {
                        bundle.callInfos.add(info);
                    }
                    break;
                }
                // System and instruction entries are stored unparsed, as toContent(), in separate
                // lists; the default branch drops any other kind.
                case SYS_MESSAGE:
                    bundle.notifyItems.add(entry.toContent());
                    break;
                case INSTRUCTION:
                    bundle.pendingItems.add(entry.toContent());
                    break;
                case PAY_NOTIFY: {
                    PaymentNotify payment = MessageParser.parsePayment(entry.content);
                    if (payment != null) {
                        bundle.payments.add(payment);
                    }
                    break;
                }
                default:
                    break;
            }
        }
        return bundle;
    }
}

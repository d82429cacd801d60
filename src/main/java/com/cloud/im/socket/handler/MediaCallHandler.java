/*
 * Routes one-to-one media-call frames (17xx) to the dispatcher's dispatchMediaCall and
 * live-connect frames (23xx) to dispatchLive. Each branch first parses the frame with the matching
 * MessageParser method and does nothing more when that yields null. Responses and acknowledgements
 * remove their commandId from the connection's timeout tracker before dispatch, while most
 * notifications are dispatched without touching the tracker. Permission responses also stamp the
 * receive time in IMSTracker and, on code 8, stop the matching CallManager permission timer.
 * Frames with any other command continue down the pipeline.
 */
package com.cloud.im.socket.handler;

import com.cloud.im.call.CallManager;
import com.cloud.im.frame.MessageParser;
import com.cloud.im.proto.PbCommon;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.proto.PbLiveConnect;
import com.cloud.im.proto.PbMediaCall;
import com.cloud.im.socket.IMSTracker;
import com.cloud.im.socket.listener.SocketManager;
import com.cloud.im.socket.netty.IMSocketClient;
import com.cloud.im.util.LogUtils;
import com.cloud.im.util.ValueChecks;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

public class MediaCallHandler extends ChannelInboundHandlerAdapter {

    private SocketManager connection;

    /**
     * Only getErrorCallback and getMessageDispatcher are used from the stored connection.
     */
    public MediaCallHandler(IMSocketClient manager) {
        this.connection = manager;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // Non-frame messages are dropped rather than forwarded.
        if (ValueChecks.isNotFrame(msg)) return;

        PbFrame.Frame frame = (PbFrame.Frame)msg;

        if (1793 == frame.getCmd()) { //请求
            // A null result means the frame could not be read as this reply; the tracker entry is
            // then left alone and nothing is dispatched.
            PbMediaCall.S2CMediaCallRsp rsp = MessageParser.parseMediaCallRsp(msg);
            if (ValueChecks.isNotNull(rsp)) {
                // Removal uses the commandId carried in the reply itself, not a fixed key as in
                // the handshake and offline handlers.
                String commandId = rsp.getCommandId();
                LogUtils.info("handler media call", "收到音视频请求回复, 从超时管理器移除");
                connection.getErrorCallback().stopTracking(commandId);
                // The raw frame is dispatched rather than the parsed reply.
                connection.getMessageDispatcher().dispatchMediaCall(frame);
            }
        } else if (1794 == frame.getCmd()) { //接收到连线成功通知
            PbMediaCall.S2CMediaCallNotify notify = MessageParser.parseMediaCallNotify(msg);
            if (ValueChecks.isNotNull(notify)) {
                // Unlike the live-connect notify, this media-call notify also clears a timeout
                // entry by its commandId.
                String commandId = notify.getCommandId();
                LogUtils.info("handler media call", "收到音视频连线成功通知");
                
                //收到通知回复从超时管理器中移除
                connection.getErrorCallback().stopTracking(commandId);
                connection.getMessageDispatcher().dispatchMediaCall(frame);
            }
        } else if (1796 == frame.getCmd()) { //呼叫方发送连线确认, 被叫方收到确认回复
            PbMediaCall.S2CMediaCallNtyAckRsp rsp = MessageParser.parseMediaCallNtyAckRsp(msg);
            if (ValueChecks.isNotNull(rsp)) {
                String commandId = rsp.getCommandId();
                LogUtils.info("handler media call", "收到音视频确认回复, 从超时管理器移除");
                // Same pattern as the request reply: clear by commandId, then dispatch the frame.
                connection.getErrorCallback().stopTracking(commandId);
                connection.getMessageDispatcher().dispatchMediaCall(frame);
            }
        } else if (1798 == frame.getCmd()) {
            PbMediaCall.S2CMediaCallPermissionRsp rsp = MessageParser.parseMediaCallPermissionRsp(msg);
            if (ValueChecks.isNotNull(rsp)) {
                LogUtils.info("handler media call", "收到音视频权限回复, 从超时管理器移除");
                // The receive time is recorded before the code is checked, so every parsed
                // permission reply is stamped whatever its code.
                IMSTracker.getInstance().setPermissionRspTime(System.currentTimeMillis());
                String commandId = rsp.getCommandId();
                connection.getErrorCallback().stopTracking(commandId);
                
                PbCommon.RspHead head = rsp.getRspHead();
                // Without a head the timer is left running, and only the dispatch follows.
                if (ValueChecks.isNotNull(head)) {
                    // Code 8 is the only outcome that stops CallManager's permission timer; the
                    // frame is still dispatched afterwards, so listeners receive it too.
                    if (head.getCode() == 8) {
                        CallManager.getInstance().stopPermissionTimer();
                        LogUtils.info("handler media call", "权限返回通话结束");
                    }
                }
                connection.getMessageDispatcher().dispatchMediaCall(frame);
            }
        } else if (2305 == frame.getCmd()) { //请求
            PbLiveConnect.S2CLiveConnectRsp rsp = MessageParser.parseLiveConnectRsp(msg);
            if (ValueChecks.isNotNull(rsp)) {
                String commandId = rsp.getCommandId();
                LogUtils.info("handler media call", "收到live视频请求回复, 从超时管理器移除");
                connection.getErrorCallback().stopTracking(commandId);
                connection.getMessageDispatcher().dispatchLive(frame);
            }
        } else if (2306 == frame.getCmd()) { //接收到连线成功通知
            PbLiveConnect.S2CLiveConnectNotify notify = MessageParser.parseLiveConnectNotify(msg);
            // Connect notifications clear no timeout entry here; they are parsed only to check
            // that they are readable, then dispatched.
            if (ValueChecks.isNotNull(notify)) {
                LogUtils.info("handler media call", "收到live视频连线通知");
                connection.getMessageDispatcher().dispatchLive(frame);
            }
        } else if (2308 == frame.getCmd()) { //呼叫方发送连线确认, 被叫方收到确认回复
            PbLiveConnect.C2SLiveConnectNotifyAckRsp rsp = MessageParser.parseLiveConnectNotifyAckRsp(msg);
            if (ValueChecks.isNotNull(rsp)) {
                String commandId = rsp.getCommandId();
                LogUtils.info("handler media call", "收到live视频确认");
                connection.getErrorCallback().stopTracking(commandId);   //移除超时
                connection.getMessageDispatcher().dispatchLive(frame);
            }
        } else if (2310 == frame.getCmd()) {
            // Mirrors the media-call permission branch, but stops the live permission timer
            // instead.
            PbLiveConnect.S2CLiveConnectPermissionRsp rsp = MessageParser.parseLiveConnectPermissionRsp(msg);
            if (ValueChecks.isNotNull(rsp)) {
                LogUtils.info("handler media call", "收到live视频权限回复, 从超时管理器移除");
                IMSTracker.getInstance().setPermissionRspTime(System.currentTimeMillis());
                String commandId = rsp.getCommandId();
                connection.getErrorCallback().stopTracking(commandId);
                
                PbCommon.RspHead head = rsp.getRspHead();
                if (ValueChecks.isNotNull(head)) {
                    if (head.getCode() == 8) {
                        CallManager.getInstance().stopLivePermissionTimer();
                        LogUtils.info("handler media call", "live视频权限返回通话结束");
                    }
                }
                connection.getMessageDispatcher().dispatchLive(frame);
            }
        } else if (2312 == frame.getCmd()) { //收到关闭回复
            // Close replies clear their timeout by commandId like the other responses.
            PbLiveConnect.S2CLiveConnectCloseRsp rsp = MessageParser.parseLiveConnectCloseRsp(msg);
            if (ValueChecks.isNotNull(rsp)) {
                String commandId = rsp.getCommandId();
                LogUtils.info("handler media call", "收到live视频关闭回复, 从超时管理器移除");
                connection.getErrorCallback().stopTracking(commandId);
                connection.getMessageDispatcher().dispatchLive(frame);
            }
        } else if (2313 == frame.getCmd()) { //收到关闭
            // Close, invite, accept and cancel notifications (2313, 2320, 2326, 2323) share one
            // pattern: parse to check, then dispatch, with no tracker change.
            PbLiveConnect.C2SLiveConnectCloseNotify notify = MessageParser.parseLiveConnectCloseNotify(msg);
            if (ValueChecks.isNotNull(notify)) {
                LogUtils.info("handler media call", "收到live视频关闭通知");
                connection.getMessageDispatcher().dispatchLive(frame);
            }
        } else if (2320 == frame.getCmd()) { //收到其它会话的通话邀请
            PbLiveConnect.S2CLiveConnectInviteNotify notify = MessageParser.parseLiveConnectInviteNotify(msg);
            if (ValueChecks.isNotNull(notify)) {
                LogUtils.info("handler media call", "收到live视频邀请通知");
                connection.getMessageDispatcher().dispatchLive(frame);
            }
        } else if (2322 == frame.getCmd()) { //收到取消回复
            // Cancel replies clear by commandId before dispatch, unlike the cancel notification
            // further down.
            PbLiveConnect.S2CLiveConnectCancelRsp rsp = MessageParser.parseLiveConnectCancelRsp(msg);
            if (ValueChecks.isNotNull(rsp)) {
                String commandId = rsp.getCommandId();
                LogUtils.info("handler media call", "收到live视频取消回复, 从超时管理器移除");
                connection.getErrorCallback().stopTracking(commandId);
                connection.getMessageDispatcher().dispatchLive(frame);
            }
        } else if (2326 == frame.getCmd()) { //收到对端接受回复
            PbLiveConnect.S2CLiveConnectAcceptNotify notify = MessageParser.parseLiveConnectAcceptNotify(msg);
            if (ValueChecks.isNotNull(notify)) {
                LogUtils.info("handler media call", "收到live视频对方接受通知");
                connection.getMessageDispatcher().dispatchLive(frame);
            }
        } else if (2323 == frame.getCmd()) { //收到对端取消通知
            PbLiveConnect.S2CLiveConnectCancelNty notify = MessageParser.parseLiveConnectCancelNty(msg);
            if (ValueChecks.isNotNull(notify)) {
                LogUtils.info("handler media call", "收到live视频取消通知");
                connection.getMessageDispatcher().dispatchLive(frame);
            }
        } else {
            // Any command not listed above is left to the next handler.
            ctx.fireChannelRead(msg);
        }
    }
}

/*
 * Wraps one ZegoLiveRoom engine behind a lazily created singleton and tracks its init state, which
 * gates most calls. Callers set context and user with initContext, then initSDK, which also wires
 * a faceunity video filter when its bundle file exists. After that, either loginRoom with
 * setRoomCallback, or setRoomListener followed by joinRoom, which publishes the local stream and
 * plays the streams already in the room. The listener path keeps starting and stopping playback as
 * streams come and go. stopAll and releaseRoom tear down publishing, playback and login, and
 * releaseSDK uninitializes the engine and drops it.
 */
package com.ixnoria.live.zego.helper;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.util.RandomUtils;
import com.ixnoria.live.zego.log.AppLogger;
import com.ixnoria.live.zego.videoFilter.VideoFilterFactoryDemo;
import com.zego.zegoavkit2.videofilter.ZegoExternalVideoFilter;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLogHookCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.constants.ZegoConstants;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoRoomInfo;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements com.faceunity.a_2.f so this helper can be handed to the faceunity builder in initSDK
 * and relay onTrackStatusChanged to a listener set later.
 */
public class ZGBaseHelper implements com.faceunity.a_2.f {

    /**
     * Created lazily by getInstance; because it is public it can also be read or replaced
     * directly.
     */
    public static ZGBaseHelper instance;

    /**
     * Created by initSDK and set back to null by releaseSDK, so methods that dereference it need a
     * fresh initSDK after a release.
     */
    private ZegoLiveRoom liveRoom = null;

    public enum ZGBaseState {
        WaitInitState,
        InitSuccessState,
        InitFailureState,
    }

    /**
     * Gates nearly every call here: only InitSuccessState allows login, publishing, playback and
     * view setup. It changes asynchronously in the init callback and is reset to WaitInitState by
     * releaseSDK.
     */
    private ZGBaseState state = ZGBaseState.WaitInitState;

    public void setState(ZGBaseState state) {
        this.state = state;
    }

    public ZGBaseState getState() {
        return state;
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from creating two instances.
     */
    public static ZGBaseHelper getInstance() {
        if (instance == null) {
            synchronized (ZGBaseHelper.class) {
                if (instance == null) {
                    instance = new ZGBaseHelper();
                }
            }
        }
        return instance;
    }

    public ZegoLiveRoom getLiveRoom() {
        return liveRoom;
    }

    /**
     * Empty until initContext replaces them with the values it also passes to
     * ZegoLiveRoom.setUser.
     */
    public String userId = "";
    public String userName = "";

    /**
     * 设置 SDK 上下文及用户信息
     */
    public void initContext(String userId, String userName, final String logPath, final String soFullPath, final long logFileSize, final Application application) {
        // Stores the user fields, then gives the engine an anonymous context that returns the log
        // path, log file size, native library path and application captured here. It supplies no
        // log hook and no sub log folder.
        this.userId = userId;
        this.userName = userName;
        ZegoLiveRoom.setSDKContext(new ZegoLiveRoom.SDKContextEx() {

            @Override
            public long getLogFileSize() {
                return logFileSize;
            }

            @Override
            public String getSoFullPath() {
                return soFullPath;
            }

            @Override
            public String getLogPath() {
                return logPath;
            }

            @Override
            public Application getAppContext() {
                return application;
            }

            @Override
            public IZegoLogHookCallback getLogHookCallback() {
                return null;
            }

            @Nullable
            @Override
            public String getSubLogFolder() {
                return null;
            }
        });
        AppLogger.getInstance().info(ZGBaseHelper.class, "setSDKContext");

        ZegoLiveRoom.setUser(userId, userName);
        AppLogger.getInstance().info(ZGBaseHelper.class, "设置用户信息 userID : %s, userName : %s", userId, userName);
    }

    /**
     * Set only when the faceunity bundle exists during initSDK; otherwise it stays null and
     * getFaceUnity returns null.
     */
    private com.faceunity.a_2 faceUnity;
    /**
     * Receives the track status events this helper gets through a_2.f; while null, those events
     * are dropped.
     */
    private com.faceunity.a_2.f trackStatusListener;

    /**
     * 初始化 Zego SDK, 已初始化成功时直接返回 false.
     *
     * @param isTestEnv    是否是测试环境
     * @param initCallback 初始化SDK状态回调
     * @return initSDK 的返回值
     */
    public boolean initSDK(Context context, final long appId, final byte[] appSignKey,
                           final boolean isTestEnv, final IZegoInitSDKCompletionCallback initCallback) {

        // The engine object is created before the state check, so a repeat call on an initialized
        // helper returns false and keeps the existing engine.
        if (liveRoom == null) {
            liveRoom = new ZegoLiveRoom();
        }
        // Only the success state short-circuits; WaitInitState and InitFailureState both fall
        // through and start a new init.
        if (getState() == ZGBaseState.InitSuccessState) {
            AppLogger.getInstance().info(ZGBaseHelper.class, "sdk已初始化, 无需重复初始化");
            return false;
        }

        ZegoLiveRoom.setTestEnv(isTestEnv);
        AppLogger.getInstance().info(ZGBaseHelper.class, "设置sdk测试环境 testEnv : %b", isTestEnv);

        // The filter is installed only when the bundle file is present under the app's files
        // directory; otherwise the engine runs with no external video filter.
        if (new File(SocialApplication.getContext().getFilesDir(),
                "/faceunity/bundle/ai_face_processor_lite.bundle").exists()) {
            com.faceunity.a_2.a(context);
            // Passes this helper, as an a_2.f, into the builder, then hands the built instance to
            // the filter factory below.
            faceUnity = new com.faceunity.a_2.a_3(context)
                    .a(4)
                    .c(com.faceunity.fulive.b.a_2.a())
                    .b(1)
                    .a(this)
                    .a();
            //设置滤镜工厂
            ZegoExternalVideoFilter.setVideoFilterFactory(new VideoFilterFactoryDemo(VideoFilterFactoryDemo.FilterType.FilterType_SurfaceTexture, faceUnity), 0);

            AppLogger.getInstance().info(ZGBaseHelper.class, "开启faceunity美颜");
        }

        // The returned boolean comes straight from the engine call, while the state stays
        // WaitInitState until onInitSDK fires, so login and publishing are refused until then.
        boolean result = liveRoom.initSDK(appId, appSignKey, new IZegoInitSDKCompletionCallback() {
            @Override
            public void onInitSDK(int errorCode) {
                if (errorCode == 0) {
                    setState(ZGBaseState.InitSuccessState);
                } else {
                    // On a nonzero code the engine is torn down at once: the state is set to
                    // failure and then reset to WaitInitState by releaseSDK, and liveRoom becomes
                    // null. The caller's callback still receives the original error code.
                    setState(ZGBaseState.InitFailureState);
                    releaseSDK();
                }
                if (initCallback != null) {
                    initCallback.onInitSDK(errorCode);
                }
            }
        });
        AppLogger.getInstance().info(ZGBaseHelper.class, "初始化zegoSDK");
        return result;
    }

    /**
     * 反初始化 Zego SDK
     */
    public boolean releaseSDK() {
        // Stays false when there is no engine, for example on a second call, since liveRoom is
        // nulled below.
        boolean result = false;
        if (liveRoom != null) {
            // The state is reset before unInitSDK, so every guarded method refuses work from this
            // point on.
            setState(ZGBaseState.WaitInitState);
            result = liveRoom.unInitSDK();
            AppLogger.getInstance().info(ZGBaseHelper.class, "释放zego SDK!");
            // A later initSDK creates a fresh ZegoLiveRoom because of this.
            liveRoom = null;
        }
        return result;
    }

    /**
     * 登陆房间
     *
     * @param loginCallback 登录结果回调
     */
    public boolean loginRoom(String roomId, int role, final IZegoLoginCompletionCallback loginCallback) {
        // Returns false without calling the engine when init has not succeeded; otherwise it
        // returns the engine's own result.
        if (getState() != ZGBaseState.InitSuccessState) {
            AppLogger.getInstance().info(ZGBaseHelper.class, "登陆失败: 请先InitSdk");
            return false;
        }

        AppLogger.getInstance().info(ZGBaseHelper.class, "开始登陆房间! %s", roomId);
        // The wrapper passes results through unchanged, and loginCallback is dereferenced without
        // a null check, so callers must supply one.
        return liveRoom.loginRoom(roomId, role, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
                loginCallback.onLoginCompletion(errorCode, zegoStreamInfos);
            }
        });
    }

    /**
     * Installs a logging wrapper that forwards kick-out, connection, stream and custom command
     * events to roomCallback when it is non-null, and swallows room info, network quality and
     * token expiry events. Both this method and setRoomListener call setZegoRoomCallback, so the
     * later call replaces the handler installed by the earlier one.
     */
    public void setRoomCallback(final IZegoRoomCallback roomCallback) {
        // Does nothing before a successful init, because liveRoom may not exist yet.
        if (getState() != ZGBaseState.InitSuccessState) {
            AppLogger.getInstance().warn(ZGBaseHelper.class, "设置房间代理失败! SDK未初始化, 请先初始化SDK");
            return;
        }

        liveRoom.setZegoRoomCallback(new IZegoRoomCallback() {
            @Override
            public void onKickOut(int errorCode, String roomId, String reason) {
                AppLogger.getInstance().info(ZGBaseHelper.class, "您已被踢出房间 reason : %d, roomID : %s", errorCode, roomId);
                if (roomCallback != null) {
                    roomCallback.onKickOut(errorCode, roomId, reason);
                }
            }

            @Override
            public void onDisconnect(int errorCode, String roomId) {
                AppLogger.getInstance().info(ZGBaseHelper.class, "房间与server断开连接 errorCode : %d, roomID : %s", errorCode, roomId);
                if (roomCallback != null) {
                    roomCallback.onDisconnect(errorCode, roomId);
                }
            }

            @Override
            public void onReconnect(int errorCode, String roomId) {
                AppLogger.getInstance().info(ZGBaseHelper.class, "房间与server重新连接. roomID : %s", roomId);
                if (roomCallback != null) {
                    roomCallback.onReconnect(errorCode, roomId);
                }
            }

            @Override
            public void onTempBroken(int errorCode, String roomId) {
                AppLogger.getInstance().info(ZGBaseHelper.class, "房间与server中断，SDK会尝试自动重连. roomID : %s", roomId);
                if (roomCallback != null) {
                    roomCallback.onTempBroken(errorCode, roomId);
                }
            }

            @Override
            public void onStreamUpdated(int type, ZegoStreamInfo[] streamInfos, String roomId) {
                // Only the Added and Deleted types get a log line per stream; every type is still
                // forwarded below.
                for (ZegoStreamInfo streamInfo : streamInfos) {
                    // 2001: 流新增, 2002: 流删除
                    if (type == ZegoConstants.StreamUpdateType.Added) {
                        AppLogger.getInstance().info(ZGBaseHelper.class, "房间内收到流新增通知. streamID : %s, userName : %s, extraInfo : %s", streamInfo.streamID, streamInfo.userName, streamInfo.extraInfo);
                    } else if (type == ZegoConstants.StreamUpdateType.Deleted) {
                        AppLogger.getInstance().info(ZGBaseHelper.class, "房间内收到流删除通知. streamID : %s, userName : %s, extraInfo : %s", streamInfo.streamID, streamInfo.userName, streamInfo.extraInfo);
                    }
                }

                if (roomCallback != null) {
                    roomCallback.onStreamUpdated(type, streamInfos, roomId);
                }
            }

            @Override
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamInfos, String roomId) {
                for (ZegoStreamInfo streamInfo : streamInfos) {
                    AppLogger.getInstance().info(ZGBaseHelper.class, "房间内收到流额外信息更新. streamID : %s, userName : %s, extraInfo : %s", streamInfo.streamID, streamInfo.userName, streamInfo.extraInfo);
                }

                if (roomCallback != null) {
                    roomCallback.onStreamExtraInfoUpdated(streamInfos, roomId);
                }
            }

            @Override
            public void onRoomInfoUpdated(ZegoRoomInfo roomInfo, String roomId) {
            }

            @Override
            public void onRecvCustomCommand(String fromUserId, String fromUserName, String content, String roomId) {
                AppLogger.getInstance().info(ZGBaseHelper.class, "收到自定义消息. userID : %s, userID : %s, content : %s, roomID : %s", fromUserId, fromUserName, content, roomId);
                if (roomCallback != null) {
                    roomCallback.onRecvCustomCommand(fromUserId, fromUserName, content, roomId);
                }
            }

            @Override
            public void onNetworkQuality(String userID, int tx, int rx) {

            }

            @Override
            public void onTokenWillExpired(String roomID, int remainTimeInSecond) {

            }
        });
    }

    /**
     * Clears the room callback before logging out so the old handler gets no further room events.
     * It skips the state check and returns false only when no engine exists.
     */
    public boolean exitRoom() {
        if (liveRoom != null) {
            AppLogger.getInstance().info(ZGBaseHelper.class, "退出房间");
            liveRoom.setZegoRoomCallback(null);
            return liveRoom.logoutRoom();
        }
        return false;
    }

    private boolean micEnabled = true;
    private boolean speakerEnabled = true;

    private void setMicFlag(boolean flag) {
        micEnabled = flag;
    }

    /**
     * Sets the preview view mode to 1, then publishes under a random alphanumeric prefix joined to
     * streamId. For example, streamId 42 gives "<random>_42" with the title "42-title" and publish
     * flag 0.
     */
    public void startRoom(String streamId) {
        setPreviewViewMode(1);
        startPublishing(RandomUtils.randomAlphanumeric() + "_" + streamId, streamId + "-title", 0);
    }

    /**
     * Logs in as Anchor and, on success, publishes the local stream and plays the streams already
     * in the room. Results are reported through roomListener, so setRoomListener must run first.
     */
    public void joinRoom(final String roomId, final String streamId) {

        if (getState() != ZGBaseState.InitSuccessState) {
            AppLogger.getInstance().info(ZGBaseHelper.class, "登陆失败: 请先InitSdk");
            return;
        }

        liveRoom.loginRoom(roomId, ZegoConstants.RoomRole.Anchor, (errorCode, zegoStreamInfos) -> {
            AppLogger.getInstance().info(ZGBaseHelper.class, "登陆房间! %s roomID %s", errorCode, roomId);
            if (errorCode == 0) {
                // A null, empty or "0" streamId means joining without publishing.
                if (!TextUtils.isEmpty(streamId) && !TextUtils.equals("0", streamId)) {
                    startRoom(streamId);
                }
                // Up to 11 existing streams are announced and played. With 12 or more,
                // onLoginFailed(12) is called and none are played, but the room stays logged in
                // and any publish already started keeps running.
                if (zegoStreamInfos.length < 12) {
                    for (ZegoStreamInfo streamInfo : zegoStreamInfos) {
                        AppLogger.getInstance().info(ZGBaseHelper.class, "房间内收到流新增通知. streamID : %s, userName : %s, extraInfo : %s", streamInfo.streamID, streamInfo.userName, streamInfo.extraInfo);
                        // Each stream reaches the listener before its playback starts, and its
                        // view mode is then set to 1.
                        roomListener.onStreamAdded(streamInfo);
                        startPlayingStream(streamInfo.streamID);
                        setViewMode(1, streamInfo.streamID);
                    }
                } else {
                    AppLogger.getInstance().info(ZGBaseHelper.class, "房间已满人，目前demo只展示12人通讯");
                    roomListener.onLoginFailed(12);
                }
            } else {
                // Login errors go to the listener with the engine's own code.
                roomListener.onLoginFailed(errorCode);
            }
        });
    }

    /**
     * Same steps as exitRoom; used by stopAll and releaseRoom.
     */
    private boolean leaveRoom() {
        if (liveRoom != null) {
            AppLogger.getInstance().info(ZGBaseHelper.class, "退出房间");
            liveRoom.setZegoRoomCallback(null);
            return liveRoom.logoutRoom();
        }
        return false;
    }


    /**
     * The listener is stored even before init, so a later joinRoom can report to it, but the room
     * and publisher callbacks are installed only after a successful init.
     */
    public void setRoomListener(final RoomListener listener) {
        this.roomListener = listener;
        if (getState() != ZGBaseState.InitSuccessState) {
            AppLogger.getInstance().warn(ZGBaseHelper.class, "设置房间代理失败! SDK未初始化, 请先初始化SDK");
            return;
        }
        // Unlike the wrapper in setRoomCallback, this handler acts on events: added streams are
        // played and removed ones are stopped and reported. Disconnects are forwarded, while
        // kick-out, reconnect and temporary breaks are only logged.
        liveRoom.setZegoRoomCallback(new IZegoRoomCallback() {
            @Override
            public void onKickOut(int errorCode, String roomId, String reason) {
                AppLogger.getInstance().info(ZGBaseHelper.class, "您已被踢出房间 reason : %d, roomID : %s", errorCode, roomId);
            }

            @Override
            public void onDisconnect(int errorCode, String roomId) {
                AppLogger.getInstance().info(ZGBaseHelper.class, "房间与server断开连接 errorCode : %d, roomID : %s", errorCode, roomId);
                roomListener.onDisconnected(errorCode);
            }

            @Override
            public void onReconnect(int errorCode, String roomId) {
                AppLogger.getInstance().info(ZGBaseHelper.class, "房间与server重新连接. roomID : %s", roomId);
            }

            @Override
            public void onTempBroken(int errorCode, String roomId) {
                AppLogger.getInstance().info(ZGBaseHelper.class, "房间与server中断，SDK会尝试自动重连. roomID : %s", roomId);
            }

            @Override
            public void onStreamUpdated(int type, ZegoStreamInfo[] streamInfos, String roomId) {
                for (ZegoStreamInfo streamInfo : streamInfos) {
                    // 2001: 流新增, 2002: 流删除
                    if (type == ZegoConstants.StreamUpdateType.Added) {
                        AppLogger.getInstance().info(ZGBaseHelper.class, "房间内收到流新增通知. streamID : %s, userName : %s, extraInfo : %s", streamInfo.streamID, streamInfo.userName, streamInfo.extraInfo);
                        // Streams added after login are played here but, unlike in joinRoom, not
                        // passed to onStreamAdded.
                        startPlayingStream(streamInfo.streamID);
                        setViewMode(1, streamInfo.streamID);
                    } else if (type == ZegoConstants.StreamUpdateType.Deleted) {
                        // Playback stops before the listener hears of the removal.
                        stopPlayingStream(streamInfo.streamID);
                        AppLogger.getInstance().info(ZGBaseHelper.class, "房间内收到流删除通知. streamID : %s, userName : %s, extraInfo : %s", streamInfo.streamID, streamInfo.userName, streamInfo.extraInfo);
                        // Uses the listener captured when this handler was made, not the field, so
                        // a later change to roomListener does not redirect removal events.
                        listener.onStreamRemoved(streamInfo);
                    }
                }
            }

            @Override
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamInfos, String roomId) {
                for (ZegoStreamInfo streamInfo : streamInfos) {
                    AppLogger.getInstance().info(ZGBaseHelper.class, "房间内收到流额外信息更新. streamID : %s, userName : %s, extraInfo : %s", streamInfo.streamID, streamInfo.userName, streamInfo.extraInfo);
                }
            }

            @Override
            public void onRecvCustomCommand(String fromUserId, String fromUserName, String content, String roomId) {
                AppLogger.getInstance().info(ZGBaseHelper.class, "收到自定义消息. userID : %s, userID : %s, content : %s, roomID : %s", fromUserId, fromUserName, content, roomId);
            }

            @Override
            public void onNetworkQuality(String userID, int tx, int rx) {

            }

            @Override
            public void onRoomInfoUpdated(ZegoRoomInfo roomInfo, String roomId) {

            }

            @Override
            public void onTokenWillExpired(String roomID, int remainTimeInSecond) {

            }
        });

        liveRoom.setZegoLivePublisherCallback(new IZegoLivePublisherCallback() {

            @Override
            public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> streamInfo) {
                // Any nonzero publish state code is reported to onDisconnected, so the listener
                // sees publish failures and room disconnects through the same method; an analytics
                // event records the failure or success.
                if (stateCode != 0) {
                    AppLogger.getInstance().info(ZGBaseHelper.class, "推流 " + streamID + " 失败，请检查网络,errorCode = " + stateCode);
                    roomListener.onDisconnected(stateCode);
                    MobclickAgent.onEvent(SocialApplication.getContext(), "room_push_media_fail");
                } else {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "room_push_media_succ");
                    AppLogger.getInstance().info(ZGBaseHelper.class, "推流成功!");
                }
            }

            @Override
            public void onJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {

            }

            @Override
            public void onPublishQualityUpdate(String streamID, ZegoPublishStreamQuality quality) {

            }

            @Override
            public void onCaptureVideoSizeChangedTo(int width, int height) {

            }

            @Override
            public void onCaptureVideoFirstFrame() {

            }


            @Override
            public void onCaptureAudioFirstFrame() {

            }
        });
    }


    /**
     * Detaches the room, publisher and player callbacks so the engine sends no more events here;
     * does nothing when liveRoom is null.
     */
    public void clearCallbacks() {
        if (liveRoom != null) {
            liveRoom.setZegoRoomCallback(null);
            liveRoom.setZegoLivePublisherCallback(null);
            liveRoom.setZegoLivePlayerCallback(null);
        }
    }

    /**
     * onLoginFailed receives either an engine login error or 12 when the room holds 12 or more
     * streams. onDisconnected receives room disconnect codes and nonzero publish state codes.
     */
    public interface RoomListener {

        void onStreamAdded(ZegoStreamInfo streamInfo);

        void onStreamRemoved(ZegoStreamInfo streamInfo);

        void onLoginFailed(int errorCode);

        void onDisconnected(int errorCode);

    }

    /**
     * Read without null checks by joinRoom and by the callbacks installed in setRoomListener.
     */
    private RoomListener roomListener;

    /**
     * 开始推流
     *
     * @param streamID     用户 streamID
     * @param title        推流显示的 title
     * @param publishFlags 推流行为标识
     */
    private boolean startPublishing(@NonNull String streamID, @NonNull String title, int publishFlags) {
        // Returns false before a successful init; otherwise it returns the engine's result.
        if (getState() != ZGBaseState.InitSuccessState) {
            AppLogger.getInstance().warn(ZGBaseHelper.class, "推流失败, 请先初始化sdk再进行推流");
            return false;
        }

        AppLogger.getInstance().info(ZGBaseHelper.class, "开始推流, streamID : %s, title : %s, flag : %s", streamID, title, publishFlags);
        return getLiveRoom().startPublishing(streamID, title, publishFlags);
    }

    /**
     * 停止推流
     */
    public void stopPublishing() {
        // Logs a warning and returns when init has not succeeded; otherwise it stops publishing
        // when an engine exists.
        if (getState() != ZGBaseState.InitSuccessState) {
            AppLogger.getInstance().warn(ZGBaseHelper.class, "停止推流失败, 请先初始化sdk");
            return;
        }
        AppLogger.getInstance().info(ZGBaseHelper.class, "停止推流");
        if (liveRoom != null) {
            getLiveRoom().stopPublishing();
        }
    }

    /**
     * 停止预览
     */
    private void stopPreview() {
        // Skipped before a successful init, since the engine may not exist.
        if (getState() != ZGBaseState.InitSuccessState) {
            AppLogger.getInstance().warn(ZGBaseHelper.class, "停止预览失败, 请先初始化sdk");
            return;
        }

        AppLogger.getInstance().info(ZGBaseHelper.class, "停止预览");
        getLiveRoom().stopPreview();
    }

    /**
     * 停止拉流
     *
     * @param streamID 拉流的 streamID
     */
    private void stopPlayingStream(@NonNull String streamID) {
        // Silently ignored outside the success state, so stopAll can call it for each ID even
        // after a failed init.
        if (getState() == ZGBaseState.InitSuccessState) {
            AppLogger.getInstance().info(ZGBaseHelper.class, "停止拉流:" + streamID);
            getLiveRoom().stopPlayingStream(streamID);
        }
    }

    /**
     * 开始拉流
     *
     * @param streamID 拉流的 streamID
     */
    private boolean startPlayingStream(@NonNull String streamID) {
        if (getState() == ZGBaseState.InitSuccessState) {
            AppLogger.getInstance().info(ZGBaseHelper.class, "开始拉流, streamID : %s", streamID);
            // Passes null as the view, so playback starts here without a render target.
            return getLiveRoom().startPlayingStream(streamID, null);
        } else {
            // A play attempt before init is counted as an analytics failure event and returns
            // false.
            MobclickAgent.onEvent(SocialApplication.getContext(), "room_pull_media_fail");
            AppLogger.getInstance().warn(ZGBaseHelper.class, "拉流失败! SDK未初始化, 请先初始化SDK");
        }
        return false;
    }

    /**
     * 设置显示模式
     *
     * @param viewMode 显示模式
     * @param streamID 拉流的 streamID
     */
    private void setViewMode(int viewMode, String streamID) {
        // Logged even when the state blocks the engine call.
        AppLogger.getInstance().info(ZGBaseHelper.class, "设置拉流视图模式 viewMode : %d, streamID : %s", viewMode, streamID);
        if (getState() == ZGBaseState.InitSuccessState) {
            getLiveRoom().setViewMode(viewMode, streamID);
        }
    }

    /**
     * 设置预览视图显示模式
     *
     * @param viewMode 显示模式
     */
    private void setPreviewViewMode(int viewMode) {
        AppLogger.getInstance().info(ZGBaseHelper.class, "设置预览视图模式 viewMode : %d", viewMode);
        if (getState() == ZGBaseState.InitSuccessState) {
            // Applied only after a successful init; startRoom calls it with 1 just before
            // publishing.
            getLiveRoom().setPreviewViewMode(viewMode);
        }
    }


    public void setMicrophoneEnabled(boolean enable) {
        AppLogger.getInstance().info(ZGBaseHelper.class, enable ? "启用麦克风" : "关闭麦克风");
        if (getState() == ZGBaseState.InitSuccessState) {
            // The flag is updated only when the engine call is made, so before init it keeps its
            // old value.
            getLiveRoom().enableMic(enable);
            setMicFlag(enable);
        }
    }

    public void setSpeakerEnabled(boolean enable) {
        AppLogger.getInstance().info(ZGBaseHelper.class, enable ? "启用扬声器" : "关闭扬声器");
        if (getState() == ZGBaseState.InitSuccessState) {
            // true switches audio output to the built-in speaker; ignored before a successful
            // init.
            getLiveRoom().setBuiltInSpeakerOn(enable);
            setMicFlag(enable);
        }
    }


    /**
     * Stops publishing, then preview, then each listed stream, then logs out. playIds must be
     * non-null. Callbacks stay installed, unlike in releaseRoom.
     */
    public void stopAll(ArrayList<String> playIds) {
        stopPublishing();
        stopPreview();
        for (String streamId : playIds) {
            stopPlayingStream(streamId);
        }
        leaveRoom();
    }

    /**
     * Stops publishing and logs out without stopping preview or playback, then removes all three
     * callbacks so no events arrive afterwards.
     */
    public void releaseRoom() {
        stopPublishing();
        leaveRoom();
        clearCallbacks();
    }

    /**
     * Null unless the faceunity bundle was found during initSDK.
     */
    public com.faceunity.a_2 getFaceUnity() {
        return faceUnity;
    }

    public void setTrackStatusListener(com.faceunity.a_2.f trackStatusListener) {
        this.trackStatusListener = trackStatusListener;
    }

    @Override
    public void onTrackStatusChanged(int type, int status) {
        // Forwarded only while a listener is set; otherwise the event is dropped.
        if (trackStatusListener != null) {
            trackStatusListener.onTrackStatusChanged(type, status);
        }
    }
}

package com.ixnoria.live.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The calls part of the API: before a 1:1 call the caller asks for the callee's account
 * (the call's room, the price per minute and whether the caller's gems cover a minute).
 * Anchors download the beauty (FaceUnity) bundle as a zip from here.
 * A user record may hold "callPrice" (gems a minute, default 60), "hostPrice" (coins a minute
 * the host earns) and "robotUrl"; "mode" is the callee's user type (5: a host).
 */
public class CallApi {
    private final Store store;

    public CallApi(Store store) {
        this.store = store;
    }

    private Record account(Call call, long calleeId) {
        Record me = call.user();
        Record callee = store.user(calleeId);
        if (callee == null) {
            throw new ApiException(404, "no such user");
        }
        long price = callee.get("callPrice") == null ? 60 : callee.getLong("callPrice");
        return new Record().with("roomId", me.getLong("userId") + "_" + calleeId + "_" + store.nextId())
                .with("price", price).with("hostPrice", callee.get("hostPrice") == null ? price / 2 : callee.getLong("hostPrice"))
                .with("isShowPrice", me.getInt("type") == 5 ? 0 : 1).with("userType", callee.getInt("type"))
                .with("mode", callee.getInt("type")).with("robotUrl", callee.getString("robotUrl"))
                .with("balanceEnough", me.getLong("coin") >= price).with("isEnableCall", true);
    }

    @Endpoint("/api/v1/users/account/info")
    public Object accountInfo(Call call) {
        return account(call, Long.parseLong(call.required("userId")));
    }

    @Endpoint("/api/v1/streaming/prepare")
    public Object streamPrepare(Call call) {
        return account(call, Long.parseLong(call.required("anchorId")));
    }

    /** The host's live ends (from the live room or its floating window): the host is no longer live. */
    @Endpoint("/api/v1/streaming/end")
    public Object endLive(Call call) {
        Record me = call.user();
        call.required("streamId");
        me.put("live", false);
        return null;
    }

    /**
     * The rating after a call (AuthEstimateDialog's submit, ServerService.messageAdd): the stars, the chosen label
     * ids and the text for the call's user, kept in the "evaluations" list. The dialog reads no result.
     */
    @Endpoint("/api/v1/mediacallEvaluate/add")
    public Object evaluate(Call call) {
        Record me = call.user();
        long userId = Long.parseLong(call.required("userId"));
        if (store.user(userId) == null) {
            throw new ApiException(404, "no such user");
        }
        store.list("evaluations").add(new Record().with("fromUserId", me.getLong("userId")).with("userId", userId)
                .with("star", Integer.parseInt(call.required("star"))).with("label", call.param("label", ""))
                .with("description", call.param("description", "")));
        return null;
    }

    /**
     * The recording of the caller's live (LivePresenterImpl.requestRecordConfig, read as RecordingInfo): a host whose
     * record holds "recordingDuration" (seconds, from "recordingStartTime" seconds into the live; a report shorter than
     * "minRecordingDuration" seconds is dropped by the app) is recorded until one of its reports is in.
     */
    @Endpoint("/api/v1/anchorRecording/config")
    public Object recordingConfig(Call call) {
        Record me = call.user();
        long userId = me.getLong("userId");
        int duration = me.get("recordingDuration") == null ? 0 : me.getInt("recordingDuration");
        boolean reported = store.list("recordings").stream().anyMatch(r -> r.getLong("userId") == userId);
        return new Record().with("isRecording", me.getInt("type") == 5 && duration > 0 && !reported)
                .with("recordingStartTime", me.get("recordingStartTime") == null ? 0 : me.getInt("recordingStartTime"))
                .with("recordingDuration", duration)
                .with("minRecordingDuration", me.get("minRecordingDuration") == null ? 0 : me.getInt("minRecordingDuration"));
    }

    /** A live's recording, uploaded (LiveRecordHelper.reportRecord): its URL and seconds, kept in the "recordings" list. */
    @Endpoint("/api/v1/anchorRecording/add")
    public Object recordingReport(Call call) {
        Record me = call.user();
        store.list("recordings").add(new Record().with("userId", me.getLong("userId")).with("videoUrl", call.required("videoUrl"))
                .with("duration", Integer.parseInt(call.required("duration"))).with("ctime", System.currentTimeMillis()));
        return null;
    }

    /** The FaceUnity bundle zip: the face processor bundle the app looks for (a placeholder, no model inside). */
    @Endpoint("/faceunity/face_unity_bundle.zip")
    public Object faceUnityBundle(Call call) throws IOException {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("ai_face_processor_lite.bundle"));
            out.write("faceunity placeholder bundle".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return zip.toByteArray();
    }
}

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

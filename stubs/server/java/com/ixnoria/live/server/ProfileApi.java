package com.ixnoria.live.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The profile part of the API: the signed-in user's own changes (name, age, email, photos, voice)
 * and the pictures uploaded for them.
 */
public class ProfileApi {
    private final Store store;

    public ProfileApi(Store store) {
        this.store = store;
    }

    /** Each field that is sent with a value replaces the user's (an empty one leaves it); imgList is the comma-joined album (its first photo the avatar). */
    @Endpoint("/api/v1/users/me/updateInfo")
    public Object updateInfo(Call call) {
        Record user = call.user();
        String[][] fields = {{"userName", "userName"}, {"email", "email"}, {"voiceUrl", "voiceUrl"}};
        for (String[] f : fields) {
            if (call.param(f[0], null) != null) {
                user.put(f[1], call.param(f[0]));
            }
        }
        if (call.param("age", null) != null) {
            user.put("age", call.intParam("age", 0));
        }
        String images = call.param("imgList");
        if (images != null) {
            List<String> album = images.isEmpty() ? new ArrayList<>() : Arrays.asList(images.split(","));
            user.put("album", album);
            user.put("headPic", album.isEmpty() ? "" : album.get(0));
        }
        return null;
    }

    /** A picture (the multipart "file" part) is kept in the "files" list; the answer is its URL on this server. */
    @Endpoint("/api/v1/file/uploadImg")
    public Object uploadImg(Call call) {
        call.user();
        Record file = filePart(call);
        String name = file.getString("filename");
        int dot = name == null ? -1 : name.lastIndexOf('.');
        String url = "http://" + call.header("Host") + "/files/" + store.nextId() + (dot < 0 ? "" : name.substring(dot));
        store.list("files").add(file.with("url", url));
        return url;
    }

    /** The app's log archive (the multipart "file" part) is kept in the "logs" list with the caller's id; the answer is its URL. */
    @Endpoint("/api/v1/file/uploadLog")
    public Object uploadLog(Call call) {
        Record user = call.user();
        String url = "http://" + call.header("Host") + "/files/" + store.nextId() + ".zip";
        store.list("logs").add(filePart(call).with("url", url).with("userId", user.getLong("userId")));
        return url;
    }

    /** The upload settings (HomeData): the object storage is this server, its bucket "files" the PUT store below. */
    @Endpoint("/api/v1/file/info")
    public Object fileInfo(Call call) {
        call.user();
        String server = "http://" + call.header("Host") + "/";
        return new Record().with("uploadType", "obs").with("endPoint", server).with("bucket", "files").with("domain", server + "files/")
                .with("videoBucket", "files").with("videoDomain", server + "files/");
    }

    /**
     * A stored upload ("files" list), as it was sent, at the URL its upload answered. A PUT stores one there: the
     * object storage client's upload (LiveRecordHelper.uploadToObs) to bucket "files" of an endpoint on this server.
     */
    @Endpoint("/files/")
    public Object file(Call call) {
        if ("PUT".equals(call.method)) {
            store.list("files").add(new Record().with("url", "http://" + call.header("Host") + call.path).with("bytes", call.body));
            return null;
        }
        for (Record file : store.list("files")) {
            if (file.getString("url").endsWith(call.path)) {
                return file.get("bytes");
            }
        }
        throw new ApiException(404, "no such file");
    }

    /** A host's verification shot (imgList, its URL) is kept in the "verify" list for review. */
    @Endpoint("/api/v1/anchorVerifyScreenshot/submit")
    public Object submitVerifyPicture(Call call) {
        Record user = call.user();
        store.list("verify").add(new Record().with("userId", user.getLong("userId")).with("imgList", call.required("imgList")));
        return null;
    }

    /** The part named "file" of a multipart body: its file name, size and bytes; none answers status 400. */
    static Record filePart(Call call) {
        int b = call.contentType.indexOf("boundary=");
        if (b < 0) {
            throw new ApiException(400, "not multipart");
        }
        String boundary = "--" + call.contentType.substring(b + 9).replace("\"", "");
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || !part.substring(0, headEnd).contains("name=\"file\"")) {
                continue;
            }
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, headEnd));
            int size = part.length() - headEnd - 4 - (part.endsWith("\r\n") ? 2 : 0);
            return new Record().with("filename", m.find() ? m.group(1) : null).with("size", size)
                    .with("bytes", part.substring(headEnd + 4, headEnd + 4 + size).getBytes(StandardCharsets.ISO_8859_1));
        }
        throw new ApiException(400, "missing file");
    }
}

/*
 * Uploads images and voice files through IMConfig.socketFactory, and downloads voice files through
 * IMHttpFile.download into the voice cache directory. It also keeps two in-memory sets of ids, one
 * for uploads and one for downloads, shared by every caller through the single lazily created
 * instance. A caller can check isUploading or isLoading, add an id before it starts work, and
 * remove the id when the work ends, so a repeated event for the same id can be skipped.
 */
package com.cloud.im.http.service;

import com.cloud.im.util.FileUtils;
import com.cloud.im.util.Md5Utils;
import com.cloud.im.util.ValueChecks;
import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMHttpFile;
import com.cloud.im.http.IMProgressCallback;
import com.cloud.im.http.model.IMFileBean;
import com.cloud.im.http.model.IMImageBean;
import com.cloud.im.IMConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class IMFileService {

    // 图片
    private final static int FILE_TYPE_IMAGE = 1;
    // 语音
    private final static int FILE_TYPE_VOICE = 2;
    // 视频
    private final static int FILE_TYPE_VIDEO = 3;
    // 其他文件
    private final static int FILE_TYPE_OTHER = 0;

    private final static String api_upload_image = "api/v1/file/image";
    private final static String api_upload_audio = "api/v1/file/uploadAudio";
    private final static String api_upload_video = "api/v1/file/uploadVideo";

    private static IMFileService instance = null;

    private IMFileService() {
    }

    /**
     * Creates the instance on first use and returns it on every later call, so the two id sets
     * below are shared by all callers.
     */
    public static IMFileService getInstance() {
        if (instance == null) {
            instance = new IMFileService();
        }
        return instance;
    }

    /**
     * 按文件类型返回缓存目录
     */
    private String getSavePath(int type) {
        // Only types 1 to 3 map to their own directories; FILE_TYPE_OTHER and any unknown value
        // fall to the other-cache directory.
        String savePath;
        switch (type) {
            case FILE_TYPE_IMAGE:
                savePath = FileUtils.getImageCacheDir();
                break;
            case FILE_TYPE_VOICE:
                savePath = FileUtils.getVoiceCacheDir();
                break;
            case FILE_TYPE_VIDEO:
                savePath = FileUtils.getVideoCacheDir();
                break;
            default:
                savePath = FileUtils.getOtherCacheDir();
                break;
        }
        return savePath;
    }

    /**
     * 上传图片
     *
     * @param path     图片本地路径
     * @param callback 上传结果回调
     */
    public void uploadPicture(String path, IMHttpCallback<IMImageBean> callback, IMProgressCallback progress_callback) {
        // When ValueChecks.isNotEmptyString rejects the path, nothing is sent and neither callback
        // runs.
        if (ValueChecks.isNotEmptyString(path)) {
            HashMap<String, String> paramsMap = new HashMap<>();
            // The whole upload, including result and progress reporting, is handed to the socket
            // factory.
            IMConfig.socketFactory.uploadImage(path, callback, progress_callback);
        }
    }

    /**
     * 上传语音
     *
     * @param path     语音文件路径
     * @param callback 上传结果回调
     */
    public void uploadVoice(String path, IMHttpCallback<IMFileBean> callback, IMProgressCallback progress_callback) {
        if (ValueChecks.isNotEmptyString(path)) {
            HashMap<String, String> paramsMap = new HashMap<>();
            // Voice goes through the generic uploadFile path and reports an IMFileBean, unlike
            // images.
            IMConfig.socketFactory.uploadFile(path, callback, progress_callback);
        }
    }

    /**
     * 加载语音
     *
     * @param path     语音文件路径
     * @param callback 加载结果回调
     */
    public void loadVoice(String path, IMHttpCallback<IMFileBean> callback, IMProgressCallback progress_callback) {
        if (ValueChecks.isNotEmptyString(path)) {
            String loadUrl;
            // A path beginning with "http" is used as the full URL; any other path is appended to
            // IMConfig.audioBaseUrl, so "voice/a.amr" becomes audioBaseUrl + "voice/a.amr".
            if (path.startsWith("http")) {
                loadUrl = path;
            } else {
                loadUrl = IMConfig.audioBaseUrl + path;
            }
            String extName = "";
            String fileName = "";

            if (ValueChecks.isNotEmptyString(path)) {
                // The extension is whatever follows the last dot, kept only if that dot is not the
                // first character and something follows it; for "voice/a.amr" the result is "amr".
                int last_dot_FristIndex = path.lastIndexOf(".");
                if (last_dot_FristIndex > 0 && path.length() > (last_dot_FristIndex + 1)) {
                    extName = path.substring(last_dot_FristIndex + 1);
                }
                // The name is the text after the last slash when that slash is past index 0;
                // otherwise the whole path is used, so "a.amr" stays "a.amr".
                int last_slash_FristIndex = path.lastIndexOf("/");
                if (last_slash_FristIndex > 0 && path.length() > (last_slash_FristIndex + 1)) {
                    fileName = path.substring(last_slash_FristIndex + 1);
                }else {
                    fileName = path;
                }
            }
            // Without an extension, a URL is saved as its salted MD5 plus ".amr", while a local
            // path gets ".amr" appended to the whole path, so "voice/abc" becomes "voice/abc.amr".
            if (path.startsWith("http")) {
                if (ValueChecks.isEmptyString(extName)) {
                    fileName = Md5Utils.md5Salted(path) + ".amr";
                }
            } else {
                if (ValueChecks.isEmptyString(extName)) {
                    fileName = path + ".amr";
                }
            }

            // The file always lands in the voice cache directory under the name computed above.
            IMHttpFile.download(loadUrl, FileUtils.getVoiceCacheDir(), fileName, callback, progress_callback);
        }
    }

    /**
     * 以下方法，是这个IMFileService类提供给外部类用来过滤相同的函数事件，转换成一次性完成的动作指令
     */

    private Set<String> sendingSet = new HashSet<>();

    public void addUpLoading(String uniqueId) {
        // Adding an id that is already present changes nothing, since the set holds each id once.
        sendingSet.add(uniqueId);
    }

    public void removeUpLoading(String uniqueId) {
        sendingSet.remove(uniqueId);
    }

    public boolean isUploading(String uniqueId) {
        // True from addUpLoading until removeUpLoading for the same id.
        return sendingSet.contains(uniqueId);
    }

    private Set<String> loadingSet = new HashSet<>();

    public void addLoading(String uniqueId) {
        loadingSet.add(uniqueId);
    }

    public void removeLoading(String uniqueId) {
        loadingSet.remove(uniqueId);
    }

    public boolean isLoading(String uniqueId) {
        // True from addLoading until removeLoading for the same id.
        return loadingSet.contains(uniqueId);
    }

}

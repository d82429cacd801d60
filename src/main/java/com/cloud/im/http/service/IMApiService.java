/*
 * Builds form-parameter maps for a handful of server endpoints and passes each one to
 * IMHttpHelper.postAsync. Each call also passes the endpoint path, the caller's callback and the
 * class the reply is read as. A single lazily created instance serves every caller and holds no
 * state besides that instance. Every request is asynchronous, so results reach the caller only
 * through the callback, and a method returns before the request completes.
 */
package com.cloud.im.http.service;

import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMHttpHelper;
import com.cloud.im.http.model.IMOnlineBean;
import com.cloud.im.http.model.IMServerList;
import com.cloud.im.IMClient;

import java.util.HashMap;

public class IMApiService {

    /**
     * Endpoint paths handed unchanged to IMHttpHelper.postAsync as its first argument.
     */
    private static final String api_server_list = "api/v1/sso/iplist";
    private static final String user_is_online = "api/v1/user/isOnline";
    private static final String question_report = "api/v1/metrics/report";
    private static final String media_call_sync = "api/v1/mediacall/status/sync";
    private static final String live_call_sync = "api/v1/live/status/sync";

    private static IMApiService instance = null;

    private IMApiService() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static IMApiService getInstance() {
        if (instance == null) {
            instance = new IMApiService();
        }
        return instance;
    }

    /**
     * 请求服务器列表
     *
     * @param userId   用户ID
     * @param callback 回调函数
     */
    public void requestServerList(long userId, IMHttpCallback<IMServerList> callback) {
        // A fresh map per call, so parameters never carry over between requests.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", String.valueOf(userId));
        IMHttpHelper.postAsync(api_server_list, paramsMap, callback, IMServerList.class);
    }

    /**
     * The target user's id is sent under the key "userId", not "toUserId", and the reply is read
     * as IMOnlineBean.
     */
    public void requestIsOnline(long toUserId, IMHttpCallback<IMOnlineBean> callback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", String.valueOf(toUserId));
        IMHttpHelper.postAsync(user_is_online, paramsMap, callback, IMOnlineBean.class);
    }

    /**
     * 问卷调查上报
     *
     * @param toUserId        目标用户ID
     * @param questionId      问卷ID
     * @param answer          答案
     * @param scriptMessageId 消息唯一ID
     * @param callback        回调函数
     */
    public void requestQuestionReport(long toUserId, String questionId, String answer, String scriptMessageId, IMHttpCallback<Object> callback) {
        // With no logged-in user the method returns at once and the callback is never invoked, so
        // callers get no result at all in that case.
        if (IMClient.getInstance().getUser() == null) {
            return;
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        // The sender id comes from the current client user rather than from a parameter, which is
        // why the null check above must run first.
        paramsMap.put("userId", String.valueOf(IMClient.getInstance().getUser().getUid()));
        paramsMap.put("toUserId", String.valueOf(toUserId));
        paramsMap.put("questionId", questionId);
        paramsMap.put("answer", answer);
        paramsMap.put("scriptMessageId", scriptMessageId);
        IMHttpHelper.postAsync(question_report, paramsMap, callback, Object.class);
    }

    /**
     * 视频通话状态同步
     *
     * @param userId   当前用户ID
     * @param status   用户类型
     * @param roomId   房间id
     * @param callback 回调函数
     */
    public void requestMediaCallSync(long userId, int status, String roomId, IMHttpCallback<String> callback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", String.valueOf(userId));
        // The status argument is sent under the key "userType".
        paramsMap.put("userType", String.valueOf(status));
        paramsMap.put("roomId", roomId);
        // The reply is read as a plain String rather than a model class.
        IMHttpHelper.postAsync(media_call_sync, paramsMap, callback, String.class);
    }

    /**
     * 连线状态同步
     *
     * @param userId   当前用户ID
     * @param status   用户类型
     * @param roomId   房间id
     * @param callback 回调函数
     */
    public void requestLiveCallSync(long userId, int status, String roomId, IMHttpCallback<Object> callback) {
        // Same parameters as the media call sync, but posted to the live endpoint, with the reply
        // read as Object.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", String.valueOf(userId));
        paramsMap.put("userType", String.valueOf(status));
        paramsMap.put("roomId", roomId);
        IMHttpHelper.postAsync(live_call_sync, paramsMap, callback, Object.class);
    }
}

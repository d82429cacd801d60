/*
 * Defines the app's HTTP API as a Retrofit interface. Each method maps one endpoint path to a
 * typed call, and Retrofit turns the arguments into form fields, multipart parts, query parameters
 * or path segments. Every method returns an RxJava 2 Observable of BaseResponse wrapping that
 * endpoint's payload type. The methods carry a nonce and a timestamp alongside their own arguments
 * and pass them through unchanged; nothing here creates or checks them. The interface holds no
 * state and imposes no call order, so any sequencing between endpoints belongs to the callers.
 */
package com.ixnoria.live.network.interception;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.cloud.im.http.model.IMGiftBean;
import com.cloud.im.http.model.IMGiftList;
import com.cloud.im.http.model.IMLiveGiftList;
import com.cloud.im.model.notify.PaymentNotify;
import com.ixnoria.live.network.bean.ActivityBanner;
import com.ixnoria.live.network.bean.AdConfig;
import com.ixnoria.live.network.bean.AdRewardInfo;
import com.ixnoria.live.network.bean.AdWatchConfig;
import com.ixnoria.live.network.bean.Announcement;
import com.ixnoria.live.network.bean.AnchorTaskList;
import com.ixnoria.live.network.bean.AwardResponse;
import com.ixnoria.live.network.bean.BannerInfo;
import com.ixnoria.live.network.bean.AlbumImage;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.BeckoningResponse;
import com.ixnoria.live.network.bean.ChatPriceInfo;
import com.ixnoria.live.network.bean.ConfigInfo;
import com.ixnoria.live.network.bean.ContentMessage;
import com.ixnoria.live.network.bean.ContributionRankItem;
import com.ixnoria.live.network.bean.CountryInfo;
import com.ixnoria.live.network.bean.CreateRoomResponse;
import com.ixnoria.live.network.bean.FollowMeResponse;
import com.ixnoria.live.network.bean.FollowResponse;
import com.ixnoria.live.network.bean.FriendListResponse;
import com.ixnoria.live.network.bean.GemProduct;
import com.ixnoria.live.network.bean.GemsInfo;
import com.ixnoria.live.network.bean.GiftItem;
import com.ixnoria.live.network.bean.GiftListResponse;
import com.ixnoria.live.network.bean.GiftRecordResponse;
import com.ixnoria.live.network.bean.HotData;
import com.ixnoria.live.network.bean.LuckyPanelInfo;
import com.ixnoria.live.network.bean.LuckyPanelReward;
import com.ixnoria.live.network.bean.MessageStatus;
import com.ixnoria.live.network.bean.NationBean;
import com.ixnoria.live.network.bean.NearbyUser;
import com.ixnoria.live.network.bean.OnlineUsersResponse;
import com.ixnoria.live.network.bean.OrderResponse;
import com.ixnoria.live.network.bean.PayPalResponse;
import com.ixnoria.live.network.bean.PaymentConfigResponse;
import com.ixnoria.live.network.bean.PrepareRoomResponse;
import com.ixnoria.live.network.bean.PriceResponse;
import com.ixnoria.live.network.bean.RePayResponse;
import com.ixnoria.live.network.bean.RecordingInfo;
import com.ixnoria.live.network.bean.RoomInfoResponse;
import com.ixnoria.live.network.bean.RoomListResponse;
import com.ixnoria.live.network.bean.RoomTopicResponse;
import com.ixnoria.live.network.bean.RoomUser;
import com.ixnoria.live.network.bean.SeatActionRequest;
import com.ixnoria.live.network.bean.SeatListResponse;
import com.ixnoria.live.network.bean.SeeMeResponse;
import com.ixnoria.live.network.bean.ShortFeedListResponse;
import com.ixnoria.live.network.bean.SquareUser;
import com.ixnoria.live.network.bean.StreamStartResponse;
import com.ixnoria.live.network.bean.SubscriptionResponse;
import com.ixnoria.live.network.bean.TabInfo;
import com.ixnoria.live.network.bean.TaskListResponse;
import com.ixnoria.live.network.bean.TimeLimitInfo;
import com.ixnoria.live.network.bean.FollowUserBean;
import com.ixnoria.live.network.bean.ImAnchorResponse;
import com.ixnoria.live.network.bean.AccountResponse;
import com.ixnoria.live.network.bean.UnlockInfo;
import com.ixnoria.live.network.bean.UpgradeTaskInfoResponse;
import com.ixnoria.live.network.bean.UserDetailsResponse;
import com.ixnoria.live.network.bean.UserProfile;
import com.ixnoria.live.network.bean.GiftRankUser;
import com.ixnoria.live.network.bean.VideoResponse;
import com.ixnoria.live.network.bean.WalletInfo;
import com.ixnoria.live.network.bean.WalletsResponse;
import com.ixnoria.live.network.bean.remain.BonusTaskStatusResponse;
import com.ixnoria.live.ui.me.bean.UserDetail;
import com.ixnoria.live.ui.me.bean.WalletList;
import com.ixnoria.live.ui.me.bean.AppConfig;
import com.ixnoria.live.ui.home.HomeData;
import com.ixnoria.live.ui.rank.model.RankListResponse;
import com.ixnoria.live.ui.adsgetcoin.model.CoinRecord;
import com.ixnoria.live.ui.adsgetcoin.model.AdWatchInfo;
import com.ixnoria.live.ui.anchor.bean.AnchorInfo;
import com.ixnoria.live.ui.anchor.bean.AnchorJsonInfo;
import com.ixnoria.live.ui.register.bean.RegisterBean;
import com.ixnoria.live.network.bean.signin.SignInConfigResponse;
import com.ixnoria.live.network.bean.signin.SignInFinishResponse;
import com.ixnoria.live.network.bean.signin.SignInRewardResponse;
import com.ixnoria.live.network.bean.signin.SignInStatusResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public interface ServerService {


    @POST("/api/v1/anchorTask/list")
    @FormUrlEncoded
    Observable<BaseResponse<AnchorTaskList>> getAnchorTask(@Field("nonce") String nonce, @Field("timestamp") long timestamp);


    /**
     * taskId is a primitive, so it is always in the body. A String field passed as null is dropped
     * from the form entirely rather than sent empty.
     */
    @POST("/api/v1/anchorTask/reward")
    @FormUrlEncoded
    Observable<BaseResponse<String>> rewardAnchorTask(@Field("nonce") String nonce, @Field("timestamp") long timestamp,
                                                  @Field("taskId") int taskId);

    @POST("/api/v1/anchorUpgradeTask/info")
    @FormUrlEncoded
    Observable<BaseResponse<UpgradeTaskInfoResponse>> getUpgradeTaskInfo(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * The four rank calls share one signature and the RankListResponse type and differ only in
     * path. pageIndex and pageSize are forwarded as given, so whether pages start at 0 or 1 is not
     * fixed by this interface.
     */
    @POST("/api/v1/rank/minor/daily")
    @FormUrlEncoded
    Observable<BaseResponse<RankListResponse>> getHerosDaily(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @POST("/api/v1/rank/minor/weekly")
    @FormUrlEncoded
    Observable<BaseResponse<RankListResponse>> getHerosWeekly(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @POST("/api/v1/rank/anchor/daily")
    @FormUrlEncoded
    Observable<BaseResponse<RankListResponse>> getCharmersDaily(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @POST("/api/v1/rank/anchor/weekly")
    @FormUrlEncoded
    Observable<BaseResponse<RankListResponse>> getCharmersWeekly(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * Passing null and passing an empty string build different requests. Null leaves the
     * description key out of the form, while an empty string sends description= with no value.
     */
    @POST("/api/v1/users/me/profile")
    @FormUrlEncoded
    Observable<BaseResponse<String>> profileMeAbout(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("description") String description);
    /**
     * userType goes out as a plain integer field; its allowed values are not constrained on this
     * side.
     */
    @POST("/api/v1/message/status")
    @FormUrlEncoded
    Observable<BaseResponse<MessageStatus>> messageStatus(@Field("userType") int userType, @Field("nonce") String nonce, @Field("timestamp") long timestamp);


    @POST("/api/v1/file/uploadImg")
    @Multipart
    Observable<BaseResponse<String>> uploadImg(@Part("timestamp") String timestamp, @Part("nonce") String nonce, @Part MultipartBody.Part body);

    /**
     * Several free-text keys go in one form. Any of them left null is omitted, so the server may
     * receive only some of type, description, voucher, email and orderId.
     */
    @POST("/api/v1/orderFeedback/add")
    @FormUrlEncoded
    Observable<BaseResponse<String>> feedbackRequst(@Field("type") String type, @Field("description") String description,
                                                @Field("voucher") String voucher, @Field("email") String email,
                                                @Field("orderId") String orderId, @Field("nonce") String nonce,
                                                @Field("timestamp") long timestamp);

    /**
     * The response body's data is converted into an ArrayList of AlbumImage by whatever converter
     * Retrofit was built with.
     */
    @POST("/api/v1/album/list")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<AlbumImage>>> requestAuditIMGlist(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * imgList is a single String field, so a list of images has to be joined or serialized by the
     * caller before this call.
     */
    @POST("/api/v1/album/add")
    @FormUrlEncoded
    Observable<BaseResponse<String>> requestUpdateAuditImg(@Field("imgList") String imgList, @Field("nonce") String nonce, @Field("timestamp") long timestamp);


    @POST("/api/v1/config/autoMessage")
    @FormUrlEncoded
    Observable<BaseResponse<String>> requestAuthMessage(@Field("status") int status, @Field("nonce") String nonce, @Field("timestamp") long timestamp);


    /**
     * Takes one userId but returns a list of Long values.
     */
    @POST("/api/v1/users/pullBlackList")
    @FormUrlEncoded
    Observable<BaseResponse<List<Long>>> requestBlackList(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("userId") long userId);


    @POST("/api/v1/users/video/info")
    @FormUrlEncoded
    Observable<BaseResponse<VideoResponse>> videoInfo(@Field("nonce") String nonce, @Field("timestamp") long timestamp,
                                                  @Field("userId") long userId);

    /**
     * The Object payload leaves the data untyped, so callers get no structured result beyond the
     * wrapper.
     */
    @POST("/api/v1/users/video/recording")
    @FormUrlEncoded
    Observable<BaseResponse<Object>> videoRecordUrl(@Field("nonce") String nonce, @Field("timestamp") long timestamp,
                                                @Field("videoUrl") String url);

    /**
     * The Java parameter is named url, but the key on the wire is imgList; only the annotation
     * value decides the form key.
     */
    @POST("/api/v1/anchorVerifyScreenshot/submit")
    @FormUrlEncoded
    Observable<BaseResponse<String>> submitVerifyPicture(@Field("nonce") String nonce, @Field("timestamp") long timestamp,
                                                     @Field("imgList") String url);

    /**
     * Same multipart shape as uploadImg, sent to a different path.
     */
    @POST("/api/v1/file/image")
    @Multipart
    Observable<BaseResponse<String>> uploadImage(@Part("timestamp") String timestamp, @Part("nonce") String nonce,
                                             @Part MultipartBody.Part body);

    @POST("/api/v1/file/uploadVideo")
    @Multipart
    Observable<BaseResponse<String>> uploadVideo(@Part("timestamp") String timestamp, @Part("nonce") String nonce,
                                             @Part MultipartBody.Part body);

    /**
     * Returns UserDetail from the ui.me.bean package, the same type that userFastMatch returns.
     */
    @POST("/api/v1/users/me/userInfo")
    @FormUrlEncoded
    Observable<BaseResponse<UserDetail>> userInfo(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * Partial update form: each String left null is omitted from the body, so one call can send
     * only the changed keys. age is a String here, as it is in requestRegister.
     */
    @POST("/api/v1/users/me/updateInfo")
    @FormUrlEncoded
    Observable<BaseResponse<String>> updateInfo(@Field("email") String email, @Field("imgList") String imgList,
                                            @Field("userName") String userName, @Field("voiceUrl") String voiceUrl,
                                            @Field("age") String age,
                                            @Field("nonce") String nonce, @Field("timestamp") long timestamp);



    @POST("/api/v1/report/add")
    @FormUrlEncoded
    Observable<BaseResponse<String>> addReport(@Field("userId") long userId, @Field("description") String description,
                                           @Field("reportType") int reportType, @Field("nonce") String nonce, @Field("timestamp") long timestamp);
    /**
     * Unlike most paths here, this one has no leading slash. Retrofit therefore resolves it
     * against the base URL's path instead of the host root. With a base URL whose path is /app/,
     * it becomes /app/api/v1/tag/add, while a slash-prefixed path would become /api/v1/...; the
     * two agree only when the base URL has no path.
     */
    @POST("api/v1/tag/add")
    @FormUrlEncoded
    Observable<BaseResponse<String>> addTag(@Field("tagIds") String id, @Field("nonce") String nonce,
                                        @Field("timestamp") long timestamp);

    /**
     * versionCode is sent as a String, not an int.
     */
    @POST("/api/v1/system/version/info")
    @FormUrlEncoded
    Observable<BaseResponse<AppConfig>> versionInfo(@Field("userId") long userId, @Field("versionCode") String versionCode,
                                                @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @POST("/api/v1/file/uploadLog")
    @Multipart
    Observable<BaseResponse<String>> uploadLog(@Part("timestamp") String timestamp, @Part("nonce") String nonce,
                                           @Part("userId") long userId, @Part MultipartBody.Part body);


    /**
     * The keys signtureData and signture go on the wire exactly as written, so renaming them
     * changes the request. source is a String and subSource an int, the same pair that
     * pCreateOrder sends.
     */
    @POST("/api/v1/payment/android/createOrder")
    @FormUrlEncoded
    Observable<BaseResponse<Object>> createOrder(@Field("signtureData") String signtureData, @Field("signture") String signture,
                                             @Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("source") String source,@Field("subSource") int subSource);

    @POST("/api/v1/product/inBuy/list")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<GemProduct>>> getInBuyProduct(@Field("nonce") String nonce, @Field("timestamp") long timestamp,
                                                               @Field("type") int type);

    /**
     * The parameter nType is sent under the key type.
     */
    @POST("/api/v1/product/timeLimit/inBuy/list2")
    @FormUrlEncoded
    Observable<BaseResponse<TimeLimitInfo>> geTimeLimitList(@Field("nonce") String nonce, @Field("timestamp") long timestamp,
                                                               @Field("type") int nType);



    @GET("/api/v1/payment/config")
    Observable<BaseResponse<PaymentConfigResponse>> paymentConfig(@Query("nonce") String nonce, @Query("timestamp") long timestamp, @Query("payType") int payType);

    @GET("/api/v1/log/pay_notify")
    Observable<BaseResponse<ArrayList<PaymentNotify>>> getPayNotify(@Query("nonce") String nonce, @Query("timestamp") long timestamp);

    /**
     * order_id in the path is replaced by the orderId argument, URL-encoded, so an orderId of A1
     * gives /api/v1/log/pay_notify/del/order_id/A1. A null orderId makes Retrofit throw
     * IllegalArgumentException before any request is sent. The nonce and timestamp still travel as
     * form fields.
     */
    @POST("/api/v1/log/pay_notify/del/order_id/{order_id}")
    @FormUrlEncoded
    Observable<BaseResponse<Object>> deletePayNotify(@Path("order_id") String orderId, @Field("nonce") String nonce, @Field("timestamp") long timestamp);


    /**
     * Despite the file path, the payload is typed as HomeData.
     */
    @POST("/api/v1/file/info")
    @FormUrlEncoded
    Observable<BaseResponse<HomeData>> fileInfo(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * Sends both a String productId and an int id. Its source and subSource keys match those of
     * createOrder.
     */
    @POST("/api/v1/payment/paypal/createOrder")
    @FormUrlEncoded
    Observable<BaseResponse<PayPalResponse>> pCreateOrder(@Field("nonce") String nonce, @Field("timestamp") long timestamp,
                                                      @Field("productId") String productId, @Field("id") int id, @Field("source") String source, @Field("subSource") int subSource);

    @POST("/api/v1/config/info")
    @FormUrlEncoded
    Observable<BaseResponse<ConfigInfo>> configInfo(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * Relative path with no leading slash, resolved like addTag. The parameter named time is sent
     * under the key timestamp.
     */
    @POST("api/v1/system/config/openApp")
    @FormUrlEncoded
    Observable<BaseResponse<UnlockInfo>> openApp(@Field("userId") long userId, @Field("nonce") String nonce, @Field("timestamp") long time);

    @POST("/api/v1/message/list")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<Announcement>>> messageList(@Field("userType") int type, @Field("pageIndex") int pindex, @Field("pageSize") int psize,
                                                              @Field("nonce") String nonce, @Field("timestamp") long time);

    /**
     * The boolean click is sent as the text true or false.
     */
    @POST("/api/v1/push/report")
    @FormUrlEncoded
    Observable<BaseResponse<String>> pushReport(@Field("nonce") String nonce, @Field("timestamp") long time, @Field("id") String msgid, @Field("click") boolean iscli);


    /**
     * Java names and form keys differ here: tag goes out as label and content as description. star
     * is a String, not a number.
     */
    @POST("/api/v1/mediacallEvaluate/add")
    @FormUrlEncoded
    Observable<BaseResponse<String>> messageAdd(@Field("userId") String userId, @Field("star") String star, @Field("label") String tag
            , @Field("description") String content, @Field("nonce") String nonce, @Field("timestamp") long timestamp);


    @POST("/api/v1/users/recommend")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<UserProfile>>> requestAnchorInvite(@Field("nonce") String nonce, @Field("timestamp") long time);

    @POST("/api/v1/users/anchor/onLine/list")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<ImAnchorResponse>>> getIMAnchorList(@Field("nonce") String nonce, @Field("timestamp") long time);


    /**
     * Three push-token keys travel together, and each one passed as null is omitted, so a device
     * that has only one kind of token can leave the others null.
     */
    @POST("/api/v1/users/bind/token")
    @FormUrlEncoded
    Observable<BaseResponse<String>> bindToken(@Field("nonce") String nonce, @Field("timestamp") long time
            , @Field("fcmToken") String fcmToken, @Field("huaweiToken") String huaweiToken, @Field("xiaomiToken") String xiaomiToken
            , @Field("network") String network, @Field("model") String model, @Field("appVersion") String appVersion);

    /**
     * position selects which banner set is requested; it is forwarded as an int with no check
     * here.
     */
    @POST("/api/v1/banner/list")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<ActivityBanner>>> bannerList(@Field("position") int position, @Field("nonce") String nonce, @Field("timestamp") long time);


    @POST("/api/v1/splash/list")
    @FormUrlEncoded
    Observable<BaseResponse<BannerInfo>> requestSplash(@Field("nonce") String nonce, @Field("timestamp") long time);


    /**
     * Paging arguments come after nonce and timestamp here, unlike most list calls, so positional
     * callers must match this order.
     */
    @POST("/api/v1/order/list")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<OrderResponse>>> getOrder(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("pageIndex") int pIndex, @Field("pageSize") int pSize);

    /**
     * orderId is an int here, whereas deletePayNotify takes its order id as a String.
     */
    @POST("/api/v1/payment/repay")
    @FormUrlEncoded
    Observable<BaseResponse<RePayResponse>> repay(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("orderId") int orderId);

    @POST("/api/v1/product/subscription/list")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<SubscriptionResponse>>> getSubscriptionProduct(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("type") int type);

    @POST("/api/v1/users/me/updateBoost")
    @FormUrlEncoded
    Observable<BaseResponse<String>> supportBoost(@Field("nonce") String nonce, @Field("timestamp") long time, @Field("supportBoost") int supportBoost);



    @POST("/api/v1/concern/seeYouList")
    @FormUrlEncoded
    Observable<BaseResponse<SeeMeResponse>> getSeeYou(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("pageIndex") int pIndex, @Field("pageSize") int pSize);

    /**
     * createConcerns sends an extra position key that removeConcerns does not; both identify the
     * target user by concernUserId.
     */
    @POST("/api/v1/concern/createConcerns")
    @FormUrlEncoded
    Observable<BaseResponse<String>> createConcerns(@Field("concernUserId") long id, @Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("position") int pos);

    @POST("/api/v1/concern/removeConcerns")
    @FormUrlEncoded
    Observable<BaseResponse<String>> removeConcerns(@Field("concernUserId") long id, @Field("nonce") String nonce, @Field("timestamp") long timestamp);



    /**
     * Relative path with no leading slash, resolved like addTag. Several ids travel as one String
     * field, so the caller must join them first.
     */
    @POST("api/v1/quickReply/custom/delete")
    @FormUrlEncoded
    Observable<BaseResponse<String>> QuickReplyDelete(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("ids") String ids);

    @POST("/api/v1/quickReply/list")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<ContentMessage>>> QuickReplyList(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("tabId") int tabid);

    @POST("/api/v1/square/list")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<SquareUser>>> getSquare(@Field("type") int type, @Field("pageIndex") int pIndex, @Field("pageSize") int pSize,
                                                          @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * countryCode is a String that is omitted when null. getHotList instead filters by an int
     * countryId.
     */
    @POST("/api/v1/square/anchorList")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<AnchorJsonInfo>>> getSquareN(@Field("type") int type, @Field("pageIndex") int pIndex, @Field("pageSize") int pSize
            , @Field("countryCode") String countryCode, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @POST("/api/v1/square/bonusList")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<AnchorJsonInfo>>> getBonus(@Field("pageIndex") int pIndex, @Field("pageSize") int pSize
            , @Field("countryCode") String countryCode, @Field("nonce") String nonce, @Field("timestamp") long timestamp);


    /**
     * Returns AnchorInfo items, while the other square lists return AnchorJsonInfo.
     */
    @POST("/api/v1/square/richList")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<AnchorInfo>>> richList(@Field("pageIndex") int pIndex, @Field("pageSize") int pSize
            , @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * Relative path with no leading slash, resolved like addTag.
     */
    @POST("api/v1/concern/likedList")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<FollowResponse>>> getFollow(@Field("pageIndex") int pindex, @Field("pageSize") int psize,
                                                              @Field("nonce") String nonce, @Field("timestamp") long timestamp);


    @POST("/api/v1/beckoning/start")
    @FormUrlEncoded
    Observable<BaseResponse<BeckoningResponse>> beckoningStart(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * Relative path with no leading slash, resolved like addTag. The payload is a single
     * FollowMeResponse, not a list.
     */
    @POST("api/v1/concern/likedMeList")
    @FormUrlEncoded
    Observable<BaseResponse<FollowMeResponse>> getFollowMe(@Field("pageIndex") int pindex, @Field("pageSize") int psize,
                                                       @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * Returns AccountResponse, the same type as getAccount. matchId and recommendId are Strings
     * that are omitted when null.
     */
    @POST("/api/v1/streaming/prepare")
    @FormUrlEncoded
    Observable<BaseResponse<AccountResponse>> streamPrepare(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("anchorId") long anchorId
            , @Field("matchId") String matchId, @Field("recommendId") String recommendId, @Field("mediaType") int mediaType, @Field("source") String source);

    /**
     * anchorId is a String here, while streamPrepare sends a long anchorId.
     */
    @POST("/api/v1/streaming/recommend")
    @FormUrlEncoded
    Observable<BaseResponse<FollowUserBean>> inviteRecommend(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("anchorId") String anchorId);

    /**
     * The return type is written in full as ui.me.bean.UserProfile, which is not the imported
     * network.bean.UserProfile; shortening it would silently switch classes.
     */
    @POST("/api/v1/feed/fastmatch")
    @FormUrlEncoded
    Observable<BaseResponse<com.ixnoria.live.ui.me.bean.UserProfile>> fastMatch(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @POST("/api/v1/users/fastmatch")
    @FormUrlEncoded
    Observable<BaseResponse<UserDetail>> userFastMatch(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @POST("/api/v1/config/resource/sync")
    @FormUrlEncoded
    Observable<BaseResponse<GiftListResponse>> syncRes(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * This and requestGiftChatList share the IMGiftList type and differ only in path.
     */
    @POST("/api/v1/gift/all/list")
    @FormUrlEncoded
    Observable<BaseResponse<IMGiftList>> requestGiftAllList(@Field("nonce") String nonce, @Field("timestamp") long timestamp);


    @POST("/api/v1/gift/chat/list")
    @FormUrlEncoded
    Observable<BaseResponse<IMGiftList>> requestGiftChatList(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * GET with query parameters. The payload is a List of IMGiftBean rather than a wrapper object.
     */
    @GET("/api/v1/gift/dynamic")
    Observable<BaseResponse<List<IMGiftBean>>> syncResDynamic(@Query("nonce") String nonce, @Query("timestamp") long timestamp);

    /**
     * Every argument is a query parameter. String ones passed as null are left out of the URL,
     * while the int page values are always present.
     */
    @GET("/api/v1/gift/rank/user")
    Observable<BaseResponse<ArrayList<GiftRankUser>>> giftRankDex(@Query("userId") String userId, @Query("type") String type, @Query("giftId") String giftId, @Query("pageIndex") int pageIndex
            , @Query("pageSize") int pageSize, @Query("nonce") String nonce, @Query("timestamp") long timestamp);

    @GET("/api/v1/gift/userinfo")
    Observable<BaseResponse<ArrayList<GiftItem>>> giftTabList(@Query("userId") String userId, @Query("type") String type
            , @Query("nonce") String nonce, @Query("timestamp") long timestamp);


    @POST("/api/v1/square/country/list")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<NationBean>>> requestSquareCountry(@Field("nonce") String nonce, @Field("timestamp") long time);

    @POST("/api/v1/streaming/country/list")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<NationBean>>> requestLiveCountry(@Field("nonce") String nonce, @Field("timestamp") long time);



    /**
     * Relative path with no leading slash, resolved like addTag. Items use the UserProfile class
     * from the signin package, and the call sends only pageIndex, with no pageSize.
     */
    @POST("api/v1/streaming/feed")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<com.ixnoria.live.network.bean.signin.UserProfile>>> requestLiveFeed(@Field("pageIndex") int pIndex, @Field("countryCode") String countryCode
            , @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @POST("/api/v1/users/account/info")
    @FormUrlEncoded
    Observable<BaseResponse<AccountResponse>> getAccount(@Field("userId") long userId, @Field("mediaType") int mediaType, @Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("source") String source);

    /**
     * giftId is a String and streamId an int, while exitLive takes streamId as a long, so values
     * above the int range cannot reach this call.
     */
    @POST("/api/v1/gift/send")
    @FormUrlEncoded
    Observable<BaseResponse<String>> sendGift(@Field("nonce") String nonce, @Field("timestamp") long timestamp
            , @Field("fromUserId") long fromuid, @Field("toUserId") long touid, @Field("giftId") String giftid, @Field("scene") int scene, @Field("streamId") int streamId);

    @POST("/api/v1/feed/nearList")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<NearbyUser>>> getLocationList(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * Filters by an int countryId, unlike the countryCode String used by the square and voice-room
     * feeds.
     */
    @POST("/api/v1/feed/hotList")
    @FormUrlEncoded
    Observable<BaseResponse<HotData>> getHotList(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("countryId") int countryId,
                                             @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * The Boolean payload is boxed, so it can be null if the response carries no data.
     */
    @POST("/api/v1/translation/buy")
    @FormUrlEncoded
    Observable<BaseResponse<Boolean>> translateBuy(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @POST("/api/v1/translation/translate")
    @FormUrlEncoded
    Observable<BaseResponse<GemsInfo>> translate(@Field("nonce") String nonce, @Field("timestamp") long timestamp
            , @Field("target") String target, @Field("text") String text, @Field("userType") int type);

    /**
     * This and updateChatPrice use relative paths with no leading slash, resolved like addTag.
     */
    @POST("api/v1/anchor/chatPrice/list")
    @FormUrlEncoded
    Observable<BaseResponse<ChatPriceInfo>> getChatPrice(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @POST("api/v1/anchor/chatPrice/update")
    @FormUrlEncoded
    Observable<BaseResponse<String>> updateChatPrice(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("price") int price);


    /**
     * fid and msgId are Strings and are dropped from the form when null; toUserId is always sent.
     */
    @POST("/api/v1/users/view/image")
    @FormUrlEncoded
    Observable<BaseResponse<String>> unlockPic(@Field("nonce") String nonce, @Field("timestamp") long timestamp
            , @Field("toUserId") long toUserId, @Field("fid") String fid, @Field("msgId") String msgId);

    @POST("/api/v1/shortVideo/unlock")
    @FormUrlEncoded
    Observable<BaseResponse<String>> unlockVideo(@Field("anchorId") long anchorId, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * isRefresh is sent as the text true or false.
     */
    @POST("/api/v1/shortVideo/feed")
    @FormUrlEncoded
    Observable<BaseResponse<ShortFeedListResponse>> getShortVideo(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("isRefresh") boolean isRefresh, @Field("nonce") String nonce, @Field("timestamp") long timestamp);



    @POST("/api/v1/users/pullBlack")
    @FormUrlEncoded
    Observable<BaseResponse<String>> pullBlack(@Field("nonce") String nonce, @Field("timestamp") long timestamp
            , @Field("userId") long toUserId, @Field("type") int type);

    /**
     * Paging of gift records is scoped by roomId.
     */
    @POST("/api/v1/voiceroom/gift/record")
    @FormUrlEncoded
    Observable<BaseResponse<GiftRecordResponse>> records(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("roomId") long roomId,
                                                     @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    @POST("/api/v1/reedem/product/list")
    @FormUrlEncoded
    Observable<BaseResponse<WalletsResponse>> reedEmProductList(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @POST("/api/v1/reedem/exchange")
    @FormUrlEncoded
    Observable<BaseResponse<String>> exchange(@Field("nonce") String nonce, @Field("timestamp") long timestamp
            , @Field("productId") int productId);

    @POST("/api/v1/account/exchange/vip")
    @FormUrlEncoded
    Observable<BaseResponse<String>> exchangeVIP(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("productId") int productId);

    /**
     * Returns the ui.me.bean WalletInfo written in full, not the imported network.bean WalletInfo
     * used by getWalletCriteriaList.
     */
    @POST("/api/v1/users/anchor/wallet/info")
    @FormUrlEncoded
    Observable<BaseResponse<com.ixnoria.live.ui.me.bean.WalletInfo>> getWalletInfo(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("type") String type);

    /**
     * Relative path with no leading slash, resolved like addTag. Items are the imported
     * network.bean WalletInfo.
     */
    @POST("api/v1/users/anchor/wallet/criteria")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<WalletInfo>>> getWalletCriteriaList(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * day is a String that is omitted when null, in which case the request carries only the paging
     * keys.
     */
    @POST("/api/v1/users/anchor/wallet/bill")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<WalletList>>> getWalletBill(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("day") String day);


    @POST("/api/v1/streaming/start")
    @FormUrlEncoded
    Observable<BaseResponse<StreamStartResponse>> requestLiveStart(@Field("nonce") String nonce, @Field("timestamp") long time);

    @POST("/api/v1/voiceroom/feed")
    @FormUrlEncoded
    Observable<BaseResponse<RoomListResponse>> getAudioFragmentList(@Field("topicType") int topicType, @Field("countryCode") String countryCode
            , @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("nonce") String nonce, @Field("timestamp") long time);

    /**
     * streamId is a long here.
     */
    @POST("/api/v1/streaming/end")
    @FormUrlEncoded
    Observable<BaseResponse<Object>> exitLive(@Field("nonce") String nonce, @Field("timestamp") long time, @Field("streamId") long streamId);


    /**
     * Same multipart shape as uploadImg, sent to the audio path.
     */
    @POST("/api/v1/file/uploadAudio")
    @Multipart
    Observable<BaseResponse<String>> uploadAudio(@Part("timestamp") String timestamp, @Part("nonce") String nonce, @Part MultipartBody.Part body);

    @POST("/api/v1/voiceroom/topic/list")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<RoomTopicResponse>>> getTopics(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("type") int type);
    /**
     * Every argument is a primitive except name, so only name can be missing from the form when
     * null.
     */
    @POST("/api/v1/voiceroom/create")
    @FormUrlEncoded
    Observable<BaseResponse<CreateRoomResponse>> createRoom(@Field("nonce") String nonce,
                                                        @Field("timestamp") long timestamp,
                                                        @Field("priceId") int priceId,
                                                        @Field("topicType") int topicType,
                                                        @Field("gameType") int gameType,
                                                        @Field("name") String name,
                                                        @Field("roomType") int roomType);

    @POST("/api/v1/voiceroom/prepare")
    @FormUrlEncoded
    Observable<BaseResponse<PrepareRoomResponse>> prepareRoom(@Field("nonce") String nonce,  @Field("timestamp") long timestamp);


    @POST("/api/v1/voiceroom/exitRoom")
    @FormUrlEncoded
    Observable<BaseResponse<String>> exitRoom(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("roomId") long roomId);

    /**
     * The response is typed as SeatActionRequest even though it is a reply. seatId and actionType
     * are sent as plain ints.
     */
    @POST("/api/v1/voiceroom/seat/operation")
    @FormUrlEncoded
    Observable<BaseResponse<SeatActionRequest>> seatOperation(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("roomId") long roomId, @Field("seatId") int seatId,
                                                          @Field("actionType") int actionType);

    @POST("/api/v1/voiceroom/room/info")
    @FormUrlEncoded
    Observable<BaseResponse<RoomInfoResponse>> roomInfo(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("roomId") long roomId);

    @POST("/api/v1/voiceroom/seat/info")
    @FormUrlEncoded
    Observable<BaseResponse<SeatListResponse>> seatInfo(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("roomId") long roomId);


    @POST("/api/v1/voiceroom/user/info")
    @FormUrlEncoded
    Observable<BaseResponse<RoomUser>> getDetailsInfo(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("userId") long userId, @Field("roomId") long roomId);

    /**
     * The form key is switch, which is a Java keyword and so cannot be a parameter name. That is
     * why the parameter is called switchType, with no effect on the request.
     */
    @POST("/api/v1/voiceroom/switch")
    @FormUrlEncoded
    Observable<BaseResponse<String>> switchGame(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("roomId") long roomId, @Field("switch") int switchType, @Field("gameType") int gameType);

    /**
     * The payload is a boxed Long, which can be null when the response has no data.
     */
    @POST("/api/v1/voiceroom/room/renew")
    @FormUrlEncoded
    Observable<BaseResponse<Long>> renew(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("roomId") long roomId, @Field("priceId") int priceId);

    /**
     * Sends the same priceId, topicType, gameType and name keys as createRoom, plus roomId, and
     * also returns a Long.
     */
    @POST("/api/v1/voiceroom/room/update")
    @FormUrlEncoded
    Observable<BaseResponse<Long>> updateRoom(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("priceId") int priceId, @Field("topicType") int topicType,
                                          @Field("gameType") int gameType, @Field("name") String name, @Field("roomId") long roomId);


    @POST("/api/v1/voiceroom/online/users")
    @FormUrlEncoded
    Observable<BaseResponse<OnlineUsersResponse>> onlineUsers(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("roomId") long roomId,
                                                          @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * daily and weekly have the same signature and ContributionRankItem payload and differ only in
     * path.
     */
    @POST("/api/v1/voiceroom/rank/daily")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<ContributionRankItem>>> daily(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("roomId") long roomId,
                                                                @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    @POST("/api/v1/voiceroom/rank/weekly")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<ContributionRankItem>>> weekly(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("roomId") long roomId,
                                                                 @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * receiver is a String, so one or more targets must be formatted by the caller. num is the
     * gift count.
     */
    @POST("/api/v1/voiceroom/gift/send")
    @FormUrlEncoded
    Observable<BaseResponse<String>> sendLiveGift(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("roomId") long roomId,
                                                  @Field("giftId") String giftId, @Field("receiver") String receiver, @Field("num") int num);


    @POST("/api/v1/voiceroom/gift/list")
    @FormUrlEncoded
    Observable<BaseResponse<IMLiveGiftList>> requestLiveGiftList(@Field("nonce") String nonce, @Field("timestamp") long timestamp);



    /**
     * The Object payload leaves the banner data untyped.
     */
    @POST("/api/v1/voiceroom/banner/list")
    @FormUrlEncoded
    Observable<BaseResponse<Object>> getVoiceBeanner(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @POST("/api/v1/voiceroom/price")
    @FormUrlEncoded
    Observable<BaseResponse<PriceResponse>> getPrice(@Field("nonce") String nonce, @Field("timestamp") long timestamp);


    @POST("/api/v1/task/list")
    @FormUrlEncoded
    Observable<BaseResponse<TaskListResponse>> taskList(@Field("nonce") String nonce, @Field("timestamp") long timestamp);





    @POST("/api/v1/anchorRecording/config")
    @FormUrlEncoded
    Observable<BaseResponse<RecordingInfo>> requestAnchorRecordConfig(@Field("nonce") String nonce, @Field("timestamp") long timestamp);



    /**
     * duration goes out as an int. The video is referenced by URL, not uploaded in this call.
     */
    @POST("/api/v1/anchorRecording/add")
    @FormUrlEncoded
    Observable<BaseResponse<String>> requestAnchorRecordReport(@Field("nonce") String nonce, @Field("timestamp") long timestamp
            , @Field("videoUrl") String url, @Field("duration") int duration);



    @POST("/api/v1/users/userInfo")
    @FormUrlEncoded
    Observable<BaseResponse<UserDetailsResponse>> getDetails(@Field("userId") long toUserId, @Field("nonce") String nonce, @Field("timestamp") long timestamp);



    /**
     * Registration form: every String key passed as null is omitted. media_source is the only
     * snake_case key, and the key must stay exactly as written. source is an int here, unlike the
     * String source used by the payment calls.
     */
    @POST("/api/v1/users/socialmedia/new/register")
    @FormUrlEncoded
    Observable<BaseResponse<RegisterBean>> requestRegister(@Field("openId") String openId,@Field("source") int source,
                                                  @Field("email") String email,
                                                  @Field("organic") String organic, @Field("media_source") String mediaSource,
                                                  @Field("campaign") String campaign, @Field("userName") String userName, @Field("age") String age,@Field("sex") String sex,
                                                  @Field("imgList") String imgList,@Field("channel") String channel,
                                                  @Field("nonce") String nonce, @Field("timestamp") long timestamp);


    /**
     * Shares RegisterBean with requestRegister but sends only openId and source besides the nonce
     * and timestamp.
     */
    @POST("/api/v1/users/socialmedia/login")
    @FormUrlEncoded
    Observable<BaseResponse<RegisterBean>> requestLogin(@Field("openId") String openId, @Field("source") int source, @Field("nonce") String nonce, @Field("timestamp") long timestamp);



    @POST("/api/v1/account/bill")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<CoinRecord>>> getAccountBill(@Field("pageIndex") int pageIndex,@Field("pageSize") int pageSize,
                                                              @Field("nonce") String nonce, @Field("timestamp") long timestamp);


    /**
     * deviceId is sent as a String next to an int status; the Object payload is untyped.
     */
    @POST("/api/v1/checkin/remind")
    @FormUrlEncoded
    Observable<BaseResponse<Object>> requestCheckInRemind(@Field("deviceId") String deviceId, @Field("status") int status, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * The check-in calls from here through requestCheckInFinish send only the nonce and timestamp,
     * and each has its own response type from the signin package.
     */
    @POST("/api/v1/checkin/config")
    @FormUrlEncoded
    Observable<BaseResponse<SignInConfigResponse>> requestCheckInConfig(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @POST("/api/v1/checkin/status")
    @FormUrlEncoded
    Observable<BaseResponse<SignInStatusResponse>> requestCheckInStatus(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @POST("/api/v1/checkin/reward")
    @FormUrlEncoded
    Observable<BaseResponse<SignInRewardResponse>> requestCheckInReward(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @POST("/api/v1/checkin/finish")
    @FormUrlEncoded
    Observable<BaseResponse<SignInFinishResponse>> requestCheckInFinish(@Field("nonce") String nonce, @Field("timestamp") long timestamp);


    /**
     * Returns the imported network.bean AdConfig, while getAdReward returns a different AdConfig
     * class, written in full.
     */
    @POST("/api/v1/ad/config")
    @FormUrlEncoded
    Observable<BaseResponse<AdConfig>> requestAdConfig(@Field("nonce") String nonce, @Field("timestamp") long timestamp);



    /**
     * The payload is a list of plain Strings.
     */
    @POST("/api/v1/ad/exchange/vip")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<String>>> getVIP(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * The return type names the adsgetcoin AdConfig in full; it is not the imported AdConfig.
     */
    @POST("/api/v1/ad/video/reward")
    @FormUrlEncoded
    Observable<BaseResponse<com.ixnoria.live.ui.adsgetcoin.model.AdConfig>> getAdReward(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @POST("/api/v1/ad/video/status")
    @FormUrlEncoded
    Observable<BaseResponse<AdWatchInfo>> getStatus(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * videoReward and videoStatus use the incentive paths and types AdRewardInfo and
     * AdWatchConfig, separate from the video/reward and video/status pair above.
     */
    @POST("/api/v1/ad/incentive/video/reward")
    @FormUrlEncoded
    Observable<BaseResponse<AdRewardInfo>> videoReward(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @POST("/api/v1/ad/incentive/video/status")
    @FormUrlEncoded
    Observable<BaseResponse<AdWatchConfig>> videoStatus(@Field("nonce") String nonce, @Field("timestamp") long timestamp);



    /**
     * taskId is an int, as in rewardAnchorTask, but this call returns an AwardResponse.
     */
    @POST("/api/v1/task/claim/award")
    @FormUrlEncoded
    Observable<BaseResponse<AwardResponse>> taskClaim(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("taskId") int taskId);


    @POST("/api/v1/country/list")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<CountryInfo>>> getCountryList(@Field("nonce") String nonce, @Field("timestamp") long timestamp);


/**
 * Pages through a FriendListResponse, with pageIndex and pageSize placed before the nonce and
 * timestamp.
 */
@POST("/api/v1/bonusTask/friends")
@FormUrlEncoded
Observable<BaseResponse<FriendListResponse>> getCloseChat(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize,@Field("nonce") String nonce, @Field("timestamp") long timestamp);


    /**
     * The bonus task status, start and complete calls are keyed by the same long vipId and return
     * different payload types.
     */
    @POST("/api/v1/bonusTask/status")
    @FormUrlEncoded
    Observable<BaseResponse<BonusTaskStatusResponse>> bonusTaskStatus(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("vipId") long vipId);

    @POST("/api/v1/bonusTask/start")
    @FormUrlEncoded
    Observable<BaseResponse<String>> bonusTaskStart(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("vipId") long vipId);

    @POST("/api/v1/bonusTask/complete")
    @FormUrlEncoded
    Observable<BaseResponse<Object>> bonusTaskComplete(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("vipId") long vipId);


    /**
     * Sends only pageIndex, with no pageSize.
     */
    @POST("/api/v1/users/anchor/goddessWall")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<AnchorJsonInfo>>> getGodGirlList(@Field("pageIndex") int pageIndex,@Field("nonce") String nonce, @Field("timestamp") long time);


    @POST("/api/v1/lottery/info")
    @FormUrlEncoded
    Observable<BaseResponse<LuckyPanelInfo>> requestNineLuckyPanelInfo(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * The draw takes no arguments beyond the nonce and timestamp; the result comes back as
     * LuckyPanelReward.
     */
    @POST("/api/v1/lottery/draw")
    @FormUrlEncoded
    Observable<BaseResponse<LuckyPanelReward>> requestNineLuckyPanelReward(@Field("nonce") String nonce, @Field("timestamp") long timestamp);


    /**
     * Relative path with no leading slash, resolved like addTag, while quickReply/list and
     * quickReply/tab/list use slash-prefixed paths.
     */
    @POST("api/v1/quickReply/custom/add")
    @FormUrlEncoded
    Observable<BaseResponse<String>> addQuickReply(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("content") String content);

    @POST("/api/v1/quickReply/tab/list")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<TabInfo>>> requestQuickTabList(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * email is the only argument besides the nonce and timestamp; if it is null, the form carries
     * no email key.
     */
    @POST("/api/v1/users/me/bindEmail")
    @FormUrlEncoded
    Observable<BaseResponse<String>> addEmail(@Field("email") String email, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

}

package com.ixnoria.live.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.cloud.im.db.cache.GroupCache;
import com.cloud.im.model.IMConversation;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.helper.LiveStartHelper;
import com.ixnoria.live.util.NavigationHistory;
import com.ixnoria.live.ui.adsgetcoin.NineLuckyPanelActivity;
import com.ixnoria.live.ui.anchortask.AnchorTaskActivity;
import com.ixnoria.live.ui.audio.AudioRoomActivity;
import com.ixnoria.live.ui.audio.floatview.FloatViewManager;
import com.ixnoria.live.ui.audio.room.AudioRoomController;
import com.ixnoria.live.ui.details.DetailsActivity;
import com.ixnoria.live.ui.factmatch.FactMatchActivity;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.me.activity.MeEditorActivity;
import com.ixnoria.live.ui.me.activity.SingleChoiceActivity;
import com.ixnoria.live.ui.message.IMChatActivity;
import com.ixnoria.live.ui.pay.PayActivity;
import com.ixnoria.live.ui.rank.RankActivity;
import com.ixnoria.live.ui.register.activity.AuditPhotoExsampleActivity;
import com.ixnoria.live.ui.register.activity.RegisterPhotosActivity;
import com.ixnoria.live.ui.subscription.SubscriptionActivity;
import com.ixnoria.live.ui.wallets.WalletsActivity;
import com.ixnoria.live.video.VideoRecordActivity;
import com.ixnoria.live.util.lifecycle.ActivityStack;
import com.ixnoria.live.helper.RoomEnterHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Stateless static router. Callers use openDeepLink to act on a link, or resolveIntent to get the
 * Intent without starting it.
 */
public class DeepLinkRouter {
    /**
     * Same as the three-argument form with resetTrace false, so the diamond route still records
     * its NavigationHistory entry.
     */
    public static boolean openDeepLink(Context context, String deeplink) {
        return openDeepLink(context, deeplink, false);
    }

    /**
     * Returns true when the link was handled, either by starting an activity or by a route that
     * acted inline. Returns false for empty links, unmatched links, and routes whose checks fail,
     * such as a uid that parses to 0.
     */
    public static boolean openDeepLink(Context context, String deeplink, boolean resetTrace) {
        if (TextUtils.isEmpty(deeplink)) {
            return false;
        }
        // Posted before the link is examined, so every non-empty link sends this event, even one
        // that later resolves to nothing.
        EventBus.getDefault().post("FINISH_LIVE");
        // Telegram links are offered to two specific apps in turn and then to any app that handles
        // them. When no app matches, startActivity throws, which moves on to the next attempt.
        if (deeplink.startsWith("https://t.me/") || deeplink.startsWith("https://telegram.me/")) {   //跳转telegram
            deeplink = deeplink.replace("https://t.me/", "https://telegram.me/");
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).setPackage("org.thunderdog.challegram");
                // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
                // context such as the application context.
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).setPackage("org.telegram.messenger");
                    if (!(context instanceof Activity)) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    return true;
                } catch (Exception exception) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
                        if (!(context instanceof Activity)) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                        return true;
                    } catch (Exception e1) {
                        // When all three attempts fail, the link falls through to resolveIntent.
                        // That returns null for this https link, so the method returns false.
                        e1.printStackTrace();
                    }
                }
            }
        }
        Intent intent = resolveIntent(context, deeplink, resetTrace);
        if (intent != null) {
            // A "no_activity" action marks a route that already did its work inline. Nothing is
            // started, but the link still counts as handled.
            if (!"no_activity".equals(intent.getAction())) {
                context.startActivity(intent);
            }
            return true;
        }
        return false;
    }

    public static Intent resolveIntent(Context context, String deeplink) {
        return resolveIntent(context, deeplink, false);
    }

    public static Intent resolveIntent(Context context, String deeplink, boolean resetTrace) {
        if (deeplink.startsWith("gaga://gaga.live/")) {
            if (deeplink.startsWith("gaga://gaga.live/external/browser?url=")) {  // 跳转外部浏览器
                // 38 为前缀长度
                if (deeplink.length() > 38) {
                    return WebViewManager.getStartIntentOut(context, deeplink.substring(38));
                }
            } else if (deeplink.startsWith("gaga://gaga.live/internal/browser?url=")) {  // 跳转内部浏览器
                // Uses the same split as the external branch because internal/ and external/ have
                // equal length. Opens the in-app WebViewManager with an empty title.
                if (deeplink.length() > 38) {
                    return WebViewManager.getStartIntent(context, deeplink.substring(38), "");
                }
            } else if (deeplink.startsWith("gaga://gaga.live/me/edit")) {  // 完善资料
                return MeEditorActivity.getStartIntent(context);
            } else if (deeplink.startsWith("gaga://gaga.live/me/album")) {  // 上传相册
                return RegisterPhotosActivity.getStartIntent(context, 1);
            } else if (deeplink.startsWith("gaga://gaga.live/nearby")) {  // 首页
                return HomeActivity.getStartIntent(context, HomeActivity.TAB_LIVE);
            } else if (deeplink.startsWith("gaga://gaga.live/luckyspin")) {  // Lucky Spin
                return NineLuckyPanelActivity.getStartIntent(context);
            } else if (deeplink.startsWith("gaga://gaga.live/video/record")) {  // 上传视频
                return new Intent(context, VideoRecordActivity.class);
            } else if (deeplink.startsWith("gaga://gaga.live/image/check?url=")) {
                //相册审核示例
                return AuditPhotoExsampleActivity.getStartIntent(context, deeplink.substring(33));
            } else if (deeplink.startsWith("gaga://gaga.live/rank")) {      // 排行榜
                return RankActivity.getStartIntent(context);
            } else if (deeplink.startsWith("gaga://gaga.live/vip")) {  // VIP页
                return SubscriptionActivity.getStartIntent(context);
            } else if (deeplink.startsWith("gaga://gaga.live/diamond")) {  // 跳转钻石
                // "gems_banner" is pushed onto NavigationHistory's search trail only when
                // resetTrace is false.
                if (!resetTrace) {
                    NavigationHistory.getInstance().pushSearch("gems_banner");
                }
                return PayActivity.getStartIntent(context);
            } else if (deeplink.contains("gaga://gaga.live/profile?uid=")) {  // 跳转profile頁
                long uid = parseUid(deeplink);
                if (uid > 0) {
                    return DetailsActivity.getStartIntent(context, uid, 1005);
                }
            } else if (deeplink.startsWith("gaga://gaga.live/tag")) {  // 标签设置选中页
                return SingleChoiceActivity.getStartIntent(context);
            } else if (deeplink.equals("gaga://gaga.live/im")) {  // 跳转會話首頁
                return HomeActivity.getStartIntent(context, "chat");
            } else if (deeplink.startsWith("gaga://gaga.live/im/like")) {  // 跳入喜歡列表

                return HomeActivity.getStartIntent(context, "like");
            } else if (deeplink.startsWith("gaga://gaga.live/im/chat?uid=")) {  // 跳转聊天界面
                // The chat route needs both a positive uid and a conversation already held in
                // GroupCache. Without a cached conversation the result is null and the link is
                // reported as unhandled.
                long uid = parseUid(deeplink);
                if (uid > 0) {
                    IMConversation conversation = GroupCache.getInstance().getGroup(uid);
                    if (conversation != null) {
                        return IMChatActivity.getStartIntent(context, uid, conversation);
                    }
                }
            } else if (deeplink.equals("gaga://gaga.live/wallet")) {    // 跳钱包
                // The user-info refresh event is posted before the intent is built, and the
                // application context is passed instead of the caller's.
                EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
                return WalletsActivity.getStartIntent(SocialApplication.getContext());
            } else if (deeplink.equals("gaga://gaga.live/update_account")) {
                //刷新用户信息
                EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
                // openDeepLink sees this action, starts nothing and returns true.
                return new Intent("no_activity");
            } else if (deeplink.equals("gaga://gaga.live/silvercoin")) { // 跳转银币
                //刷新用户信息
                EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
                return WalletsActivity.getStartIntent(SocialApplication.getContext(), true);
            } else if (deeplink.equals("gaga://gaga.live/createroom")) { // 创建房间
                // The room is entered from whatever activity is on top of ActivityStack, not from
                // the passed context. If that activity is not an AppCompatActivity nothing
                // happens, yet the link still counts as handled.
                Activity activity = ActivityStack.getInstance().getTopActivity();
                if (activity instanceof AppCompatActivity) {
                    RoomEnterHelper.getInstance().enterOwnRoom(((AppCompatActivity) activity).getSupportFragmentManager());
                }
                return new Intent("no_activity");
            } else if (deeplink.startsWith("gaga://gaga.live/joinroom?")) {
                Map<String, String> map = parseQuery(deeplink);
                long roomId = parseRoomId(map.get("roomid"));
                int roomType = parseRoomType(map.get("roomtype"));
                if (roomId > 0 && roomType > 0) {
                    // Any room shown in the floating view is left before the new room opens. The
                    // floating view is then marked as not showing whether or not it was.
                    if (FloatViewManager.getInstance().isShowing()) {
                        AudioRoomController.leaveAudioRoom(FloatViewManager.getInstance().getStreamIds());
                    }
                    FloatViewManager.getInstance().setShowing(false);
                    return AudioRoomActivity.getStartIntent(context, roomId, roomType);
                }
            } else if (deeplink.startsWith("gaga://gaga.live/whatsapp")) {
                // A bare ACTION_VIEW intent limited to the WhatsApp package, carrying no data URI.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setPackage("com.whatsapp");
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                return intent;
            } else if (deeplink.equals("gaga://gaga.live/upload/audio")) {
                //上传语音
                return HomeActivity.getStartIntent(context, "me_audio");
            } else if (deeplink.equals("gaga://gaga.live/live/feed")) {
                //直播流 Tab 页
                return HomeActivity.getStartIntent(context, "live");
            } else if (deeplink.equals("gaga://gaga.live/start/live")) {
                //即时直播
                LiveStartHelper.getInstance().startLive();
            } else if (deeplink.equals("gaga://gaga.live/fact/match")) {
                return FactMatchActivity.getStartIntent(context);
            } else if (deeplink.equals("gaga://gaga.live/anchortask")) {
                return AnchorTaskActivity.getStartIntent(context);
            }
        }
        return null;
    }

    /**
     * 从link中解析uid
     */
    private static long parseUid(@NonNull String link) {
        // Takes everything after the first '?'. With no '?', indexOf gives -1, so the whole link
        // is used; its first segment is not "uid", which gives 0.
        String params = link.substring(link.indexOf("?") + 1);
        if (TextUtils.isEmpty(params)) {
            return 0;
        }
        // Splits on every '=', so only the first key and the text up to the next '=' are read.
        // uid=42 gives 42, while uid=42&x=1 gives "42&x", which fails to parse and returns 0.
        String[] split = params.split("=");
        if (params.length() < 2) {
            return 0;
        }
        String key = split[0];
        if ("uid".equals(key)) {
            // For uid= with no value, split has one element, so reading split[1] throws inside
            // this try. That is caught and yields 0.
            try {
                return Long.parseLong(split[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Builds a key-to-value map from the text after the first '?'. No '?' makes index 0, and a
     * trailing '?' makes index equal to the length; both give an empty map. Pairs without '=' are
     * skipped, a repeated key keeps its last value, a=b=c stores b for a, and nothing is
     * URL-decoded.
     */
    private static Map<String, String> parseQuery(@NonNull String link) {
        Map<String, String> map = new HashMap<>();
        int index = link.indexOf("?") + 1;
        if (index > 0 && index < link.length()) {
            String params = link.substring(index);
            String[] split = params.split("&");
            for (String part : split) {
                String[] temp = part.split("=");
                if (temp.length >= 2) {
                    map.put(temp[0], temp[1]);
                }
            }
        }
        return map;
    }

    /**
     * A missing key arrives as null, and Long.parseLong throws NumberFormatException for it. That
     * is caught like any malformed or out-of-range number and gives 0.
     */
    private static long parseRoomId(String str) {
        try {
            return Long.parseLong(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same contract as parseRoomId, but for an int: null, malformed or out-of-range text gives 0.
     */
    private static int parseRoomType(String str) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}

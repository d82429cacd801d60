/*
 * Turns incoming chat messages, call invites and system pushes into Android status-bar
 * notifications, and plays a tone and vibrates at most once per five seconds. Messages and calls
 * share one map from conversation or caller id to a notification id, plus an unread counter per
 * id. Repeated events therefore update one notification with a rising "[n]" prefix and set the
 * launcher badge to that count. Each notify method does its bookkeeping on the calling thread and
 * hands the posting to a new thread, because showNotification downloads the avatar over HTTP. The
 * two listener fields are the entry points from the IM client, and resetUnread restarts a
 * conversation's counter.
 */
package com.ixnoria.live.ui.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.cloud.im.IMConfig;
import com.cloud.im.IMSApplication;
import com.cloud.im.MediaCallListener;
import com.cloud.im.MessageStatusListener;
import com.cloud.im.model.message.ChatStatus;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.mediacall.IMMediaCallConnectInfo;
import com.cloud.im.model.mediacall.IMMediaCallType;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.mediacall.MediaCallAdapter;
import com.cloud.im.model.notify.SysNotifyContent;
import com.cloud.im.util.ValueChecks;
import com.ixnoria.live.R;
import com.ixnoria.live.network.bean.FeedUserInfo;
import com.ixnoria.live.ui.message.IMChatActivity;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.widget.DeepLinkRouter;
import com.ixnoria.live.zego.ui.LiveActivity;
import com.ixnoria.live.zego.ui.VoiceCallActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * 弹出通知栏
 */
public class NotificationHelper {
    /**
     * Source of the PendingIntent request codes in nextRequestCode.
     */
    private static final Random random = new Random();
    /**
     * Maps a message conversation id, or a caller's uin for calls, to its notification id. Both
     * kinds share this map, so a caller uin equal to a conversation id lands on the same
     * notification.
     */
    private static Map<Long, Integer> convNotifyIds = new HashMap<>();
    /**
     * Unread count per notification id; resetUnread sets an entry to 0 rather than removing it.
     */
    private static Map<Integer, Integer> unreadCounts = new HashMap<>();
    /**
     * Last notification id handed out. It is pre-incremented, so ids start at 1 and 0 can mean
     * "none" in the lookups below. Push ids come from it too but are never stored in
     * convNotifyIds.
     */
    private static int notificationIndex = 0;
    private static long lastSoundTime = 0;
    private static long lastVibrateTime = 0;

    /** Registered with the IM client at log-in: messages that arrive while the app is in the background are notified. */
    public static final MessageStatusListener backgroundNotifier = new MessageStatusListener() {
        @Override
        public void onMessagesReceived(List<ChatMessage> messages) {
            // Messages that arrive while the app is in front are not notified here.
            if (IMConfig.DeviceUtils.isAppInBackground()) {
                notifyMessages(IMSApplication.getInstance(), messages);
            }
        }

        @Override
        public void onMessageStatusChanged(String msgId, ChatStatus status, boolean isContact) {
        }
    };

    /**
     * Registered with the IM client at log-in: a call to this user (its invite) opens the incoming-call screen while
     * the app is in front and no call screen runs, and posts the call notification while it is in the background.
     */
    public static final MediaCallListener incomingCalls = new MediaCallAdapter() {
        @Override
        public void onMediaCallConnected(IMMediaCallConnectInfo call) {
            Context context = IMSApplication.getInstance();
            if (IMConfig.DeviceUtils.isAppInBackground()) {
                notifyCall(context, call);
            } else if (!IMConfig.socketFactory.isCallScreenRunning(false)) {
                Intent intent = incomingCallIntent(context, call);
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        }
    };

    /**
     * Kept between calls so the tone is prepared once; it is released and reset to null when
     * playback completes.
     */
    private static MediaPlayer ringPlayer = null;


    /**
     * Allows an alert only if at least 5000 ms have passed since the last allowed alert of the
     * same kind, and records the time only when allowing. Example: a sound is allowed at t=0 and
     * refused at t=3000, and the stored time stays 0, so t=5000 is allowed.
     */
    private static boolean canAlert(boolean isSound) {
        if(isSound){
            if(System.currentTimeMillis() - lastSoundTime < 5000){
                return false;
            }
            lastSoundTime = System.currentTimeMillis();
        }else{
            if(System.currentTimeMillis() - lastVibrateTime < 5000){
                return false;
            }
            lastVibrateTime = System.currentTimeMillis();
        }
        return true;
    }

    /**
     * Zeroes the count of this id's notification, so the next message shows without a prefix. The
     * posted notification and the badge stay as they are, and an unknown id does nothing.
     */
    public static void resetUnread(long uin){
        Integer id = convNotifyIds.get(uin);
        id = id != null ? id : 0;
        if(id> 0){
            unreadCounts.put(id, 0);
        }
    }

    private static void playRingtone(Context context){
        try {
            // A player is built only when none exists: on the first call, or after a previous
            // playback completed and released it.
            if(ringPlayer == null){
                int audioStreamType = AudioManager.STREAM_NOTIFICATION;
                ringPlayer = new MediaPlayer();

                Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                ringPlayer.setAudioStreamType(audioStreamType);
                ringPlayer.setDataSource(context, alert);
                ringPlayer.prepare();
            }

            AudioManager audioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
            // With the notification stream muted the prepared player is not started, so it stays
            // alive until a later call plays it to completion.
            if (audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
                ringPlayer.start();
            }
            ringPlayer.setOnCompletionListener(mp -> releasePlayer(mp));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops and releases the shared player and clears the field, so playRingtone prepares a fresh
     * one next time.
     */
    private static void releasePlayer(MediaPlayer mp){
        ringPlayer.stop();
        ringPlayer.release();
        ringPlayer = null;
    }


    private static void vibrate(Context context) {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        long[] patter = {100, 300, 200, 300}; // 停止 开启 停止 开启
        // Repeat index -1 plays the pattern once without looping.
        vib.vibrate(patter,-1) ;
    }


    /**
     * Counts every message in the list toward the conversation of the last one, whose sender and
     * content are shown. Example: a new conversation 42 with notificationIndex 3 gets id 4. A list
     * of two messages makes the count 2 and the text "[2] " plus the last content. A single first
     * message shows its content alone.
     */
    public static void notifyMessages(Context context, List<ChatMessage> message){
        // A null or empty list posts nothing.
        if(!ValueChecks.isNotEmptyCollection(message))return;
        ChatMessage last = message.get(message.size()-1);
        Integer id = convNotifyIds.get(last.convId);
        id = id != null ? id : 0;

        if(id== 0){
            id = ++notificationIndex;
            convNotifyIds.put(last.convId, id);
        }

        Integer count = unreadCounts.get(id);
        count = (count != null ? count : 0) + message.size();
        unreadCounts.put(id, count);
        // The badge is set to this notification's own count, not a total over all conversations.
        me.leolin.shortcutbadger.ShortcutBadger.applyCount(context,count);
        final String msg = count == 1 ? String.format(Locale.ENGLISH, "%s", last.content) : String.format(Locale.ENGLISH, "[%d] %s", count, last.content);

        Intent intent = IMChatActivity.getStartIntent(context, last.convId, IMConversation.fromNewMsgInfo(last));
        final int noticeId = id;
        // Posting runs off the calling thread because showNotification fetches the avatar over the
        // network.
        new Thread(() -> postMessageNotification(context, noticeId, last, msg, intent)).start();
    }

    private static void postMessageNotification(Context context, int id, ChatMessage last, String msg, Intent intent){
        String user = last.fromNick;
        showNotification(context, id, last.avater, user, msg, intent);
    }

    /**
     * Treats each call invite as one unread item on the caller's notification and shows the call
     * type after the count.
     */
    public static void notifyCall(Context context, IMMediaCallConnectInfo call){
        if(!ValueChecks.isNotNull(call))return;
        Integer id = convNotifyIds.get(call.fromUin);
        id = id != null ? id : 0;

        if(id== 0){
            id = ++notificationIndex;
            convNotifyIds.put(call.fromUin, id);
        }

        Integer count = unreadCounts.get(id);
        count = (count != null ? count : 0) + 1;
        me.leolin.shortcutbadger.ShortcutBadger.applyCount(context,count);
        unreadCounts.put(id, count);

        // Unlike message text, the count prefix is always present here and has no space, e.g.
        // "[1]" followed by the call type.
        final String msg = String.format(Locale.ENGLISH, "[%d]%s", count, IMConfig.socketFactory.formatMediaCallType(call.mediaType));
        // The call notification is posted only when isCallScreenRunning(false) is false. Otherwise the count
        // still rises, but nothing is shown.
        if (!IMConfig.socketFactory.isCallScreenRunning(false)) {
            Intent intent = incomingCallIntent(context, call);

            // A media type other than voice or video gives no intent, so nothing is posted even
            // though the count already rose.
            if (intent != null) {
                final int noticeId = id;
                Intent finalIntent = intent;
                new Thread(() -> postCallNotification(context, noticeId, call, msg, finalIntent)).start();
            }
        }
    }

    /** The incoming-call screen of this call (voice or video, answering side); null for another media type. */
    private static Intent incomingCallIntent(Context context, IMMediaCallConnectInfo call) {
            Intent intent = null;
            FeedUserInfo feedUserInfo = new FeedUserInfo();
            feedUserInfo.setRoomId(call.roomId);
            feedUserInfo.setUserId(call.fromUin);
            feedUserInfo.setUserName(call.fromNickname);
            feedUserInfo.setRealPic(call.avatar);
            // An empty age becomes 0; a non-numeric one makes Integer.valueOf throw.
            feedUserInfo.setAge(TextUtils.isEmpty(call.age) ? 0 : Integer.valueOf(call.age));
            feedUserInfo.setCountry(call.country);
            feedUserInfo.setNationalFlag(call.countryIcon);
            if (call.mediaType == IMMediaCallType.VIDEO) {
                intent = LiveActivity.getStartIntent(context, feedUserInfo, false, true, call.duration);
            }
            if (call.mediaType == IMMediaCallType.VOICE) {
                intent = VoiceCallActivity.getStartIntent(context, feedUserInfo, true, call.duration);

            }
            return intent;
    }

    private static void postCallNotification(Context context, int id, IMMediaCallConnectInfo call, String msg, Intent intent){
        showNotification(context, id, call.avatar, call.fromNickname, msg, intent);
    }

    /**
     * Each push takes a fresh notification id, so pushes never merge with one another or add to a
     * count.
     */
    public static void notifyPush(Context context, SysNotifyContent content){
        if(!ValueChecks.isNotNull(content))return;
        Intent intent = DeepLinkRouter.resolveIntent(context, content.jumpLink);

        // Nothing is shown when the router gives no intent for the link or marks it with the
        // "no_activity" action.
        if(intent == null || "no_activity".equals(intent.getAction()))return;

        final int id = ++notificationIndex;
        new Thread(() -> postPushNotification(context, id, content, intent)).start();

    }

    private static void postPushNotification(Context context, int id, SysNotifyContent content, Intent intent){
        showNotification(context, id,content.img, content.title, content.content, intent);
    }






    /**
     * Builds and posts one notification for all three kinds and blocks on the avatar download, so
     * callers run it off the main thread.
     */
    public static void showNotification(Context context,int id, String avatar, String title, String msg, Intent intent){
        android.app.NotificationManager manager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder =new NotificationCompat.Builder(context,"default_notification_channel_id");
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setSmallIcon(R.mipmap.icon);
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);  //设置可清除

        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);  //可在锁定屏幕上显示
        // Sound, vibration and default alerts are all gated by the sound timer; within 5000 ms of
        // the last alert the notification is posted silently.
        boolean isSound = canAlert(true);

        if(isSound){
            // -1 turns on every default flag (sound, vibration, lights), on top of the explicit
            // vibrate and tone calls below.
            int defaults = -1;
            builder.setDefaults(defaults);
            vibrate(context);
            playRingtone(context);
        }

		// The app icon stays as the large icon whenever loadAvatar returns null.
		Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon);
        Bitmap iconPath = loadAvatar(avatar);
        if(iconPath != null){
            LogUtils.d("wangluotouxiang","获取到网络头像");
            largeIcon = iconPath;
        }
        builder.setLargeIcon(largeIcon);

        builder.setTicker(msg);
        builder.setContentTitle(title);
        builder.setContentText(msg);

        // A random request code keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT does not
        // replace the extras held by another notification's intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, nextRequestCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();

        // On Android 8.0 and later the builder's channel must exist before notify, so it is
        // created here on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("default_notification_channel_id","myApp", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(notificationChannel);
        }
        // Notifying with an id already shown replaces that notification, which is how one
        // conversation keeps a single entry.
        manager.notify(id, notification);
    }



	/**
	 * Downloads an image with a 6000 ms connect timeout and returns the decoded bitmap. It returns
	 * null when the URL, the connection or the decoding fails before a bitmap is assigned.
	 */
	public static Bitmap loadAvatar(String path) {
		Bitmap bitmap = null;
		try {
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(6000);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			InputStream inputStream = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(inputStream);
			// The decoded image is painted onto itself through a clamped shader over a square
			// whose side is the image width.
			Canvas canvas = new Canvas(bitmap);
			Paint paint = new Paint();
			BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			paint.setShader(bitmapShader);
			paint.setAntiAlias(true);// 设置画笔无锯齿
			RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getWidth());
			canvas.drawRect(rectF, paint);
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}



    /**
     * Yields a value from 0 to Integer.MAX_VALUE - 1.
     */
    public static int nextRequestCode() {
        return random.nextInt(Integer.MAX_VALUE);
    }
}

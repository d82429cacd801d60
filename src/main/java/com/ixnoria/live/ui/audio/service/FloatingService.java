/*
 * Runs as a foreground service that shows or hides the app's floating window on command. onCreate
 * posts a blank notification through startForeground, first creating its channel on Android O and
 * later. Each start intent then carries an "action" extra that selects show or hide on
 * FloatWindowManager.
 */
package com.ixnoria.live.ui.audio.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.ixnoria.live.ui.audio.floatview.FloatWindowManager;

public class FloatingService extends Service {

    private String channelId = "channelId";
    private String channelName = "channelName";
    private NotificationManager notificationManager;

    private Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept so that the window is shown with the service as its context.
        context = this;
        startForegroundNotification();
    }

    private void startForegroundNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; on those versions the notification must name an
        // existing channel, so the channel is created before startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        startForeground(1, buildNotification());
    }

    private Notification buildNotification() {
        Notification.Builder builder = new Notification.Builder(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }
        return builder.build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or an action other than "show" or "hide", does nothing.
        if (intent != null) {
            String status = intent.getStringExtra("action");
            if ("show".equals(status)) {
                FloatWindowManager.getInstance().show(context);
            } else if ("hide".equals(status)) {
                FloatWindowManager.getInstance().hide();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}

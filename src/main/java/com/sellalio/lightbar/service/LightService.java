/*
 * Runs as a started foreground service with a low-importance notification that opens
 * StartingActivity when tapped, so the process keeps foreground priority while the app is in the
 * background; it does not accept binding.
 */
package com.sellalio.lightbar.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.sellalio.lightbar.R;
import com.sellalio.lightbar.activity.StartingActivity;

/**
 * 前台服务：应用在后台时保持与灯条的连接
 */
public class LightService extends Service {
    /**
     * Fixed ids mean every start command reposts the same notification instead of adding a new
     * one.
     */
    private static final String CHANNEL_ID = "lightbar";
    private static final int NOTIFICATION_ID = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification.Builder builder;
        // Channels exist only from Android O on; creating an already existing channel on each
        // start is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, StartingActivity.class), PendingIntent.FLAG_IMMUTABLE);
        Notification notification = builder.setSmallIcon(android.R.drawable.stat_sys_data_bluetooth)
                .setContentTitle(getString(R.string.app_name))
                .setContentIntent(open)
                .build();
        startForeground(NOTIFICATION_ID, notification);
        // START_STICKY has the system recreate the service after it is killed, calling this again
        // with a null intent, which works because the intent is never read.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

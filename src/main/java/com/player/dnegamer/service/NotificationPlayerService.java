/*
 * Builds a low-importance notification from the intent's "name", "artist" and "plaorpa" extras and
 * puts the service in the foreground with it. On API 26 and up it first creates the "player"
 * channel that the builder needs. A tap on the notification opens MainPlayerActivity. The service
 * can only be started, never bound.
 */
package com.player.dnegamer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.player.dnegamer.activity.MainPlayerActivity;

/**
 * Posts the now-playing notification that MainPlayerActivity asks for: the song's title and
 * artist, with the play or pause icon it is given. A tap opens the main screen.
 */
public class NotificationPlayerService extends Service {
    public static final String CHANNEL_ID = "player";
    /**
     * One fixed id for every start command, so each startForeground call replaces the shown
     * notification rather than adding a second one.
     */
    public static final int NOTIFICATION_ID = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String name = intent.getStringExtra("name");
        String artist = intent.getStringExtra("artist");
        // Read as a drawable resource id for the small icon; getIntExtra gives 0 when the extra is
        // absent.
        int playOrPause = intent.getIntExtra("plaorpa", 0);

        Intent openIntent = new Intent(this, MainPlayerActivity.class);
        // FLAG_IMMUTABLE keeps other apps from changing the intent; from API 31 a pending intent
        // must state its mutability.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, openIntent, PendingIntent.FLAG_IMMUTABLE);

        Notification.Builder builder;
        // From API 26 a notification needs a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Player", NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        Notification notification = builder
                .setContentTitle(name)
                .setContentText(artist)
                .setSmallIcon(playOrPause)
                .setContentIntent(contentIntent)
                .build();
        startForeground(NOTIFICATION_ID, notification);
        // With START_NOT_STICKY the system does not restart a killed service with a null intent,
        // so this method always has the extras it reads.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Turns incoming Firebase data messages into system notifications. onMessageReceived reads the
 * "title" and "message" entries of the data payload and calls showNotification only when the
 * message text is non-empty. showNotification first creates the notification channel on Android O
 * and later. It then builds a notification that opens MapActivity when tapped and posts it under a
 * fixed ID.
 */
package com.talvabex.chargeandfuel.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.map.MapActivity;

import java.util.Map;

import timber.log.Timber;

public class MyFirebaseService extends FirebaseMessagingService {

    /**
     * Every notification is posted under this one ID, so a new push replaces one that is still
     * shown instead of adding another.
     */
    private static final int NOTIFICATION_DEFAULT_ID = 0;
    private static final String DATA_TITLE = "title";
    private static final String DATA_MESSAGE = "message";
    /**
     * The same ID names both the channel that gets created and the channel the notification is
     * posted to; on Android O and later a notification naming a channel that does not exist is not
     * shown.
     */
    private static final String CF_DEFEAULT_NOTIFICATION_CHANNEL = "cf_default_notiication_channel";

    @Override
    public void onMessageReceived(RemoteMessage rMessage) {
        super.onMessageReceived(rMessage);

        Timber.d("Firebase push message received!");

        Map<String, String> data = rMessage.getData();

        // Only the data payload is read; a missing key yields null, and a null or empty message
        // means nothing is shown.
        final String title = data.get(DATA_TITLE);
        final String message = data.get(DATA_MESSAGE);


        if(!TextUtils.isEmpty(message))
        {
            showNotification(title, message);
        }
        else
        {
            Timber.v("Empty remote message (notification) received");
        }

    }

    private void showNotification(@Nullable String title, @NonNull String message) {

        Timber.d("Show firebase push notification!");

        createDefaultNotificationChannel();

        // intent to open when notification clicked
        Intent notificationIntent = new Intent(this, MapActivity.class);
        // CLEAR_TOP finishes any activities sitting above an existing MapActivity in its task,
        // instead of stacking another copy on top.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT means this pending intent can be sent only once.
        PendingIntent pendingNIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The title falls back to the app name when the payload has none or it is empty. The
        // vibration pattern is 0 ms delay, 500 ms on, 1000 ms off. Auto-cancel removes the
        // notification once it is tapped.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, CF_DEFEAULT_NOTIFICATION_CHANNEL)
                        .setSmallIcon(R.drawable.ic_stat_ic_notification_station_icon)
                        .setColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white))
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                        .setContentTitle(TextUtils.isEmpty(title)? this.getString(R.string.app_name):title)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setVibrate(new long[]{0, 500, 1000})
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingNIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(NOTIFICATION_DEFAULT_ID, notificationBuilder.build());
    }

    private void createDefaultNotificationChannel() {
        // Create channel to show notifications.

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // Channels exist only from Android O on. Creating a channel whose ID already exists
            // does not reset the user's settings for it, so this can run before every
            // notification.
            String channelId  = CF_DEFEAULT_NOTIFICATION_CHANNEL;
            String channelName = this.getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }
}

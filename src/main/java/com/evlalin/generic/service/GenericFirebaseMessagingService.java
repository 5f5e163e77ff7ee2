/*
 * Turns incoming Firebase data messages into system notifications: onMessageReceived reads the
 * "message" data value and, when it is non-empty, sendAlertNotification posts it as an alert that
 * opens MainActivity. The deleted, sent and send-error callbacks only log. Notification ids come
 * from the static counter, which advances on each post.
 */
package com.evlalin.generic.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evlalin.generic.R;
import com.evlalin.generic.api.Api;
import com.evlalin.generic.ui.activity.MainActivity;
import com.evlalin.utilities.StringUtils;

import timber.log.Timber;

@SuppressWarnings("unused")
public class GenericFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Incremented after each post, so alerts get ids 1, 2, 3 and stack rather than replace one
     * another; being static, it starts again at 1 when the class is loaded anew.
     */
    public static int NOTIFICATION_ID = 1;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Timber.d("Notification received %s -> %s, %s", remoteMessage.getTo(), remoteMessage.toString(), Api.getGson().toJson(remoteMessage.getData()));

        // Only the data payload is read; a missing key gives null from the map.
        String message = remoteMessage.getData().get("message");

        if (StringUtils.notEmpty(message)) {
            sendAlertNotification(message);
        }
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();

        Timber.d("onDeletedMessages");
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);

        Timber.d("onMessageSent %s", s);
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);

        Timber.d("onSendError");
    }

    // HELPERS

    private void sendAlertNotification(String msg) {
        final NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        final Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK is needed because the activity is launched from a service, which has no task of
        // its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
        final Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        final Notification notification = new android.support.v7.app.NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setContentText(msg)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(contentIntent)
                .setSound(defaultSoundUri)
                .extend(new NotificationCompat.WearableExtender().setHintAvoidBackgroundClipping(true))
                .build();

        // INSISTENT repeats the sound until the notification is cancelled or the notification
        // window is opened; AUTO_CANCEL dismisses it when tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_INSISTENT;

        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 300 ms only on devices that report a vibrator.
        if (v.hasVibrator()) {
            v.vibrate(300);
        }

        mNotificationManager.notify(NOTIFICATION_ID++, notification);
    }
}

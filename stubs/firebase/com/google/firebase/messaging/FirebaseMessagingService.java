// Plain stand-in for Firebase's FirebaseMessagingService, written for this app: an ordinary
// Android service (registered by the manifest for com.google.firebase.MESSAGING_EVENT) whose
// message callbacks subclasses override.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.firebase.FirebaseApp;

public class FirebaseMessagingService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Called for each push message received.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /**
     * Called when pending messages were dropped before they could be delivered.
     */
    public void onDeletedMessages() {
    }

    /**
     * Called when an upstream message with the given id was sent.
     */
    public void onMessageSent(String msgId) {
    }

    /**
     * Called when the upstream message with the given id could not be sent.
     */
    public void onSendError(String msgId, Exception exception) {
    }
}

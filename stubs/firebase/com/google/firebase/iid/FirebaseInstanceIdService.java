// Plain stand-in for Firebase's FirebaseInstanceIdService, written for this app: an ordinary
// Android service (registered by the manifest for com.google.firebase.INSTANCE_ID_EVENT) whose
// onTokenRefresh subclasses override.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.firebase.FirebaseApp;

public class FirebaseInstanceIdService extends Service {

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
     * Called when the token has changed.
     */
    public void onTokenRefresh() {
    }
}

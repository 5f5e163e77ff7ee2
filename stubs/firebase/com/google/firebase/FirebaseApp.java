// Part of a plain stand-in for Google's Firebase push and analytics services, written for this
// app: holds the application context that the stand-in's services and FirebaseAnalytics hand
// over, so that FirebaseInstanceId can keep its token in the app's preferences.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {

    private static Context applicationContext;

    private FirebaseApp() {
    }

    /**
     * Remembers context's application context; the latest call wins.
     */
    public static synchronized void initializeApp(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The remembered application context, or null before any initializeApp.
     */
    public static synchronized Context getApplicationContext() {
        return applicationContext;
    }
}

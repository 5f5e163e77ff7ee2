// Plain stand-in for Firebase Analytics, written for this app: events and the user id are written
// to the log instead of being sent to Google.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;

import timber.log.Timber;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private String userId;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        FirebaseApp.initializeApp(context);
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Logs the event with its parameters and the current user id.
     */
    public synchronized void logEvent(String name, Bundle params) {
        Timber.i("Analytics event %s %s user=%s", name, params, userId);
    }

    public synchronized void setUserId(String id) {
        userId = id;
        Timber.i("Analytics user id %s", id);
    }

    public static final class Event {
        public static final String SIGN_UP = "sign_up";

        private Event() {
        }
    }

    public static final class Param {
        public static final String CONTENT_TYPE = "content_type";
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String SIGN_UP_METHOD = "sign_up_method";
        public static final String VALUE = "value";

        private Param() {
        }
    }
}

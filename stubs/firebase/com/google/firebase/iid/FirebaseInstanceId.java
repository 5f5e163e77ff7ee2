// Plain stand-in for Firebase Instance ID, written for this app: the push token is a random id
// kept for the install in the app's preferences (in memory until a context is known) and
// replaced after deleteInstanceId.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {

    private static final String PREFS_NAME = "com.google.firebase.iid";
    private static final String KEY_TOKEN = "token";

    private static FirebaseInstanceId instance;

    /** A token handed out before any context was known; stored once one is. */
    private String pendingToken;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /**
     * The install's token, created on first use.
     */
    public synchronized String getToken() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            if (pendingToken == null) {
                pendingToken = UUID.randomUUID().toString();
            }
            return pendingToken;
        }
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = pendingToken != null ? pendingToken : UUID.randomUUID().toString();
            pendingToken = null;
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }

    /**
     * Forgets the token; the next getToken makes a new one.
     */
    public synchronized void deleteInstanceId() throws IOException {
        pendingToken = null;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().remove(KEY_TOKEN).apply();
        }
    }

    private static SharedPreferences prefs() {
        Context context = FirebaseApp.getApplicationContext();
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}

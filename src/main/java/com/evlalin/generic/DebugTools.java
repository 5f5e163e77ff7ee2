/*
 * Offers two static hooks, one taking a context and one an HTTP client builder; both bodies are
 * empty here.
 */
package com.evlalin.generic;

import android.content.Context;

import okhttp3.OkHttpClient;

public class DebugTools {
    public static void init(Context context) {
    }

    public static void addInterceptor(OkHttpClient.Builder httpClientBuilder) {
    }
}

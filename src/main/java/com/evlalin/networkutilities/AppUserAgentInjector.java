/*
 * OkHttp interceptor that replaces the User-Agent of every outgoing request with one built from
 * the app name, the package's version code and version name, and the device's SDK level. The
 * version values are read once in the constructor and reused for each request.
 */
package com.evlalin.networkutilities;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AppUserAgentInjector implements Interceptor {
    private String appName;

    /**
     * Kept as Unknown when the package lookup fails.
     */
    private String version = "Unknown";
    private String versionName = "Unknown";

    public AppUserAgentInjector(Context context, String appName) {
        this.appName = appName;

        // Attempt to pull out the correct application information from the package manager
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            try { version = String.valueOf(pInfo.versionCode); } catch (Exception e) {/* ignore */}
            try { versionName = String.valueOf(pInfo.versionName); } catch (Exception e) {/* ignore */}

        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        builder.removeHeader("User-Agent");
        // For example, app name Demo, code 42, version name 1.4 and SDK 28 give Demo/42 App/1.4
        // Android/28; removing the header first leaves exactly one.
        builder.addHeader("User-Agent", String.format("%1$s/%2$s App/%3$s Android/%4$s", appName, version, versionName, Build.VERSION.SDK_INT));

        return chain.proceed(builder.build());
    }
}

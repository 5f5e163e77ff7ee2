/*
 * Checks that AppUserAgentInjector leaves exactly one User-Agent on each request. The agent is
 * built from the given name, two values for the context's package, and the SDK level. For a
 * package name with no installed package, both package values read Unknown. The helper sends one
 * request, which already carries an okhttp/3 agent, through the injector into a recording
 * interceptor.
 */
package com.evlalin.networkutilities;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUserAgentInjectorTest {

    @Test
    public void everyRequestCarriesOneUserAgentWithTheAppNameAndVersions() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Only the package name changes, so everything else still comes from the test application.
        Context unknownPackage = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.example.notinstalled";
            }
        };

        assertEquals(Collections.singletonList("Club/8 App/1.3 Android/" + Build.VERSION.SDK_INT),
                userAgentsSent(new AppUserAgentInjector(app, "Club")));
        assertEquals(Collections.singletonList("Club/Unknown App/Unknown Android/" + Build.VERSION.SDK_INT),
                userAgentsSent(new AppUserAgentInjector(unknownPackage, "Club")));
    }

    private static List<String> userAgentsSent(AppUserAgentInjector injector) throws Exception {
        List<String> sent = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(injector)
                .addInterceptor(chain -> {
                    sent.addAll(chain.request().headers("User-Agent"));
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "")).build();
                })
                .build();
        Request request = new Request.Builder().url("http://127.0.0.1/api/news")
                .header("User-Agent", "okhttp/3").build();
        // Closing the response releases its body.
        client.newCall(request).execute().close();
        return sent;
    }
}

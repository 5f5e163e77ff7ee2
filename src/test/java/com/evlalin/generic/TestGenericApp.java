package com.evlalin.generic;

import com.evlalin.generic.api.Api;
import com.evlalin.generic.config.ApiConfig;
import com.evlalin.generic.config.ConfigFactory;
import com.evlalin.generic.util.Analytics;

import java.lang.reflect.Field;

/**
 * Robolectric's test application for GenericApp (found by its name): each test's app starts as a
 * new install would, without the API sessions that Api keeps in static fields from an earlier test,
 * and talks to the stand-in server on TestSupport.serverPort() of this machine.
 */
public class TestGenericApp extends GenericApp {

    @Override
    public void onCreate() {
        setStatic(Api.class, "userManagedSession", null);
        setStatic(Api.class, "anonymousManagedSession", null);
        setStatic(Api.class, "apiHttpClient", null);
        // Analytics.with then hands this app to Firebase, whose install token lives in its preferences.
        setStatic(Analytics.class, "analytics", null);
        setStatic(GenericApp.class, "instance", this);
        setField(ConfigFactory.getApiConfig(), "root", "http://127.0.0.1:" + TestSupport.serverPort() + "/");
        super.onCreate();
    }

    private static void setStatic(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setField(ApiConfig config, String name, Object value) {
        try {
            Field field = ApiConfig.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(config, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

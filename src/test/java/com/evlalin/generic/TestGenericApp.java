package com.evlalin.generic;

import com.evlalin.generic.api.Api;

import java.lang.reflect.Field;

/**
 * Robolectric's test application for GenericApp (found by its name): each test's app starts as a
 * new install would, without the API sessions that Api keeps in static fields from an earlier test.
 */
public class TestGenericApp extends GenericApp {

    @Override
    public void onCreate() {
        for (String name : new String[]{"userManagedSession", "anonymousManagedSession"}) {
            try {
                Field field = Api.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        super.onCreate();
    }
}

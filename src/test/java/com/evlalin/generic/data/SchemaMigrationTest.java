/*
 * Starts the app over a store that already exists at schema version 1 and checks the schema the
 * app's own startup leaves. The nested application opens and closes that version-1 store before
 * running the normal app setup. The test then reads the default realm's schema and compares the
 * fields of User, Member and TableEntry with the expected ones, including TableEntry's key, types,
 * required flags and link.
 */
package com.evlalin.generic.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evlalin.generic.TestGenericApp;
import com.evlalin.generic.WithStubServer;
import com.evlalin.generic.model.viewtype.TableEntry;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app started over the store an older version left behind migrates it to the current schema. */
@RunWith(RobolectricTestRunner.class)
public class SchemaMigrationTest extends WithStubServer {

    /** The app, started where an older version left its store at schema version 1. */
    public static class UpdatedFromVersion1 extends TestGenericApp {
        /**
         * Realm.init must come before any configuration. Opening and closing a default instance
         * with schemaVersion(1) puts a version-1 store on disk before super.onCreate runs the
         * app's own setup over it.
         */
        @Override
        public void onCreate() {
            Realm.init(this);
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().schemaVersion(1).build());
            Realm realm = Realm.getDefaultInstance();
            realm.getSchema().get("ImageSet");
            realm.close();
            super.onCreate();
        }
    }

    @Test
    @Config(application = UpdatedFromVersion1.class)
    public void fromVersion1() {
        Realm realm = Realm.getDefaultInstance();
        RealmSchema schema = realm.getSchema();
        realm.close();

        // After migration, User keeps locked but has no inactive field, while Member has both.
        assertTrue(schema.get("User").hasField("locked"));
        assertFalse(schema.get("User").hasField("inactive"));
        assertTrue(schema.get("Member").hasField("locked"));
        assertTrue(schema.get("Member").hasField("inactive"));

        RealmObjectSchema tableEntry = schema.get("TableEntry");
        assertTrue(tableEntry.isPrimaryKey("id"));
        // Only non-static fields are collected, since Realm keeps no column for static ones. The
        // set comparison below then demands that the stored columns match the model class exactly,
        // with none missing and none extra.
        Set<String> modelFields = new TreeSet<>();
        for (Field field : TableEntry.class.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                modelFields.add(field.getName());
            }
        }
        assertEquals(modelFields, new TreeSet<>(tableEntry.getFieldNames()));
        // Each counter must be of type Integer.class and required, that is, non-nullable; the
        // assertion message names the counter that fails.
        for (String counter : new String[]{"position", "played", "won", "tied", "lost", "points", "goalsFor", "goalsAgainst", "goalDifference"}) {
            assertTrue(counter, tableEntry.getFieldType(counter) == Integer.class && tableEntry.isRequired(counter));
        }
        // teamName, unlike the counters, may hold null.
        assertFalse(tableEntry.isRequired("teamName"));
        // teamImage must link to the very ImageSet schema object, not to a copy of its name.
        assertSame(schema.get("ImageSet"), tableEntry.getLinkedSchema("teamImage"));
    }
}

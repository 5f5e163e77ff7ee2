/*
 * Checks that BasicUserPreferences writes and reads string, boolean, int and long values in the
 * application's default SharedPreferences. Absent keys give back the supplied default, and each
 * setter should report success by returning true.
 */
package com.evlalin.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BasicUserPreferencesTest {

    @Test
    public void valuesRoundTripThroughTheDefaultPreferencesAndAbsentKeysGiveTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        // Nothing has been written yet, so each getter returns the default it was given.
        assertEquals("none", BasicUserPreferences.getString(context, "name", "none"));
        assertTrue(BasicUserPreferences.getBoolean(context, "always", true));
        assertEquals(-1, BasicUserPreferences.getInt(context, "count", -1));
        assertEquals(-1L, BasicUserPreferences.getLong(context, "since", -1L));

        assertTrue(BasicUserPreferences.setString(context, "name", "anna@example.com"));
        assertTrue(BasicUserPreferences.setBoolean(context, "always", false));
        assertTrue(BasicUserPreferences.setInt(context, "count", 3));
        assertTrue(BasicUserPreferences.setLong(context, "since", 1500000000000L));

        assertEquals("anna@example.com", BasicUserPreferences.getString(context, "name", "none"));
        assertFalse(BasicUserPreferences.getBoolean(context, "always", true));
        assertEquals(3, BasicUserPreferences.getInt(context, "count", -1));
        assertEquals(1500000000000L, BasicUserPreferences.getLong(context, "since", -1L));
        // Reading the key straight through PreferenceManager shows the helpers use the default
        // preferences file, not a separate one.
        assertEquals("anna@example.com", PreferenceManager.getDefaultSharedPreferences(context).getString("name", null));

        try {
            // Stored types are not converted. The key "count" holds an int, so reading it as a
            // long throws ClassCastException from SharedPreferences.
            BasicUserPreferences.getLong(context, "count", -1L);
            fail("an int was read as a long");
        } catch (ClassCastException expected) {
        }
    }
}

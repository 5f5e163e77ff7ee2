/*
 * Each test feeds JSON snippets through one shared Gson instance and compares the parsed or
 * written values, including which inputs read as null.
 */
package com.evlalin.networkutilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Gson adapters that the app registers: what they accept and what they write. */
@RunWith(RobolectricTestRunner.class)
public class GsonTypeAdaptersTest {

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new GsonDateTypeAdapter())
            .registerTypeAdapter(Double.class, new GsonDoubleTypeAdapter())
            .registerTypeAdapter(Boolean.class, new BooleanTypeAdapter())
            .create();

    @Test
    public void booleansReadNumbersAndOnlyTheStringOneAndWriteDigits() {
        // JSON true and non-zero numbers read as true, and 0 reads as false. Among strings, only
        // "1" counts, so "true" as a string reads as false.
        assertEquals(Boolean.TRUE, gson.fromJson("true", Boolean.class));
        assertEquals(Boolean.TRUE, gson.fromJson("2", Boolean.class));
        assertEquals(Boolean.FALSE, gson.fromJson("0", Boolean.class));
        assertEquals(Boolean.TRUE, gson.fromJson("\"1\"", Boolean.class));
        assertEquals(Boolean.FALSE, gson.fromJson("\"true\"", Boolean.class));
        // Booleans are written as the digits 1 and 0, not as JSON literals.
        assertEquals("1", gson.toJson(true, Boolean.class));
        assertEquals("0", gson.toJson(false, Boolean.class));
    }

    @Test
    public void doublesReadNullAsZeroAndParseStrings() {
        // JSON null becomes 0.0 rather than null. Strings are parsed as numbers, and blank or
        // non-numeric ones give null.
        assertEquals(0.0, gson.fromJson("null", Double.class), 0);
        assertEquals(2.5, gson.fromJson("\"2.5\"", Double.class), 0);
        assertNull(gson.fromJson("\" \"", Double.class));
        assertNull(gson.fromJson("\"x\"", Double.class));
    }

    /**
     * Has two fields so the tests can show that a failed read of a does not disturb the parse of
     * b.
     */
    private static class TwoDoubles {
        Double a;
        Double b;
    }

    @Test
    public void doublesGivenABooleanObjectOrArrayReadNullAndTheNextFieldStillParses() {
        for (String value : new String[] {"true", "{\"x\": 1}", "[1, 2]"}) {
            // Each unusable value is consumed whole, so the reader is left at b and reads 1.5.
            TwoDoubles read = gson.fromJson("{\"a\": " + value + ", \"b\": 1.5}", TwoDoubles.class);
            assertNull(read.a);
            assertEquals(1.5, read.b, 0);
        }
    }

    @Test
    public void datesReadEpochMillisAndIsoAndWriteIsoWithoutMillis() {
        // A number is read as epoch milliseconds, and the ISO string on the next line names the
        // same instant.
        assertEquals(new Date(1500000000000L), gson.fromJson("1500000000000", Date.class));
        Date iso = gson.fromJson("\"2017-07-14T02:40:00Z\"", Date.class);
        assertEquals(1500000000000L, iso.getTime());
        // Writing drops the milliseconds, so 1500000000123 comes back as 1500000000000.
        Date back = gson.fromJson(gson.toJson(new Date(1500000000123L), Date.class), Date.class);
        assertEquals(1500000000000L, back.getTime());
        // An unparseable string reads as null rather than throwing.
        assertNull(gson.fromJson("\"not a date\"", Date.class));
    }
}

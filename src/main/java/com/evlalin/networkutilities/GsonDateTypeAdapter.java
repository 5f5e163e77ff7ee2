/*
 * Gson serializer and deserializer for java.util.Date using Joda-Time. Dates are written as ISO
 * 8601 text without milliseconds; reading accepts epoch milliseconds or ISO 8601 text, and
 * anything unreadable yields null instead of an error.
 */
package com.evlalin.networkutilities;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class GsonDateTypeAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    private DateTimeFormatter dateTimeFormatter;

    public GsonDateTypeAdapter() {
        // The no-millis format drops sub-second precision, so a date that is written and read back
        // loses its milliseconds.
        dateTimeFormatter = ISODateTimeFormat.dateTimeNoMillis();
    }

    @Override
    public synchronized JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
        // Converted in the default time zone, which sets the offset printed in the text.
        DateTime dateTime = new DateTime(date);
        return new JsonPrimitive(dateTimeFormatter.print(dateTime));
    }


    @Override
    public synchronized Date deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        if (jsonElement.isJsonPrimitive()) {
                try {
                    // Tried first, so a JSON number or a numeric string is taken as milliseconds
                    // since the epoch.
                    long millis = jsonElement.getAsJsonPrimitive().getAsLong();
                    return new Date(millis);
                } catch (Exception e1) {
                    try {
                        String dateString = jsonElement.getAsJsonPrimitive().getAsString();
                        // Spaces are removed anywhere in the text before parsing, so a space
                        // before an offset does not stop the ISO parser.
                        dateString = dateString.replace(" ", "").trim();
                        DateTimeFormatter parser = ISODateTimeFormat.dateTimeParser();
                        DateTime dt = parser.parseDateTime(dateString);
                        return dt.toDate();
                    } catch (Exception e2) {
                        e1.printStackTrace();
                        e2.printStackTrace();
                    }
                }
        }

        // Reached for non-primitive elements and for text that neither parse can read.
        return null;
    }
}

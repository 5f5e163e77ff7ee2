/*
 * Gson adapter for Double that accepts JSON numbers and numeric strings and logs bad input instead
 * of throwing. JSON null reads as 0.0, and a blank or unparseable string reads as null.
 */
package com.evlalin.networkutilities;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class GsonDoubleTypeAdapter extends TypeAdapter<Double> {

    @Override
    public void write(JsonWriter out, Double value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    @Override
    public Double read(JsonReader in) throws IOException {

        Double value = null;
        JsonToken peek = in.peek();

        try {
            switch (peek) {
                case NULL:
                    in.nextNull();
                    // An explicit JSON null becomes zero, not null.
                    value = 0.0;
                    break;
                case NUMBER:
                    value = in.nextDouble();
                    break;
                case STRING:
                    String stringValue = in.nextString();
                    // A blank string such as two spaces leaves value null; a string like 2.5
                    // parses to 2.5.
                    if (stringValue != null && stringValue.trim().length() != 0) {
                        value = Double.parseDouble(stringValue);
                    }
                    break;
                default:
                    // Skipped so the reader moves on to the next value; this one reads as null.
                    in.skipValue();
                    throw new IllegalStateException("Expected NUMBER or STRING but was " + peek);
            }
        } catch (IOException | NumberFormatException | IllegalStateException e) {
            e.printStackTrace();
        }

        return value;
    }

}

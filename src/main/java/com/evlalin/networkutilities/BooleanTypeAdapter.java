/*
 * Gson adapter that writes booleans as 1 or 0 and reads JSON booleans, numbers, strings and null
 * into a Boolean.
 */
package com.evlalin.networkutilities;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BooleanTypeAdapter extends TypeAdapter<Boolean> {

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // True becomes 1 and false becomes 0, so reading the output back keeps the value.
            out.value(value ? 1 : 0);
        }
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {

        Boolean value;
        JsonToken peek = in.peek();

        switch (peek) {
            case BOOLEAN:
                value = in.nextBoolean();
                break;
            case NULL:
                in.nextNull();
                value = null;
                break;
            case NUMBER:
                // Any non-zero number counts as true
                value = in.nextInt() != 0;
                break;
            case STRING:
                String stringValue = in.nextString();
                // Only 1 in a string reads as true; any other string, including true, reads as
                // false.
                value = stringValue.equalsIgnoreCase("1");
                break;
            default:
                // Arrays, objects and names are rejected without consuming the token.
                throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + peek);
        }

        return value;
    }
}

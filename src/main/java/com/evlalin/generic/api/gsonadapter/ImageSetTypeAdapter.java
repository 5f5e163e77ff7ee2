/*
 * Serializes an ImageSet for Gson by reading the local file behind its original image and emitting
 * it as a prefixed base64 string.
 */
package com.evlalin.generic.api.gsonadapter;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.evlalin.generic.api.Api;
import com.evlalin.generic.model.viewtype.ImageSet;

import java.io.File;
import java.lang.reflect.Type;

public class ImageSetTypeAdapter implements JsonSerializer<ImageSet> {
    // Serializes the original image as a base64 string when its local file exists
    @Override
    public JsonElement serialize(ImageSet src, Type typeOfSrc, JsonSerializationContext context) {
        try {
            if (src != null && src.getOriginal() != null) {
                String filePath = Uri.parse(src.getOriginal().getFile()).getPath();
                File fileToConvert = new File(filePath);
                if (fileToConvert.exists()) {
                    String base64 = Api.fileToBase64(fileToConvert);
                    if (base64 != null) {
                        // The "image/png;" prefix is always added, whatever format the file
                        // actually has.
                        return new JsonPrimitive("image/png;" + base64);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when src or its original is null, the file is missing, encoding returns null, or
        // any step throws.
        return null;
    }
}

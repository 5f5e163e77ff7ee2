/*
 * Loads three configuration objects from JSON assets and caches each in a static field after the
 * first successful parse. Each getter checks its field, reads the asset text through readJsonFile
 * and parses it with a Gson from getConfigGson. If the read throws, the field stays null, so the
 * getter returns null and tries again on the next call. readJsonFile needs GenericApp's instance
 * to exist before the first getter call.
 */
package com.evlalin.generic.config;

import android.content.res.AssetManager;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evlalin.generic.GenericApp;
import com.evlalin.networkutilities.BooleanTypeAdapter;
import com.evlalin.networkutilities.GsonDateTypeAdapter;
import com.evlalin.networkutilities.GsonDoubleTypeAdapter;

import io.realm.RealmObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;

public class ConfigFactory {

	private static PickOptions pickOptions;
	private static ViewConfig viewConfig;
	private static ApiConfig apiConfig;

	public static Gson getConfigGson() {
		GsonBuilder builder = new GsonBuilder()
				.registerTypeAdapter(Date.class, new GsonDateTypeAdapter())
				.registerTypeAdapter(Double.class, new GsonDoubleTypeAdapter())
				.registerTypeAdapter(double.class, new GsonDoubleTypeAdapter())
				.registerTypeAdapter(Boolean.class, new BooleanTypeAdapter())
				.registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
				.excludeFieldsWithoutExposeAnnotation()
				.setExclusionStrategies(new ExclusionStrategy() {
					@Override
					public boolean shouldSkipField(FieldAttributes f) {
						// Skips fields declared by RealmObject itself, so only fields of the model
						// classes are mapped.
						return f.getDeclaringClass().equals(RealmObject.class);
					}

					@Override
					public boolean shouldSkipClass(Class<?> clazz) {
						return false;
					}
				}).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
		return builder.create();
	}

	public static PickOptions getPickOptions() {
		if (pickOptions == null) {
			try {
				pickOptions = getConfigGson().fromJson(readJsonFile("config/pickoptions.json"), PickOptions.class);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return pickOptions;
	}

	public static ViewConfig getViewConfig() {
		if (viewConfig == null) {
			try {
				viewConfig = getConfigGson().fromJson(readJsonFile("config/views.json"), ViewConfig.class);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return viewConfig;
	}

	public static ApiConfig getApiConfig() {
		if (apiConfig == null) {
			try {
				apiConfig = getConfigGson().fromJson(readJsonFile("config/apiservice.json"), ApiConfig.class);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return apiConfig;
	}

	private static String readJsonFile(String file) throws IOException {
		BufferedReader reader = null;
		try {
			StringBuilder buf = new StringBuilder();
			AssetManager mngr = GenericApp.getInstance().getAssets();
			InputStream json = mngr.open(file);
			reader = new BufferedReader(
					new InputStreamReader(json, "UTF-8"));
			String str;
			// readLine drops line breaks, so the lines are joined with no separator. JSON needs no
			// whitespace between tokens, so this still parses.
			while ((str = reader.readLine()) != null) {
				buf.append(str);
			}
			reader.close();
			return buf.toString();
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
	}
}

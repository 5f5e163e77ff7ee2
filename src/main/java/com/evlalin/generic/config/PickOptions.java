/*
 * Holds the pick lists parsed from config/pickoptions.json. Each list is tied to one model class
 * and property and carries the options a user can choose from. getOption finds the entry for a
 * given model and property.
 */
package com.evlalin.generic.config;

import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PickOptions {

	@Expose
	private List<PickOption> pickOptions = new ArrayList<>();

	public List<PickOption> getPickOptions() {
		return pickOptions;
	}

	@Nullable
	public PickOption getOption(String model, String property) {
		if(model == null || property == null)
			return null;
		// Strips RealmProxy so a proxy class name matches its model, e.g. OrderRealmProxy becomes
		// Order. Both names then match case-insensitively, and the first match is returned.
		String modelName = model.replace("RealmProxy", "");
		for(PickOption pickOption : pickOptions) {
			if(modelName.equalsIgnoreCase(pickOption.getModelClass()) &&
					property.equalsIgnoreCase(pickOption.getPropertyName())) {
				return pickOption;
			}
		}
		return null;
	}

	public static class PickOption {

		@Expose
		private String idenfifier;
		@Expose
		private String modelClass;
		@Expose
		private String propertyName;
		@Expose
		private String title;
		@Expose
		private String descriptionName;
		@Expose
		private boolean multiSelect;
		@Expose
		private boolean useDefault;

		@Expose
		private List<Option> options = new ArrayList<>();

		public String getIdenfifier() {
			return idenfifier;
		}

		public String getModelClass() {
			return modelClass;
		}

		public String getPropertyName() {
			return propertyName;
		}

		public String getTitle() {
			return title;
		}

		public String getDescriptionName() {
			return descriptionName;
		}

		public boolean isMultiSelect() {
			return multiSelect;
		}

		public boolean isUseDefault() {
			return useDefault;
		}

		public List<Option> getOptions() {
			return options;
		}
	}

	public static class Option {
		@Expose
		private String title;
		@Expose
		private String value;
		@Expose
		private long sort;
		@Expose
		@SerializedName("default")
		private boolean defaultValue;

		public Option() {
		}

		public String getTitle() {
			return title;
		}

		public long getSort() {
			return sort;
		}

		public boolean isDefaultValue() {
			return defaultValue;
		}

		public String getValue() {
			return value;
		}
	}
}

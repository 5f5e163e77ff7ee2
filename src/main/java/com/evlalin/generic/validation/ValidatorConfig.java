/*
 * Gson-shaped holder for the validation rules read from a JSON asset: a list of entries, each
 * naming a model, a property on it and a validation identifier.
 */
package com.evlalin.generic.validation;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class ValidatorConfig {

    /**
     * Starts empty, so a document without this key gives no rules instead of a null list.
     */
    @Expose
    private List<ValidationConfig> validations = new ArrayList<>();

    public List<ValidationConfig> getValidations() {
        return validations;
    }

    public static class ValidationConfig {

        @Expose
        private String model;
        @Expose
        private String property;
        @Expose
        private String validation;

        public String getModel() {
            return model;
        }

        public String getProperty() {
            return property;
        }

        public String getValidation() {
            return validation;
        }

    }
}

/*
 * Immutable record of one validator's verdict on one property, carrying the checked value, the
 * property name, the validator, the pass flag and a message.
 */
package com.evlalin.generic.validation;

public class ValidationResult {

    /**
     * Holds the value that was checked, not the owning object, since Validators.validate passes
     * the property's value to each validator.
     */
    private Object instance;
    private String property;
    private Validator validator;
    private boolean succeeded;
    private String errorDescription;

    public ValidationResult(Object instance, String property, Validator validator, boolean succeeded, String errorDescription) {
        this.instance = instance;
        this.property = property;
        this.validator = validator;
        this.succeeded = succeeded;
        this.errorDescription = errorDescription;
    }

    public Object getInstance() {
        return instance;
    }

    public String getProperty() {
        return property;
    }

    public Validator getValidator() {
        return validator;
    }

    public boolean isSucceeded() {
        return succeeded;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}

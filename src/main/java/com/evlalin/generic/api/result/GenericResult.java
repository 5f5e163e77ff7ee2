package com.evlalin.generic.api.result;

import com.google.gson.annotations.Expose;
import com.evlalin.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Default wrapper for API responses
 */
public class GenericResult {

    @Expose
    private String error;

    @Expose
    private String message;

    @Expose
    private List<Error> errors = new ArrayList<>();

    /**
     * Constructor
     *
     */
    public GenericResult() {
        // Intentionally empty
    }

    /**
     * Get error
     *
     * @return
     *         The error
     */
    public String getError() {
        return error;
    }

    /**
     * Get message
     *
     * @return
     *          The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * Get errors
     *
     * @return
     *          The errors
     */
    public List<Error> getErrors() {
        return errors;
    }

    /**
     * Get message
     * @return
     */
    public String message() {
        // Returns the same field as getMessage; error() likewise mirrors getError.
        return message;
    }

    /**
     * Get error
     * @return
     */
    public String error() {
        return error;
    }

    /**
     * Has errors?
     * @return
     */
    public boolean hasErrors() {
        // True when the error string passes StringUtils.notEmpty or the errors list is non-null
        // and non-empty; a message alone never counts as an error.
        return (StringUtils.notEmpty(getError()) || (errors != null && errors.size() > 0));
    }
}

package com.evlalin.generic.oauth;

import com.google.gson.annotations.Expose;

/**
 * Error body returned by the token endpoint, e.g. with the error "invalid_grant".
 */
public class ErrorResponse {

    @Expose private String error;

    /**
     * Read from the JSON key error_message through the underscore naming policy.
     */
    @Expose private String errorMessage;

    public String getError() {
        return error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

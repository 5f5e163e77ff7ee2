package com.evlalin.generic.api.result;

import com.google.gson.annotations.Expose;

/**
 * One entry of a reply's "errors" list: {"message": "shown to the user"}.
 */
public class Error {

    @Expose
    private String message;

    public Error() {
        // Intentionally empty
    }

    public String getMessage() {
        return message;
    }
}

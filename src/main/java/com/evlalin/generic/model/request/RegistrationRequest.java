package com.evlalin.generic.model.request;

import com.google.gson.annotations.Expose;

/**
 * The sign-up form. It is only sent (POST through Api.save), never stored. The form writes its
 * text fields straight into these fields by name.
 */
public class RegistrationRequest {

    @Expose
    private String name;

    @Expose
    private String email;

    /**
     * Sent as plain_password.
     */
    @Expose
    private String plainPassword;

    public RegistrationRequest() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPlainPassword() {
        return plainPassword;
    }

    public void setPlainPassword(String plainPassword) {
        this.plainPassword = plainPassword;
    }
}

package com.evlalin.generic.event;

import com.evlalin.generic.oauth.AuthCredential;

/**
 * A user has logged in with this credential.
 */
public class LoginEvent {

    private final AuthCredential authCredential;

    public LoginEvent(AuthCredential authCredential) {
        this.authCredential = authCredential;
    }

    public AuthCredential getAuthCredential() {
        return authCredential;
    }
}

/*
 * Immutable value holding a login attempt's success flag, the username tried and the resulting
 * credential, all set once in the constructor.
 */
package com.evlalin.generic.event;

import android.support.annotation.Nullable;

import com.evlalin.generic.oauth.AuthCredential;

/**
 * The outcome of a login attempt. The credential is null when it failed.
 */
public class AuthenticationEvent {

    private final boolean authenticated;
    private final String username;
    @Nullable
    private final AuthCredential authCredential;

    public AuthenticationEvent(boolean authenticated, String username, @Nullable AuthCredential authCredential) {
        this.authenticated = authenticated;
        this.username = username;
        this.authCredential = authCredential;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public String getUsername() {
        return username;
    }

    /**
     * The constructor does not check this against the authenticated flag, so null-check it even
     * when isAuthenticated returns true.
     */
    @Nullable
    public AuthCredential getAuthCredential() {
        return authCredential;
    }
}

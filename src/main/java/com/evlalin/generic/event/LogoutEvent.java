package com.evlalin.generic.event;

import com.evlalin.generic.oauth.AuthCredential;

/**
 * The session holding this credential has ended: logged out or expired.
 */
public class LogoutEvent {

    private final AuthCredential authCredential;

    public LogoutEvent(AuthCredential authCredential) {
        this.authCredential = authCredential;
    }

    public AuthCredential getAuthCredential() {
        return authCredential;
    }
}

/*
 * Holds one OAuth 2.0 token response as an immutable set of fields whose expiry is an absolute
 * date, and can tell whether that date has passed on this device.
 */
package com.evlalin.generic.oauth;

import java.util.Date;

/**
 * Represents an OAuth 2.0 credential object
 */
public class AuthCredential {

    private String accessToken;
    private String tokenType;
    private String refreshToken;
    private String scope;
    private Date expiration;

    public AuthCredential(String accessToken, String tokenType, String refreshToken, String scope, Date expiration) {
        this.accessToken = accessToken;
        this.tokenType = tokenType;
        this.refreshToken = refreshToken;
        this.scope = scope;
        this.expiration = expiration;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getScope() {
        return scope;
    }

    public Date getExpiration() {
        return expiration;
    }

    @Deprecated
    public boolean isAnonymous() {
        return this.refreshToken == null;
    }

    public boolean hasExpiredLocally() {
        // Compares the expiration with the device clock when called, without asking the server. A
        // credential built with an expiration of now plus 3600 seconds reports expired once that
        // hour has passed locally.
        return (this.getExpiration().before(new Date()));
    }
}

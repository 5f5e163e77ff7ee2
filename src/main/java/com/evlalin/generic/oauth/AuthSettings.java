package com.evlalin.generic.oauth;

/**
 * Where and as which client tokens are requested.
 */
public class AuthSettings {

    private final String tokenUrl;
    private final String clientId;
    private final String clientSecret;

    public AuthSettings(String tokenUrl, String clientId, String clientSecret) {
        this.tokenUrl = tokenUrl;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    public String getTokenUrl() {
        return tokenUrl;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }
}

package com.evlalin.generic.oauth;

/**
 * The token endpoint's reply:
 * {"access_token", "token_type", "refresh_token", "scope", "expires_in"}. expires_in is in
 * seconds; 0 when absent.
 */
public class TokenResult {

    private String accessToken;
    private String tokenType;
    private String refreshToken;
    private String scope;
    private int expiresIn;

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

    public int getExpiresIn() {
        return expiresIn;
    }
}

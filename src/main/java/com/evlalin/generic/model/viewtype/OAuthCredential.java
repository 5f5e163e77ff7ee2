/*
 * Keeps an OAuth credential in Realm under a string identifier and converts to and from
 * AuthCredential. A credential is stored by passing an AuthCredential to the constructor or to
 * set, and read back with toAuthCredential, which builds a fresh AuthCredential from the five
 * stored values. No field carries @Expose, so a Gson instance that requires that annotation leaves
 * all of them out.
 */
package com.evlalin.generic.model.viewtype;

import com.evlalin.generic.oauth.AuthCredential;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * An OAuth credential stored under identifier: "anonymous" or the user name.
 */
public class OAuthCredential extends RealmObject {

    /**
     * Primary key: one stored credential per identifier in a Realm.
     */
    @PrimaryKey
    private String identifier;

    private String accessToken;

    private String tokenType;

    private String refreshToken;

    private String scope;

    private Date expiration;

    public OAuthCredential() {
    }

    /**
     * Sets the identifier first, then copies the five values through set; a null authCredential
     * throws a NullPointerException at its first getter call.
     */
    public OAuthCredential(String identifier, AuthCredential authCredential) {
        this.identifier = identifier;
        set(authCredential);
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public Date getExpiration() {
        return expiration;
    }

    public void setExpiration(Date expiration) {
        this.expiration = expiration;
    }

    /**
     * Takes over every value of the credential; the identifier stays.
     */
    public void set(AuthCredential authCredential) {
        // Each value is copied as is, nulls included, so a credential without a refresh token
        // clears the one stored before.
        setAccessToken(authCredential.getAccessToken());
        setTokenType(authCredential.getTokenType());
        setRefreshToken(authCredential.getRefreshToken());
        setScope(authCredential.getScope());
        setExpiration(authCredential.getExpiration());
    }

    public AuthCredential toAuthCredential() {
        // Arguments go in the order access token, token type, refresh token, scope, expiration;
        // the result is a new object, so changes to it do not reach this record.
        return new AuthCredential(getAccessToken(), getTokenType(), getRefreshToken(), getScope(), getExpiration());
    }

    /**
     * Compares the identifier and all five credential values, tokens included.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OAuthCredential)) return false;
        OAuthCredential that = (OAuthCredential) o;
        return new EqualsBuilder()
                .append(getIdentifier(), that.getIdentifier())
                .append(getAccessToken(), that.getAccessToken())
                .append(getTokenType(), that.getTokenType())
                .append(getRefreshToken(), that.getRefreshToken())
                .append(getScope(), that.getScope())
                .append(getExpiration(), that.getExpiration())
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(getIdentifier())
                .append(getAccessToken())
                .append(getTokenType())
                .append(getRefreshToken())
                .append(getScope())
                .append(getExpiration())
                .toHashCode();
    }
}

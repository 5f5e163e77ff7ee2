package com.evlalin.generic.oauth;

import android.support.annotation.Nullable;

/**
 * <p/>
 *
 * A session manager responsible for storing (on its own perspective) an {@link AuthCredential}. This is supposed
 * to be an interface class which allows different types to be stored, e-g- DatabaseBackedSession
 * <p/>
 *
 * The {@link AuthPost} will store refreshed tokens automatically by using the following methods:
 *
 * <p/>
 *
 * <ol>
 *     <li>{@link #storeRefreshedToken(AuthCredential credential)} <b>when</b> the originator is within the refresh logic for initially requesting new tokens or by upgrading</li>
 *     <li>{@link #onExpired()} <b>when</b> the token request was rejected with the error "invalid_grant"</li>
 *     <li>{@link #onLogout()} <b>when</b> the credential was determined to be unusable for another reason</li>
 * </ol>
 *
 * <p/>
 *
 * It is hard for the generic library to determine where a given {@link AuthCredential} should be managed so instead
 * an interface defines which methods need to be provided by a {@link ManagedSession} implementation.
 */
public interface ManagedSession {

    /**
     * @return true when a session is active
     */
    boolean hasActiveSession();

    /**
     * Stores a credential obtained by a login. The username is null for an anonymous login.
     */
    void storeCredential(@Nullable String username, AuthCredential credential);

    /**
     * This method is less strict than {@link #storeCredential(String, AuthCredential)}. It takes a token
     * that was newly acquired or refreshed by the interceptor for the currently active session.
     */
    void storeRefreshedToken(AuthCredential credential);

    /**
     * @return the current credential object or null when there is none
     */
    @Nullable
    AuthCredential provideAuthCredential();

    /**
     * @return true when the session is using an anonymous login credential
     */
    boolean isAnonymous();

    /**
     * Called when the credential is unusable and the managed session should inform the user that the session has logged out
     */
    void onLogout();

    /**
     * Called when a token request was rejected because the grant has expired or was revoked
     */
    void onExpired();

    /**
     * Destroys the credential object. After that it is required that {@link #hasActiveSession()} returns false and
     * {@link #provideAuthCredential()} returns null
     */
    void destroy();

}

/*
 * Keeps one OAuth credential for a session in memory and mirrors it to the default Realm, keyed by
 * a string identifier. The constructor loads any stored row for that identifier. storeCredential
 * and storeRefreshedToken write through to Realm and keep an unmanaged copy in the field. destroy,
 * onLogout and onExpired clear that copy; the first two also delete stored rows, and the last two
 * cancel API calls for the token and publish a LogoutEvent. Each Realm access opens the default
 * instance and closes it before returning, which is why the field holds a copy detached from
 * Realm.
 */
package com.evlalin.generic.oauth;

import android.support.annotation.Nullable;

import com.evlalin.generic.api.Api;
import com.evlalin.generic.event.LogoutEvent;
import com.evlalin.generic.event.RxBus;
import com.evlalin.generic.model.viewtype.OAuthCredential;

import io.realm.Realm;

import timber.log.Timber;

public class RealmManagedSession implements ManagedSession {

    /**
     * Fixed at construction; when true, storeCredential never replaces the identifier.
     */
    private final boolean anonymous;
    /**
     * Key of the stored row; a non-anonymous session may switch it in storeCredential, and when it
     * is null destroy skips the Realm delete.
     */
    private String identifier;
    /**
     * Either null, meaning no active session, or a copy detached from Realm.
     */
    private OAuthCredential oAuthCredential;

    public RealmManagedSession(String identifier, boolean anonymous) {
        this.anonymous = anonymous;
        this.identifier = identifier;

        final Realm realm = Realm.getDefaultInstance();

        // findFirst gives null when no row matches, leaving the session inactive; a found row is
        // copied out before close because a managed object cannot be used once its Realm is
        // closed.
        oAuthCredential = realm.where(OAuthCredential.class).equalTo("identifier", identifier).findFirst();

        if (oAuthCredential != null) {
            oAuthCredential = realm.copyFromRealm(oAuthCredential);
        }

        realm.close();
    }

    /**
     * Returns a plain copy only when the argument is managed; null or an unmanaged object comes
     * back as given.
     */
    private OAuthCredential detached(@Nullable OAuthCredential oAuthCredential, Realm realm) {
        if (oAuthCredential != null) {
            if (oAuthCredential.isManaged()) {
                return realm.copyFromRealm(oAuthCredential);
            }
        }

        return oAuthCredential;
    }

    @Nullable
    private String getToken() {
        return oAuthCredential != null ? oAuthCredential.getAccessToken() : null;
    }

    @Override
    public void destroy() {
        // Removes the stored rows and the credential held in memory.
        if (identifier != null) {
            final Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(transactionRealm -> transactionRealm.where(OAuthCredential.class).equalTo("identifier", identifier).findAll().deleteAllFromRealm());
            realm.close();
        }

        oAuthCredential = null;
    }

    @Override
    public void onLogout() {
        // Runs only while a token is held, so a second logout, or a logout after expiry, does
        // nothing.
        if (oAuthCredential != null && oAuthCredential.getAccessToken() != null) {
            final Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(transactionRealm -> transactionRealm.where(OAuthCredential.class).equalTo("identifier", identifier).findAll().deleteAllFromRealm());
            realm.close();

            Timber.w("Logout for current session");

            // Cancelling and sending the event must come before clearing the field, since getToken
            // and toAuthCredential both read it; the event would otherwise throw on null.
            Api.cancelAll(getToken());

            RxBus.send(new LogoutEvent(oAuthCredential.toAuthCredential()));

            oAuthCredential = null;
        }
    }

    @Override
    public void onExpired() {
        // Works like onLogout except that the stored row stays in Realm, so a new session built
        // with this identifier would load it again.
        if (oAuthCredential != null && oAuthCredential.getAccessToken() != null) {
            Timber.e("Token expired");

            Api.cancelAll(getToken());

            RxBus.send(new LogoutEvent(oAuthCredential.toAuthCredential()));

            oAuthCredential = null;
        }
    }

    @Override
    public boolean hasActiveSession() {
        return oAuthCredential != null;
    }

    @Override
    public boolean isAnonymous() {
        return anonymous;
    }

    @Override
    @Nullable
    public AuthCredential provideAuthCredential() {
        return oAuthCredential != null ? oAuthCredential.toAuthCredential() : null;
    }

    @Override
    public void storeCredential(String identifier, AuthCredential authCredential) {
        // Anonymous sessions and null identifiers keep the current one; switching a non-anonymous
        // session from "a" to "b" first deletes the rows stored under "a".
        if (!anonymous && identifier != null) {
            if (this.identifier != null && !this.identifier.equals(identifier)) {
                final Realm realm = Realm.getDefaultInstance();
                realm.executeTransaction(transactionRealm -> transactionRealm.where(OAuthCredential.class).equalTo("identifier", this.identifier).findAll().deleteAllFromRealm());
                realm.close();
            }

            this.identifier = identifier;
        }

        // Always replaces the in-memory credential, then upserts it under the current identifier.
        oAuthCredential = new OAuthCredential(this.identifier, authCredential);
        final Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(transactionRealm -> {
            transactionRealm.copyToRealmOrUpdate(oAuthCredential);
        });

        oAuthCredential = detached(oAuthCredential, realm);

        realm.close();
    }

    @Override
    public void storeRefreshedToken(AuthCredential authCredential) {
        final Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(transactionRealm -> {
            // Creates the credential when none is held, for example after logout; otherwise
            // updates the held object with the refreshed values.
            if (oAuthCredential == null) {
                oAuthCredential = new OAuthCredential(identifier, authCredential);
            } else {
                oAuthCredential.set(authCredential);
            }

            // realm is the instance running this transaction, so the write lands inside it.
            realm.copyToRealmOrUpdate(oAuthCredential);

            oAuthCredential = detached(oAuthCredential, transactionRealm);
        });

        realm.close();
    }
}

/*
 * Obtains OAuth 2.0 tokens from the token URL in AuthSettings, using the password or
 * client-credentials grant, and stores them in a ManagedSession. login and loginAnonymously run
 * asynchronously and report through AuthenticationCallback. The inner AuthInterceptor shares this
 * object's settings and httpClient: it adds a Bearer header to each request, renews the token
 * before sending when it has expired locally, and on a 401 renews once and retries. Token renewal
 * is serialized by synchronizing on httpClient, so setHttpClient must come first. Renewal calls
 * use a copy of the client without this interceptor or an authenticator, so they do not re-enter
 * it.
 */
package com.evlalin.generic.oauth;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.Date;

import okhttp3.Authenticator;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import timber.log.Timber;

/**
 * Issues OAuth 2.0 token requests and provides an interceptor that keeps the access token of a
 * {@link ManagedSession} fresh.
 */
public class AuthPost {

    /**
     * Only read. All requests are built from this.
     */
    private final AuthSettings authSettings;
    /**
     * Call setHttpClient before login, loginAnonymously or any intercepted request. The same
     * object is also the lock for the token steps of every AuthInterceptor.
     */
    private OkHttpClient httpClient;

    public AuthPost(AuthSettings authSettings) {
        this.authSettings = authSettings;
    }

    public void setHttpClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * Builds a new Gson on each call. The underscore naming policy maps Java field names such as
     * accessToken to JSON keys such as access_token.
     */
    private Gson getGson() {
        GsonBuilder builder = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        return builder.create();
    }

    /**
     * Each call creates a new interceptor bound to the given session. Being an inner class, it
     * uses this AuthPost's settings and its current httpClient.
     */
    public AuthInterceptor getAuthInterceptor(@NonNull ManagedSession managedSession) {
        return new AuthInterceptor(managedSession);
    }

    /**
     * Posts the password grant with the client id and secret as a form body and enqueues it
     * without blocking. It returns the enqueued call so the caller can cancel it. The outcome
     * arrives on OkHttp's callback thread.
     */
    @Nullable
    public Call login(final String username, final String password, @NonNull final ManagedSession managedSession, final AuthenticationCallback authenticationCallback) {
        Request.Builder builder = new Request.Builder()
                .url(authSettings.getTokenUrl());

        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        formBodyBuilder.add(ParameterName.GRANT_TYPE, ParameterValue.GRANT_TYPE_PASSWORD);
        formBodyBuilder.add(ParameterName.USERNAME, username);
        formBodyBuilder.add(ParameterName.PASSWORD, password);

        formBodyBuilder.add(ParameterName.CLIENT_ID, authSettings.getClientId());
        formBodyBuilder.add(ParameterName.CLIENT_SECRET, authSettings.getClientSecret());

        FormBody formBody = formBodyBuilder.build();

        builder.post(formBody);

        Request request = builder.build();

        // The copy keeps every interceptor and authenticator of httpClient. The token calls inside
        // AuthInterceptor, by contrast, remove them.
        OkHttpClient.Builder httpClientBuilder = httpClient.newBuilder();
        OkHttpClient okHttpClient = httpClientBuilder
                .build();

        Call call = okHttpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException ioException) {
                // A network failure reports a null error, the same as an error body that cannot be
                // parsed.
                authenticationCallback.onAuthenticationFailed(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody responseBody = response.body();

                try {
                    // The body can be read only once, so this single string serves both the
                    // success and the error branch.
                    String responseBodyToString = null;

                    if (responseBody != null) {
                        responseBodyToString = responseBody.string();
                    }

                    if (response.isSuccessful()) {
                        // expiresIn is a number of seconds; getExpiresIn turns it into an absolute
                        // date.
                        TokenResult result = getGson().fromJson(responseBodyToString, TokenResult.class);

                        AuthCredential authCredential
                                = new AuthCredential(
                                result.getAccessToken(),
                                result.getTokenType(),
                                result.getRefreshToken(),
                                result.getScope(),
                                getExpiresIn(result.getExpiresIn()));

                        // The credential is stored before the callback runs, so code in
                        // onAuthenticated already sees the session holding it.
                        managedSession.storeCredential(username, authCredential);

                        authenticationCallback.onAuthenticated(authCredential);
                    } else {
                        Timber.w("Authentication failed with %s", responseBodyToString);

                        try {
                            // A body that is not JSON throws JsonSyntaxException and is reported
                            // as a null error.
                            ErrorResponse error = getGson().fromJson(responseBodyToString, ErrorResponse.class);
                            authenticationCallback.onAuthenticationFailed(error);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            authenticationCallback.onAuthenticationFailed(null);
                        }
                    }
                } catch (IOException e){
                    e.printStackTrace();
                    authenticationCallback.onAuthenticationFailed(null);
                } finally {
                    // Runs on every path, including IOException, so the response body is always
                    // released.
                    if (responseBody != null) {
                        responseBody.close();
                    }
                }
            }
        });
        return call;
    }

    /**
     * Same flow as login, but with the client_credentials grant and no user fields.
     */
    @Nullable
    public Call loginAnonymously(final ManagedSession managedSession, final AuthenticationCallback authenticationCallback) {
        Request.Builder builder = new Request.Builder()
                .url(authSettings.getTokenUrl());

        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        formBodyBuilder.add(ParameterName.GRANT_TYPE, ParameterValue.GRANT_TYPE_CLIENT_CREDENTIALS);

        formBodyBuilder.add(ParameterName.CLIENT_ID, authSettings.getClientId());
        formBodyBuilder.add(ParameterName.CLIENT_SECRET, authSettings.getClientSecret());

        FormBody formBody = formBodyBuilder.build();

        builder.post(formBody);

        Request request = builder.build();

        OkHttpClient.Builder httpClientBuilder = httpClient.newBuilder();
        OkHttpClient okHttpClient = httpClientBuilder
                .build();

        Call call = okHttpClient.newCall(request);

        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException ioException) {
                authenticationCallback.onAuthenticationFailed(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody responseBody = response.body();

                try {
                    String responseString = null;

                    if (responseBody != null) {
                        responseString = responseBody.string();
                    }

                    if (response.isSuccessful()) {
                        TokenResult result = getGson().fromJson(responseString, TokenResult.class);

                        AuthCredential authCredential
                                = new AuthCredential(
                                result.getAccessToken(),
                                result.getTokenType(),
                                result.getRefreshToken(),
                                result.getScope(),
                                getExpiresIn(result.getExpiresIn()));

                        // The null username tells storeCredential that this is an anonymous login.
                        managedSession.storeCredential(null, authCredential);

                        authenticationCallback.onAuthenticated(authCredential);
                    } else {
                        Timber.w("Authentication failed with %s", responseString);

                        try {
                            ErrorResponse error = getGson().fromJson(responseString, ErrorResponse.class);
                            authenticationCallback.onAuthenticationFailed(error);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            authenticationCallback.onAuthenticationFailed(null);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    authenticationCallback.onAuthenticationFailed(null);
                } finally {
                    if (responseBody != null) {
                        responseBody.close();
                    }
                }
            }
        });
        return call;
    }

    /**
     * Example: expiresIn 3600 gives now plus 3,600,000 ms. The 1000L makes the multiplication
     * long, so a value such as 3,000,000 seconds does not overflow int.
     */
    private Date getExpiresIn(int expiresIn) {
        return new Date(new Date().getTime() + (expiresIn * 1000L));
    }

    /**
     * refreshes the token for all other requests by a given refresh token
     */
    public class AuthInterceptor implements Interceptor {

        /**
         * The session whose credential this interceptor reads, replaces, or ends through onExpired
         * and onLogout.
         */
        private final ManagedSession managedSession;

        public AuthInterceptor(ManagedSession managedSession) {
            this.managedSession = managedSession;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            final Request request = chain.request();

            // This result is discarded; the credential that is used is read again inside the lock.
            managedSession.provideAuthCredential();

            AuthCredential oldCredential;
            // Only one interceptor thread at a time checks and renews. A thread that waited here
            // rereads the credential and finds it already renewed, so it does not renew again.
            synchronized (httpClient) {
                oldCredential = managedSession.provideAuthCredential();
                boolean hasExpired = oldCredential != null && oldCredential.hasExpiredLocally();
                // Renewal happens for an expired credential of any session, or for an anonymous
                // session with no credential. A non-anonymous session with no credential skips
                // renewal and sends the request without Authorization.
                if ((hasExpired) || (managedSession.isAnonymous() && (oldCredential == null || oldCredential.hasExpiredLocally()))) {
                    int httpCode;

                    if (hasExpired) {
                        Timber.d("Refreshing token because it expired");
                    } else if (managedSession.isAnonymous() && (oldCredential == null || oldCredential.hasExpiredLocally())) {
                        Timber.d("Acquiring new anonymous token cause there either is no old one or because it has expired");
                    }

                    // anonymous session logic
                    if (managedSession.isAnonymous()) {
                        // An anonymous session cannot refresh, so it requests a fresh
                        // client_credentials token instead.
                        httpCode = getNewToken();
                    } else {
                        // normal refresh token logic
                        httpCode = refreshToken();
                    }

                    // After a 2xx the session holds the new credential, so it is read again to get
                    // the token to send.
                    if (httpCode >= 200 && httpCode < 300) {
                        // if everything was OK -> Proceed this logic in the following lines of code
                        // else -> jump only to the proceed method
                        oldCredential = managedSession.provideAuthCredential();
                    } else {
                        // A 4xx, or -1 (no credential, no refresh token, or an IOException), ends
                        // the session. A 5xx leaves the session in place.
                        if ((httpCode >= 400 && httpCode < 500) || httpCode < 0) {
                            managedSession.onLogout();
                        }
                        // Sends the original request without the Accept and Authorization headers
                        // added below.
                        return chain.proceed(chain.request());
                    }
                }
            }

            // This builder is reused for the retry, where only the Authorization header and tag
            // change.
            Request.Builder builder = request.newBuilder();
            builder.header("Accept", "application/json");

            String accessToken = null;
            if (oldCredential != null) {
                accessToken = oldCredential.getAccessToken();
            }

            // With a null token no header is set, and the request goes out unauthenticated.
            setAuthHeader(builder, accessToken);

            Request newRequest = builder.build();
            Response response = chain.proceed(newRequest);

            // The lock is taken again so that a concurrent renewal is seen before deciding to
            // renew here.
            if (response.code() == 401) {
                // retry with either new or refreshed token
                synchronized (httpClient) {
                    // take into account that the token might be "accidentally" refreshed by another request
                    AuthCredential credential = managedSession.provideAuthCredential();
                    String possiblyNewToken;

                    if (credential != null) {
                        possiblyNewToken = credential.getAccessToken();
                    } else {
                        possiblyNewToken = null;
                    }

                    if (credential != null && credential.hasExpiredLocally()) {
                        Timber.d("Refreshing token because it expired during the request");
                    } else if (managedSession.isAnonymous() && (credential == null || credential.hasExpiredLocally())) {
                        Timber.d("Acquiring new anonymous token cause there either is no old one or because it has expired during the request");
                    }

                    // Renews only if the stored token is still the one that was sent. Example:
                    // this thread sent T1, another thread refreshed to T2 meanwhile; T2 differs
                    // from T1, so no renewal happens and the retry uses T2.
                    if ((possiblyNewToken != null && possiblyNewToken.equals(accessToken))
                        || (managedSession.isAnonymous() && (credential == null || credential.hasExpiredLocally()))) {
                        // we still have the same stupid token, try to get a new one
                        int httpCode;
                        // anonymous session logic
                        if (managedSession.isAnonymous()) {
                            // refresh the anonymous token
                            httpCode = getNewToken();
                        } else {
                            // normal refresh token logic
                            httpCode = refreshToken();
                        }

                        if (httpCode >= 200 && httpCode < 300) {
                            // if everything was OK -> Proceed this logic in the following lines of code
                            // else -> give back the failed response
                        } else {
                            if ((httpCode >= 400 && httpCode < 500) || httpCode < 0) {
                                managedSession.onLogout();
                            }
                            // On a failed renewal the original 401 response goes back to the
                            // caller unchanged.
                            return response;
                        }
                    }

                    // Read again because renewal, here or by another thread, replaced the
                    // credential. Without a token there is nothing to retry with.
                    credential = managedSession.provideAuthCredential();
                    if (credential == null || credential.getAccessToken() == null) {
                        return response;
                    } else {
                        setAuthHeader(builder, credential.getAccessToken());
                        newRequest = builder.build();
                        // The 401 is closed first, so its connection is released before the retry.
                        response.close();
                        // Retried only once: a second 401 is returned to the caller as it is.
                        response = chain.proceed(newRequest);
                    }
                }
            }

            return response;
        }

        /**
         * header() replaces any Authorization value already on the builder, which is how the retry
         * swaps in the new token. The request tag is set to the token string.
         */
        private void setAuthHeader(Request.Builder builder, String token) {
            if (token != null) {
                builder.header("Authorization", String.format("Bearer %s", token));
                builder.tag(token);
            }
        }

        private Gson getGson() {
            GsonBuilder builder = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
            return builder.create();
        }

        /**
         * Synchronously requests a client_credentials token. It returns the HTTP status, or -1
         * when an IOException occurs before a status is recorded. A success is stored with
         * storeRefreshedToken. A failure calls onExpired for invalid_grant and onLogout for other
         * or unparseable errors.
         */
        private int getNewToken() {
            int returnCode = -1;
            Request.Builder builder = new Request.Builder()
                    .url(authSettings.getTokenUrl());

            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            formBodyBuilder.add(ParameterName.GRANT_TYPE, ParameterValue.GRANT_TYPE_CLIENT_CREDENTIALS);

            formBodyBuilder.add(ParameterName.CLIENT_ID, authSettings.getClientId());
            formBodyBuilder.add(ParameterName.CLIENT_SECRET, authSettings.getClientSecret());

            FormBody formBody = formBodyBuilder.build();

            builder.post(formBody);

            Request request = builder.build();

            try {
                // Without removing this interceptor and the authenticator, the token request would
                // pass through intercept again, picking up a Bearer header or starting another
                // renewal.
                OkHttpClient.Builder httpClientBuilder = httpClient.newBuilder()
                        .authenticator(Authenticator.NONE);
                httpClientBuilder.interceptors().remove(this);
                OkHttpClient okHttpClient = httpClientBuilder.build();

                // Blocks the calling thread while it holds the httpClient lock, so other
                // intercepted requests wait until the token arrives.
                Response response = okHttpClient.newCall(request).execute();

                ResponseBody responseBody = response.body();

                try {
                    String responseBodyToString = responseBody.string();

                    if (response.isSuccessful()) {
                        TokenResult result = getGson().fromJson(responseBodyToString, TokenResult.class);

                        AuthCredential newCredential
                                = new AuthCredential(
                                result.getAccessToken(),
                                result.getTokenType(),
                                result.getRefreshToken(),
                                result.getScope(),
                                getExpiresIn(result.getExpiresIn()));

                        managedSession.storeRefreshedToken(newCredential);
                    } else {
                        Timber.w("Refresh failed with %s", responseBodyToString);
                        try {
                            ErrorResponse errorResponse = getGson().fromJson(responseBodyToString, ErrorResponse.class);
                            // invalid_grant means the grant was rejected as expired or revoked,
                            // which the session handles as onExpired rather than a logout.
                            if (errorResponse.getError().equals("invalid_grant")) {
                                managedSession.onExpired();
                            } else {
                                managedSession.onLogout();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // the error response could not be parsed, discard the session to keep safe
                            managedSession.onLogout();
                        }
                    }

                    // The status is recorded for failures too, so the caller's range check decides
                    // between continuing and logging out.
                    returnCode = response.code();
                } finally {
                    if (responseBody != null) {
                        responseBody.close();
                    }
                }
            } catch (IOException e){
                e.printStackTrace();
            }

            return returnCode;
        }

        /**
         * @return the http response code retrieved by refreshing the token or negative number on error
         */
        private int refreshToken() {
            int returnCode = -1; // if the code remains -1, the caller will log out because something unexpected happened when just trying to refresh the token

            // With no credential or no refresh token it returns -1 without any network call, and
            // the caller treats -1 as a logout.
            AuthCredential credential = managedSession.provideAuthCredential();
            if (credential == null) {
                return returnCode;
            }

            if (credential.getRefreshToken() == null) {
                return returnCode;
            }

            Request.Builder builder = new Request.Builder()
                    .url(authSettings.getTokenUrl());
            String oldToken = credential.getAccessToken();

            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            formBodyBuilder.add(ParameterName.GRANT_TYPE, ParameterValue.GRANT_TYPE_REFRESH_TOKEN);
            // Sends the stored refresh token. The access token is not sent; it only becomes the
            // request tag below.
            formBodyBuilder.add(ParameterName.REFRESH_TOKEN, credential.getRefreshToken());

            formBodyBuilder.add(ParameterName.CLIENT_ID, authSettings.getClientId());
            formBodyBuilder.add(ParameterName.CLIENT_SECRET, authSettings.getClientSecret());

            FormBody formBody = formBodyBuilder.build();

            builder.post(formBody);

            // tag the refresh request with the old access token
            builder.tag(oldToken);

            Request request = builder.build();

            try {
                OkHttpClient.Builder httpClientBuilder = httpClient.newBuilder()
                        .authenticator(Authenticator.NONE);
                httpClientBuilder.interceptors().remove(this);
                OkHttpClient okHttpClient = httpClientBuilder.build();

                Response response = okHttpClient.newCall(request).execute();

                ResponseBody responseBody = response.body();

                try {
                    String responseBodyToString = responseBody.string();

                    if (response.isSuccessful()) {
                        TokenResult result = getGson().fromJson(responseBodyToString, TokenResult.class);

                        AuthCredential newCredential
                                = new AuthCredential(
                                result.getAccessToken(),
                                result.getTokenType(),
                                result.getRefreshToken(),
                                result.getScope(),
                                getExpiresIn(result.getExpiresIn()));

                        // The new credential takes its refresh token from the response. If the
                        // server omits one, it is stored as null and the next refresh returns -1.
                        managedSession.storeRefreshedToken(newCredential);
                    } else {
                        Timber.w("Refresh failed with %s", responseBodyToString);
                        try {
                            ErrorResponse errorResponse = getGson().fromJson(responseBodyToString, ErrorResponse.class);
                            // Same mapping as getNewToken: invalid_grant calls onExpired, any
                            // other error calls onLogout.
                            if (errorResponse.getError().equals("invalid_grant")) {
                                managedSession.onExpired();
                            } else {
                                managedSession.onLogout();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // the error response could not be parsed, discard the session to keep safe
                            managedSession.onLogout();
                        }
                    }
                    returnCode = response.code();
                } finally {
                    if (responseBody != null) {
                        responseBody.close();
                    }
                }
            } catch (IOException e){
                e.printStackTrace();
            }

            return returnCode;
        }
    }

    /**
     * Form field names shared by every token request in this class.
     */
    public interface ParameterName {

        /**
         * The name of the upcoming parameters.
         */
        String GRANT_TYPE = "grant_type",
                USERNAME = "username",
                PASSWORD = "password",
                CLIENT_ID = "client_id",
                CLIENT_SECRET = "client_secret",
                REFRESH_TOKEN = "refresh_token",
                SCOPE = "scope";
    }

    /**
     * Values for the grant_type field, one for each grant that this class sends.
     */
    public interface ParameterValue {

        /**
         * Some values which are used in combination with different parameter names (e-g- GRANT_TYPE).
         */
        String GRANT_TYPE_CLIENT_CREDENTIALS = "client_credentials",
                GRANT_TYPE_PASSWORD = "password",
                GRANT_TYPE_REFRESH_TOKEN = "refresh_token",
                SCOPE_EVERYTHING = "everything";
    }

    /**
     * Enqueued logins call these on OkHttp's callback thread, not on the Android main thread.
     */
    public interface AuthenticationCallback {
        void onAuthenticated(AuthCredential authCredential);

        /**
         * Null when the call failed at the network level or the error body could not be parsed as
         * JSON.
         */
        void onAuthenticationFailed(@Nullable ErrorResponse errorResponse);
    }
}

/*
 * Static gateway to a JSON API: it builds shared OkHttp clients and Retrofit services, wraps
 * payloads in {"data":{"type","attributes"}} envelopes, sends save, login, password and push-token
 * requests, and syncs configured endpoints into Realm. Clients and sessions are created lazily and
 * cached in static fields. getApiHttpClient must run before login or cancelAll, because only it
 * assigns authPost and apiHttpClient. Responses reach DataHandler.parse through the handler
 * classes, which deserializes them with getGson. Endpoint sync runs callApiEndpoints → getResource
 * → handleResourceResult → copyToOrUpdate, with either the user session or the anonymous one.
 */
package com.evlalin.generic.api;

import android.support.annotation.Nullable;
import android.util.Base64;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.evlalin.generic.DebugTools;
import com.evlalin.generic.GenericApp;
import com.evlalin.generic.R;
import com.evlalin.generic.api.callback.GenericApiCallback;
import com.evlalin.generic.api.gsonadapter.ImageSetTypeAdapter;
import com.evlalin.generic.api.handler.ApiHandlerResult;
import com.evlalin.generic.api.handler.DataHandler;
import com.evlalin.generic.api.handler.OkHttp3GenericApiResponseHandler;
import com.evlalin.generic.api.handler.Retrofit2GenericApiResponseHandler;
import com.evlalin.generic.api.result.DynamicResult;
import com.evlalin.generic.config.ApiConfig;
import com.evlalin.generic.config.ConfigFactory;
import com.evlalin.generic.config.ViewConfig;
import com.evlalin.generic.event.AuthenticationEvent;
import com.evlalin.generic.event.RxBus;
import com.evlalin.generic.model.viewtype.IdHolder;
import com.evlalin.generic.model.viewtype.ImageSet;
import com.evlalin.generic.model.viewtype.User;
import com.evlalin.generic.oauth.AuthCredential;
import com.evlalin.generic.oauth.AuthPost;
import com.evlalin.generic.oauth.AuthSettings;
import com.evlalin.generic.oauth.ErrorResponse;
import com.evlalin.generic.oauth.ManagedSession;
import com.evlalin.generic.oauth.RealmManagedSession;
import com.evlalin.generic.util.Analytics;
import com.evlalin.generic.util.ReflectionUtils;
import com.evlalin.generic.util.UserPreferences;
import com.evlalin.networkutilities.AppUserAgentInjector;
import com.evlalin.networkutilities.BooleanTypeAdapter;
import com.evlalin.networkutilities.GsonDateTypeAdapter;
import com.evlalin.networkutilities.GsonDoubleTypeAdapter;

import io.realm.Realm;
import io.realm.RealmObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

/**
 * Holds no instances; all state lives in the static fields below, which are shared by every
 * caller.
 */
public class Api {
    /**
     * Base client built once by getApiHttpClient; each session-specific client is derived from it
     * with newBuilder, so they all share its dispatcher and connection pool.
     */
    private static OkHttpClient apiHttpClient;
    /**
     * Plain client whose builder seeds apiHttpClient, so settings made here would carry into every
     * API client.
     */
    private static OkHttpClient basicApiHttpClient;
    private static OkHttpClient frescoHttpClient;
    /**
     * Cached per process; the user name is read from UserPreferences only when this is first
     * created.
     */
    private static ManagedSession userManagedSession;
    private static ManagedSession anonymousManagedSession;

    /**
     * Assigned together with authSettings and apiHttpClient on the first getApiHttpClient call,
     * and null before that.
     */
    private static AuthPost authPost;
    private static AuthSettings authSettings;

    /**
     * Builds a new Retrofit on every call with no converter factory, so service methods rely on
     * Retrofit's built-in RequestBody/ResponseBody handling. The root URL must end with a slash
     * for Retrofit to accept it as a base URL.
     */
    public static ApiService getApiService(OkHttpClient okHttpClient) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ConfigFactory.getApiConfig().getRoot())
                .client(okHttpClient)
                .build();

        return retrofit.create(ApiService.class);
    }

    /**
     * Lazily created default client that keeps OkHttp defaults and none of the API interceptors or
     * timeouts.
     */
    public static OkHttpClient getFrescoHttpClient() {
        if(frescoHttpClient== null) {
            frescoHttpClient = new OkHttpClient();
        }
        return frescoHttpClient;
    }

    public static OkHttpClient getBasicApiHttpClient() {
        if(basicApiHttpClient== null) {
            basicApiHttpClient = new OkHttpClient();
        }
        return basicApiHttpClient;
    }

    /**
     * The second constructor flag is false here and true for the anonymous session; its meaning
     * lives in RealmManagedSession.
     */
    public static ManagedSession getUserManagedSession() {
        if(userManagedSession ==null) {
            userManagedSession = new RealmManagedSession(UserPreferences.getUserName(), false);
        }

        return userManagedSession;
    }

    /**
     * Uses the fixed name "anonymous", so every caller without a login shares one cached session.
     */
    public static ManagedSession getAnonymousManagedSession() {
        if(anonymousManagedSession ==null) {
            anonymousManagedSession = new RealmManagedSession("anonymous", true);
        }

        return anonymousManagedSession;
    }

    /**
     * The first call builds the shared base client with 10-second timeouts, redirects off, a
     * user-agent interceptor and any debug interceptors. Every call then returns a new client that
     * adds the given session's auth interceptor on top of that base.
     */
    public static OkHttpClient getApiHttpClient(ManagedSession session) {
        if(apiHttpClient==null) {
            OkHttpClient.Builder builder = getBasicApiHttpClient().newBuilder();

            builder.connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .followRedirects(false)
                    .followSslRedirects(false)
                    .addInterceptor(new AppUserAgentInjector(GenericApp.getInstance(),
                            GenericApp.getInstance().getString(R.string.app_name)));

            DebugTools.addInterceptor(builder);

            ApiConfig apiConfig = ConfigFactory.getApiConfig();
            // The token URL is the root plus a relative path, so the configured root must end with
            // "/" for the two to join correctly.
            authSettings = new AuthSettings(apiConfig.getRoot()+"api/sessions/token", apiConfig.getClientId(), apiConfig.getClientSecret());
            authPost = new AuthPost(authSettings);

            apiHttpClient = builder.build();
            // authPost gets the base client without any auth interceptor, so its own token
            // requests are not routed through a session interceptor.
            authPost.setHttpClient(apiHttpClient);
        }

        // Starting from a fresh builder each time keeps auth interceptors from piling up on the
        // shared base client.
        OkHttpClient.Builder builder = apiHttpClient.newBuilder();
        builder.addInterceptor(authPost.getAuthInterceptor(session));

        return builder.build();
    }

    public static Gson getGson() {
        GsonBuilder gsonBuilder = new GsonBuilder()
                .registerTypeAdapter(Date.class, new GsonDateTypeAdapter())
                .registerTypeAdapter(Double.class, new GsonDoubleTypeAdapter())
                .registerTypeAdapter(double.class, new GsonDoubleTypeAdapter())
                .registerTypeAdapter(Boolean.class, new BooleanTypeAdapter())
                .registerTypeAdapter(boolean.class, new BooleanTypeAdapter());

        gsonBuilder.excludeFieldsWithoutExposeAnnotation();

        gsonBuilder.setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                // Matches fields declared directly by RealmObject, not fields of the model
                // subclasses.
                return f.getDeclaringClass().equals(RealmObject.class);
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        });

        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);

        return gsonBuilder.create();
    }

    /**
     * Same configuration as getGson plus the ImageSet adapter. createDataResource and save use it
     * to build outgoing "attributes".
     */
    public static Gson getAttributeGson() {
        GsonBuilder gsonBuilder = new GsonBuilder()
                .registerTypeAdapter(ImageSet.class, new ImageSetTypeAdapter())
                .registerTypeAdapter(Date.class, new GsonDateTypeAdapter())
                .registerTypeAdapter(Double.class, new GsonDoubleTypeAdapter())
                .registerTypeAdapter(double.class, new GsonDoubleTypeAdapter())
                .registerTypeAdapter(Boolean.class, new BooleanTypeAdapter())
                .registerTypeAdapter(boolean.class, new BooleanTypeAdapter());

        gsonBuilder.excludeFieldsWithoutExposeAnnotation();

        gsonBuilder.setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getDeclaringClass().equals(RealmObject.class);
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        });

        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);

        return gsonBuilder.create();
    }

    /**
     * Reads the whole file into memory in 8 KB chunks and Base64-encodes it with Android's DEFAULT
     * flags, which wrap the output into lines. Only a missing file throws; that happens in the
     * stream constructor before anything is opened.
     */
    public static String fileToBase64(File file) throws FileNotFoundException {
        InputStream inputStream = new FileInputStream(file);
        byte[] buffer = new byte[8192];
        int bytesRead;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] bytes = output.toByteArray();
        String encodedString = Base64.encodeToString(bytes, Base64.DEFAULT);
        try {
            output.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return encodedString;
    }

    /**
     * Builds {"type":type,"attributes":{"event_id":eventId,"status":status}} without the outer
     * "data" key, which the sending code adds through toDataBody.
     */
    public static JsonObject createAttendanceDataResource(String type, String eventId, String status) {
        JsonObject root = new JsonObject();
        root.addProperty("type", type);

        JsonObject attributes = new JsonObject();
        attributes.addProperty("event_id", eventId);
        attributes.addProperty("status", status);

        root.add("attributes", attributes);

        return root;
    }

    public static JsonObject createDataResource(String type, Object dataObjet) {
        JsonObject root = new JsonObject();
        root.addProperty("type", type);

        root.add("attributes", getAttributeGson().toJsonTree(dataObjet));

        return root;
    }

    /**
     * The given JsonObject is attached as-is as the attributes.
     */
    public static JsonObject createDataResource(String type, JsonObject data) {
        JsonObject root = new JsonObject();
        root.addProperty("type", type);

        root.add("attributes", data);

        return root;
    }

    /**
     * Picks the first endpoint whose model name equals the object's simple class name, ignoring
     * case. It returns true once a request is enqueued, not when the request succeeds, and returns
     * false without sending anything if no endpoint matches.
     */
    public static <T> boolean save(ManagedSession session, T object, final GenericApiCallback<T > callback, final boolean persistResult) {
        ApiConfig config = ConfigFactory.getApiConfig();
        // Find the endpoint for this model
        for (ApiConfig.EndPoint endPoint : config.getEndPoints()) {
            if(endPoint.getModel().equalsIgnoreCase(object.getClass().getSimpleName())) {

                JsonObject root = new JsonObject();
                //DATA TYPE
                root.addProperty("type", endPoint.getResource());

                //ATTRIBUTES
                JsonElement element = getAttributeGson().toJsonTree(object);
                // The id is moved out of "attributes" and sent at the top level of the resource,
                // next to "type".
                try {
                    JsonObject attributes = element.getAsJsonObject();

                    attributes.remove("id");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                root.add("attributes", element);

                //ID HOLDER
                if(object instanceof IdHolder) {
                    root.addProperty("id",((IdHolder)object).getId());
                }

                //REQUEST BODY
                RequestBody body = RequestBody.create(null, toDataBody(root).toString());
                final Request.Builder requestBuilder = new Request.Builder()
                        .url(ConfigFactory.getApiConfig().getRoot()+endPoint.getResourcePath());

                //PATCH or POST
                if(object instanceof IdHolder && ((IdHolder) object).getId() != null) {
                    requestBuilder.patch(body);
                } else {
                    requestBuilder.post(body);
                }

                //REQUEST
                Request request = requestBuilder.build();

                OkHttpClient client = Api.getApiHttpClient(session);

                //CALL
                Call call = client.newCall(request);

                //HANDLER
                call.enqueue(new OkHttp3GenericApiResponseHandler<>(callback, new DataHandler<T>() {
                    @Nullable
                    @Override
                    public T parse(String response) {
                        // The response is read back as the runtime class of the saved object, so a
                        // User save parses into a User.
                        T responseObject = (T)getGson().fromJson(response, object.getClass());

                        // The write is async, so the object returned to the callback is the
                        // unmanaged parsed instance, not the Realm copy.
                        if(persistResult && responseObject instanceof RealmObject) {
                            Realm realm = Realm.getDefaultInstance();
                            realm.executeTransactionAsync(realm1 -> {
                                realm1.copyToRealmOrUpdate((RealmObject)responseObject);
                            });

                            realm.close();
                        }

                        return responseObject;
                    }
                }));

                // Returning inside the loop means at most one endpoint is used even if several
                // share the model name.
                return true;
            }
        }

        return false;
    }

    /**
     * Requires authPost, which getApiHttpClient creates. After the token login succeeds, it
     * fetches the current user with the user session, stores it, records the user name and
     * broadcasts success. Any failure along the way (rejected credentials, HTTP error, network
     * error, parse or store exception) sends AuthenticationEvent(false) instead.
     */
    public static void login(final String username, final String password) {
        authPost.login(username, password, getUserManagedSession(), new AuthPost.AuthenticationCallback() {
            @Override
            public void onAuthenticated(final AuthCredential authCredential) {
                Api.getApiService(getApiHttpClient(getUserManagedSession())).currentUser().enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                        if(response.isSuccessful()) {
                            try {
                                final User user = getGson().fromJson(response.body().string(), User.class);

                                // FINALLY SAVE USER
                                Realm realm = Realm.getDefaultInstance();

                                try {
                                    // One transaction deletes every stored User whose id differs
                                    // from the fetched one and upserts the fetched one, leaving
                                    // only this user's row.
                                    realm.executeTransaction(realm1 -> {
                                        realm1.where(User.class).notEqualTo("id", user.getId()).findAll().deleteAllFromRealm();
                                        realm1.copyToRealmOrUpdate(user);
                                    });
                                } finally {
                                    realm.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                RxBus.send(new AuthenticationEvent(false, username, null));
                                // Returning here stops the success steps below from running after
                                // a failure event has already been sent.
                                return;
                            }

                            // The user name is stored only after the user row has been saved.
                            UserPreferences.setUserName(username);

                            RxBus.send(new AuthenticationEvent(true, username, authCredential));

                            onLogin();

                            Analytics.loginSuccess();
                        } else {
                            RxBus.send(new AuthenticationEvent(false, username, null));
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                        RxBus.send(new AuthenticationEvent(false, username, null));
                    }
                });
            }

            @Override
            public void onAuthenticationFailed(@android.support.annotation.Nullable ErrorResponse errorResponse) {
                RxBus.send(new AuthenticationEvent(false, username, null));
            }
        });
    }

    /**
     * Adds the given object by reference under "data"; the envelope every request body here uses.
     */
    private static JsonObject toDataBody(JsonObject pObject) {
        JsonObject object = new JsonObject();

        object.add("data", pObject);

        return object;
    }

    /**
     * Sends {"data":{"type":"users","attributes":{"email":username}}} with the anonymous session,
     * since the user is not logged in at this point.
     */
    public static void passwordRequest(String username, GenericApiCallback<Void> callback) {

        JsonObject root = new JsonObject();
        //DATA TYPE
        root.addProperty("type", "users");

        JsonObject attributes = new JsonObject();

        attributes.addProperty("email", username);

        root.add("attributes", attributes);

        RequestBody body = RequestBody.create(null, toDataBody(root).toString());

        retrofit2.Call<ResponseBody> call = getApiService(getApiHttpClient(getAnonymousManagedSession())).forgot(body);

        call.enqueue(new Retrofit2GenericApiResponseHandler<Void>(callback));
    }

    /**
     * Sends the new password in the "plain_password" attribute. The reset token goes to the
     * service method as a separate argument, and the anonymous session is used.
     */
    public static void changePassword(String newPassword, String token, GenericApiCallback<Void> callback) {

        JsonObject root = new JsonObject();
        //DATA TYPE
        root.addProperty("type", "users");

        JsonObject attributes = new JsonObject();

        attributes.addProperty("plain_password", newPassword);

        root.add("attributes", attributes);

        RequestBody body = RequestBody.create(null, toDataBody(root).toString());

        retrofit2.Call<ResponseBody> call = getApiService(getApiHttpClient(getAnonymousManagedSession())).resetPassword(token, body);

        call.enqueue(new Retrofit2GenericApiResponseHandler<Void>(callback));
    }

    /**
     * A non-null uuid selects the single-resource service method, otherwise the collection one.
     * Both outcomes go into DynamicResult: the response read as one T, and the items read from a
     * top-level array.
     */
    public static <T> retrofit2.Call<ResponseBody> getResource(ManagedSession session, String path, @Nullable String uuid,
                                                              Class<T> modelClass, final GenericApiCallback<DynamicResult<T>> callback) {
        retrofit2.Call<ResponseBody> call;
        if(uuid!=null) {
            call = getApiService(getApiHttpClient(session)).getResource(path, uuid);
        } else {
            call = getApiService(getApiHttpClient(session)).getResource(path);
        }

        call.enqueue(new Retrofit2GenericApiResponseHandler<DynamicResult<T>>(callback, new DataHandler<DynamicResult<T>>() {
            @Nullable
            @Override
            public DynamicResult<T> parse(String response) {
                // getResult(String, Class) swallows errors, so for an array response this stays
                // null while the items list fills.
                T modelObject = getResult(response, modelClass);

                List<T> itemsList = new ArrayList<>();

                // ADD ITEMS
                JsonParser parser = new JsonParser();
                // This sits outside the try, so a body that isn't JSON at all throws out of parse.
                JsonElement jsonTree = parser.parse(response);
                    
                try {
                	
                    // Only a top-level array fills the list. For "[{…},{…}]" you get two items
                    // (minus any that fail to parse), and for "{…}" you get an empty list with the
                    // single item set.
                    if(jsonTree.isJsonArray()) {
                        JsonArray jsonArray = jsonTree.getAsJsonArray();
                        for (JsonElement jsonElement : jsonArray) {

                            try {
                                // Each element is written back to a string and parsed again as
                                // modelClass, so each one goes through getGson's adapters and
                                // naming policy.
                                itemsList.add(getGson().fromJson(getGson().toJson(jsonElement), modelClass));
                            } catch (JsonSyntaxException expt) {
                                expt.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if(itemsList ==null) {
                    itemsList = new ArrayList<>();
                }

                // ADD SINGLE ITEM

                DynamicResult<T> dynamicResult = new DynamicResult<>(itemsList, modelObject);

                return dynamicResult;
            }
        }));

        return call;
    }

    /**
     * Wraps data in the "data" envelope and POSTs it to path, then parses the reply the same way
     * getResource does.
     */
    public static <T> retrofit2.Call<ResponseBody> postResource(ManagedSession session, String path, JsonObject data, Class<T> modelClass,
                                                      final GenericApiCallback<DynamicResult<T>> callback) {
        RequestBody body = RequestBody.create(null, toDataBody(data).toString());

        retrofit2.Call<ResponseBody> call = getApiService(getApiHttpClient(session)).postResource(path, body);

        call.enqueue(new Retrofit2GenericApiResponseHandler<DynamicResult<T>>(callback, new DataHandler<DynamicResult<T>>() {
            @Nullable
            @Override
            public DynamicResult<T> parse(String response) {
                T modelObject = getResult(response, modelClass);

                List<T> itemsList = new ArrayList<>();

                // ADD ITEMS
                JsonParser parser = new JsonParser();
                JsonElement jsonTree = parser.parse(response);
                try {
                    // When the response is not an array, getAsJsonArray throws
                    // IllegalStateException; it is caught silently and the list stays empty.
                    JsonArray jsonArray = jsonTree.getAsJsonArray();
                    for (JsonElement jsonElement : jsonArray) {
                        try {
                            itemsList.add(getGson().fromJson(getGson().toJson(jsonElement), modelClass));
                        } catch (JsonSyntaxException expt) {
                            expt.printStackTrace();
                        }
                    }
                } catch (Exception e) {

                }

                if(itemsList ==null) {
                    itemsList = new ArrayList<>();
                }

                // ADD SINGLE ITEM


                DynamicResult<T> dynamicResult = new DynamicResult<>(itemsList, modelObject);

                return dynamicResult;
            }
        }));

        return call;
    }

    /**
     * Cancels both queued and running calls whose request tag equals tag. The derived session
     * clients share apiHttpClient's dispatcher, so this reaches calls made through any of them. It
     * needs apiHttpClient to exist and tag to be non-null.
     */
    public static void cancelAll(String tag){
        for (Call call : apiHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
        for (Call call : apiHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
    }

    public static void logout() {
        Analytics.logout();

        // Deleting the instance ID is blocking I/O that can throw IOException, so it runs on the
        // app executor, and a fresh token then becomes the analytics user id.
        GenericApp.getExecutorService().execute(() -> {
            try {
                FirebaseInstanceId.getInstance().deleteInstanceId();
                FirebaseInstanceId.getInstance().getToken();
                Analytics.setUserId(FirebaseInstanceId.getInstance().getToken());
            } catch (IOException pE) {
                pE.printStackTrace();
            }
        });

        // onLogout runs only for an active session, but destroy runs whenever a cached user
        // session exists.
        if (userManagedSession != null) {
            if (userManagedSession.hasActiveSession())
                userManagedSession.onLogout();

            userManagedSession.destroy();
        }
    }

    public static retrofit2.Call<ResponseBody> updatePushToken(ManagedSession session, final String token) {
       // Same request with no caller callback; the result is only logged.
       return updatePushToken(session, token, null);
    }

    /**
     * Registers
     * {"data":{"type":"push_registrations","attributes":{"platform":"android","token":token}}}.
     * The wrapper callback logs the outcome and forwards it only when a callback was given.
     */
    public static retrofit2.Call<ResponseBody> updatePushToken(ManagedSession session, final String token, @Nullable final GenericApiCallback<Void> callback) {
        Analytics.setUserId(token);

        JsonObject data = new JsonObject();
        data.addProperty("platform", "android");
        data.addProperty("token", token);

        RequestBody body = RequestBody.create(null, toDataBody(createDataResource("push_registrations", data)).toString());

        retrofit2.Call<ResponseBody> call = getApiService(getApiHttpClient(session)).pushRegistration(body);

        call.enqueue(new Retrofit2GenericApiResponseHandler<>(new GenericApiCallback<Void>() {
            @Override
            public void onResult(ApiHandlerResult<Void> result) {
                Timber.d("Token succesfull? %s %s", result.isSuccessful(), token);
                if (callback !=null) {
                    callback.onResult(result);
                }
            }
        }, null));

        return call;
    }

    /**
     * When login is required, it refreshes the endpoints marked for after-login or foreground
     * retrieval. It then always registers the current push token with the user session.
     */
    public static void onLogin() {

        ApiConfig config = ConfigFactory.getApiConfig();
        if(config.isLoginRequired()) {
            onAppToForeground();
        }

        updatePushToken(getUserManagedSession(), FirebaseInstanceId.getInstance().getToken());
    }

    /**
     * With login required, it syncs only when the user session is active, selecting endpoints
     * flagged for after-login or foreground. Otherwise it uses the anonymous session with the
     * foreground flag alone. Both paths pass no model and no uuid, so every matching endpoint is
     * synced and stale rows may be purged.
     */
    public static void onAppToForeground() {
        ApiConfig config = ConfigFactory.getApiConfig();

        if(config.isLoginRequired()) {
            ManagedSession session = getUserManagedSession();
            if(session.hasActiveSession()) {
                callApiEndpoints(session, config.getEndPoints(), null, false, true, true);
            }
        } else{
            callApiEndpoints(getAnonymousManagedSession(), config.getEndPoints(), null, false, false, true);
        }
    }

    /**
     * Does nothing for a null view type or a view without a model class. Otherwise it fetches only
     * that model's endpoints flagged for open-view retrieval. A uuid narrows the call to one
     * resource and turns off purging.
     */
    public static void onViewOpen(ViewConfig.ViewType viewType, @Nullable String optionalResourceUuid) {

        if(viewType == null)
            return;

        ApiConfig config = ConfigFactory.getApiConfig();

        if(viewType.getModelClass() !=null) {
            if(config.isLoginRequired()) {
                callApiEndpoints(getUserManagedSession(), config.getEndPoints(), viewType.getModelClass(),
                        true, false, false, optionalResourceUuid);
            } else{
                callApiEndpoints(getAnonymousManagedSession(), config.getEndPoints(), viewType.getModelClass(),
                        true, false, false, optionalResourceUuid);
            }
        }
     }

     /**
      * An IdHolder is written only when the stored row with the same id is missing or not equal
      * according to the model's equals. Other objects are always upserted. The boolean feeds the
      * created/updated count in handleResourceResult.
      */
     private static boolean copyToOrUpdate(Realm realm, RealmObject object) {
        if(object instanceof IdHolder) {

            IdHolder idHolder = (IdHolder)object;
            IdHolder realmHolder = (IdHolder)realm.where(object.getClass()).equalTo("id", idHolder.getId()).findFirst();

            if(!idHolder.equals(realmHolder)) {
                realm.copyToRealmOrUpdate(object);

                return true;
            } else{
                return false;
            }
        } else {
            realm.copyToRealmOrUpdate(object);

            return true;
        }
    }

    /**
     * Processes only successful results whose data is a DynamicResult, and only for IdHolder model
     * classes. Example: stored ids {1,2,3} and response items [2,3,4] with disposeOld give row 1
     * deleted; 2 and 3 are written only if changed, and 4 is created.
     */
    private static void handleResourceResult(ApiHandlerResult result, Class<RealmObject> finalRealmObjectClass, boolean disposeOld) {
        if (result.isSuccessful()) {
            if (result.getData() != null) {
                if (result.getData() instanceof DynamicResult) {
                    DynamicResult<IdHolder> dynamicResult = (DynamicResult<IdHolder>) result.getData();

                    Realm realm = Realm.getDefaultInstance();

                    realm.executeTransactionAsync(realm1 -> {
                        int deletedItems = 0;
                        int createdItems = 0;
                        if (IdHolder.class.isAssignableFrom(finalRealmObjectClass)) {

                            // An empty item list skips both the purge and the upsert, so an empty
                            // response never wipes the table.
                            if(dynamicResult.getItems().size() >0) {
                                // Stored rows are read before the new items are written, so only
                                // rows that existed beforehand are candidates for deletion.
                                List<IdHolder> originItems = (List) realm1.where(finalRealmObjectClass).findAll();

                                for (IdHolder originalItem : originItems) {
                                    boolean found = false;
                                    for (IdHolder item : dynamicResult.getItems()) {
                                        if(item.getId().equals(originalItem.getId())) {
                                            found = true;
                                            break;
                                        }
                                    }

                                    // disposeOld is false for uuid-scoped requests, whose reply
                                    // doesn't list the whole collection.
                                    if(!found && disposeOld) {
                                        ((RealmObject)originalItem).deleteFromRealm();
                                        deletedItems++;
                                    }
                                }

                                for (IdHolder item : dynamicResult.getItems()) {
                                    if(copyToOrUpdate(realm1, (RealmObject) item))
                                    createdItems++;
                                }
                            }


                            // The single item is also merged. For an array response it is null and
                            // skipped.
                            if(dynamicResult.getItem() != null && copyToOrUpdate(realm1, (RealmObject) dynamicResult.getItem())) {
                                createdItems++;
                            }
                        }

                        Timber.d("Result parsed, %s created/updated and %s removed of %s", createdItems,
                                deletedItems, finalRealmObjectClass.getSimpleName());
                    });

                    realm.close();
                }
            } else{
                Timber.w("Result has no data");
            }
        } else {
            Timber.e("Result was not successful %s", finalRealmObjectClass.getSimpleName());
        }
    }

    /**
     * Overload for syncs that are not scoped to one resource uuid.
     */
    private static void callApiEndpoints(ManagedSession session, List<ApiConfig.EndPoint> endPointList,
                                         String modelClassName, boolean onOpenView, boolean onAfterLogin, boolean onAfterForeground) {
        callApiEndpoints(session, endPointList, modelClassName, onOpenView, onAfterLogin, onAfterForeground, null);
    }

    /**
     * Fetches each endpoint that matches the model (or every endpoint when modelClassName is null)
     * and has at least one of its retrieve flags requested by the caller. Each fetched result is
     * merged into Realm.
     */
    private static void callApiEndpoints(ManagedSession session, List<ApiConfig.EndPoint> endPointList,
                                         String modelClassName, boolean onOpenView, boolean onAfterLogin, boolean onAfterForeground, String uuid) {
        Class realmObjectClass = ReflectionUtils.getModelObjectClassByName(modelClassName);

        for (ApiConfig.EndPoint endPoint : endPointList) {
            // && binds tighter than ||, so this reads (after-login flag and request) or
            // (foreground flag and request) or (open-view flag and request), all gated by the
            // model match.
            if((modelClassName == null || endPoint.getModel().equalsIgnoreCase(modelClassName)) &&
                    (endPoint.isRetrieveAfterLogin() &&  onAfterLogin ||
                            (endPoint.isRetrieveOnAppToForeground() && onAfterForeground)||
                            (endPoint.isRetrieveOnOpenView() && onOpenView)) ) {


                // equalsIgnoreCase(null) is false, so when no model name was given the class is
                // resolved again from each endpoint's model.
                if(!endPoint.getModel().equalsIgnoreCase(modelClassName)) {
                    realmObjectClass = ReflectionUtils.getModelObjectClassByName(endPoint.getModel());
                }

                // A model name that resolves to no class is skipped silently. A class that is not
                // a RealmObject is logged and skipped.
                if(realmObjectClass != null) {
                    if(RealmObject.class.isAssignableFrom(realmObjectClass)) {

                        final Class<RealmObject> finalRealmObjectClass = realmObjectClass;
                        getResource(session, endPoint.getResourcePath(),uuid,
                                finalRealmObjectClass, new GenericApiCallback<DynamicResult<RealmObject>>() {
                                    @Override
                                    public void onResult(ApiHandlerResult<DynamicResult<RealmObject>> result) {

                                        // Old rows may be purged only for a whole-collection
                                        // fetch, that is when no uuid was given.
                                        handleResourceResult(result, finalRealmObjectClass, uuid ==null);
                                    }
                                });
                    } else {
                        Timber.w("Resource class not found, check %s and %s ", modelClassName, endPoint.getModel());
                    }
                }
            }
        }
    }

    /**
     * Accepts any Type, so parameterized targets can be used. It logs the error and the raw
     * response, then returns null.
     */
    @Nullable
    public static <T> T getResult(String pResponse, Type resultType) {
        T resultObject = null;

        try {
            resultObject = getGson().fromJson(pResponse, resultType);
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e("Error " + e.getMessage());
            Timber.e("Failed to deserialize " + resultType.toString() + " from " + pResponse);
        }

        return resultObject;
    }

    /**
     * Callers passing a Class<T> resolve to this overload because it is more specific than the
     * Type one. It returns null on any parse failure without logging.
     */
    @Nullable
    public static <T> T getResult(String pResponse, Class<T> resultClass) {
        T resultObject = null;

        try {
             resultObject = getGson().fromJson(pResponse, resultClass);
        }catch (Exception expt) {
        }

        return resultObject;
    }
}

/*
 * Declares the app's REST endpoints as Retrofit calls. Each one returns a raw ResponseBody, which
 * leaves parsing to the caller.
 */
package com.evlalin.generic.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * This interface specifies the possible calls to the api
 *
 * It uses Retrofit to map Java calls to JSON REST calls
 */
public interface ApiService {

    @POST("api/push_registrations")
    Call<ResponseBody> pushRegistration(@Body RequestBody data);

    @PATCH("api/users/forgot")
    Call<ResponseBody> forgot(@Body RequestBody data);

    /**
     * The reset token is placed in the URL path and escaped as a single path segment.
     */
    @PATCH("api/users/reset/{token}")
    Call<ResponseBody> resetPassword(@Path("token") String token, @Body RequestBody data);

    @GET("api/users/current")
    Call<ResponseBody> currentUser();

    /**
     * With encoded set, a value such as "api/games" keeps its slashes and expands to several path
     * segments instead of being escaped.
     */
    @GET("{resource}")
    Call<ResponseBody> getResource(@Path(value = "resource", encoded = true) String resource);

    @POST("{resource}")
    Call<ResponseBody> postResource(@Path(value = "resource", encoded = true) String resource, @Body RequestBody data);

    /**
     * The resource part may hold several segments, while id is escaped as one segment.
     */
    @GET("{resource}/{id}")
    Call<ResponseBody> getResource(@Path(value = "resource", encoded = true) String resource, @Path("id") String id);

    /**
     * Unlike the other PATCH endpoints, this one sends no request body.
     */
    @PATCH("{resource}/{id}")
    Call<ResponseBody> patchResource(@Path(value = "resource", encoded = true) String resource, @Path("id") String id);
}

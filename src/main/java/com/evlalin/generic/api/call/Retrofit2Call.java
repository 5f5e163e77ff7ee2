/*
 * Adapts a Retrofit call to GenericCall by forwarding each query to the wrapped call; request
 * returns the OkHttp Request that Retrofit builds, the same type OkHttp3Call returns.
 */
package com.evlalin.generic.api.call;

import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * A GenericCall over a Retrofit call.
 */
public class Retrofit2Call implements GenericCall {

    private final Call<ResponseBody> call;

    public Retrofit2Call(Call<ResponseBody> call) {
        this.call = call;
    }

    @Override
    public Request request() {
        return call.request();
    }

    @Override
    public boolean isExecuted() {
        return call.isExecuted();
    }

    @Override
    public boolean isCanceled() {
        return call.isCanceled();
    }
}

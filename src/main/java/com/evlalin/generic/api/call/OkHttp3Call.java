/*
 * Adapts an OkHttp Call to GenericCall by forwarding each of the three queries to the wrapped
 * call, so every answer reflects that call's current state.
 */
package com.evlalin.generic.api.call;

import okhttp3.Call;
import okhttp3.Request;

/**
 * A GenericCall over an OkHttp call.
 */
public class OkHttp3Call implements GenericCall {

    private final Call call;

    public OkHttp3Call(Call call) {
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

/*
 * Receives the outcome of an API call as a typed handler result.
 */
package com.evlalin.generic.api.callback;

import com.evlalin.generic.api.handler.ApiHandlerResult;

public abstract class GenericApiCallback<T> {

    public abstract void onResult(ApiHandlerResult<T> handlerResult);
}

/*
 * Shared core of the OkHttp and Retrofit callbacks. It reads the body once, parses it into a
 * GenericResult of the configured class and, for successful responses, into typed data through the
 * optional DataHandler. It then posts an ApiHandlerResult to the GenericApiCallback on the Android
 * main thread. Transport failures become results with the failure flag set and the throwable
 * attached. Subclasses only adapt their library's callback signatures to onFailure and onResponse.
 */
package com.evlalin.generic.api.handler;

import android.os.Handler;
import android.os.Looper;

import com.evlalin.generic.api.Api;
import com.evlalin.generic.api.call.GenericCall;
import com.evlalin.generic.api.callback.GenericApiCallback;
import com.evlalin.generic.api.result.GenericResult;

import okhttp3.Response;
import okhttp3.ResponseBody;

import timber.log.Timber;

abstract class GenericApiResponseHandler<R> {

  private final GenericApiCallback<R> apiCallback;
  private final DataHandler<R> dataHandler;
  /**
   * Class the body is parsed into for every response. The shorter constructors default it to
   * GenericResult itself.
   */
  private final Class<GenericResult> eClass;

  GenericApiResponseHandler(GenericApiCallback<R> apiCallback) {
    this.apiCallback = apiCallback;
    this.dataHandler = null;
    this.eClass = GenericResult.class;
  }

  GenericApiResponseHandler(GenericApiCallback<R> apiCallback, DataHandler<R> dataHandler) {
    this.apiCallback = apiCallback;
    this.dataHandler = dataHandler;
    this.eClass = GenericResult.class;
  }

  GenericApiResponseHandler(GenericApiCallback<R> apiCallback,
      DataHandler<R> dataHandler,
      Class<GenericResult> eClass) {
    this.apiCallback = apiCallback;
    this.dataHandler = dataHandler;
    this.eClass = eClass;
  }

  /**
   * The cancel check only logs. A canceled call is still reported to the callback as a failure.
   */
  void onFailure(GenericCall call, Throwable t) {
    if (call.isCanceled()) {
      Timber.d("Call failed cause it was cancelled %s", call.request().url());
    }
    if (apiCallback != null) onMainThread(
        () -> apiCallback.onResult(new ApiHandlerResult<R>(null, call, null, null, t, true)));
  }

  void onResponse(GenericCall call, Response response, ResponseBody responseBody) {

    try {
      // The body can be read only once, so the same string feeds both parsers below.
      String body = responseBody.string();
      // This parse runs for error statuses as well, so errors described in an error body reach the
      // caller through hasErrors().
      GenericResult defaultResult = Api.getResult(body, eClass);
      if (response.isSuccessful()) {
        // Without a DataHandler, a successful result carries null data.
        final R data = dataHandler != null ? dataHandler.parse(body) : null;
        onMainThread(() -> apiCallback.onResult(
            new ApiHandlerResult<R>(data, call, response, defaultResult, null, false)));
      } else {
        onMainThread(() -> apiCallback.onResult(
            new ApiHandlerResult<R>(null, call, response, defaultResult, null, false)));
      }
    } catch (Exception e) {
      e.printStackTrace();
      // A read or parse error still yields a non-failure result, without a parsed result but with
      // the throwable, so hasErrors() is true.
      onMainThread(
          () -> apiCallback.onResult(new ApiHandlerResult<R>(null, call, response, null, e, false)));
    } finally {
      // Closing here frees the connection on every path, including after a read or parse
      // exception.
      if (responseBody != null) responseBody.close();
    }
  }

  private static void onMainThread(Runnable runnable) {
    // Posting to the main looper lets callbacks touch the UI, and they run after this method
    // returns.
    new Handler(Looper.getMainLooper()).post(runnable);
  }
}

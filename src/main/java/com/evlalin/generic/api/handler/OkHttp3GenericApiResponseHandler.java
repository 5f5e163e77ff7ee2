/*
 * Adapts OkHttp's Callback to the shared handler by wrapping the OkHttp call in an OkHttp3Call.
 * OkHttp invokes these methods on its own background threads, so the body is read off the main
 * thread.
 */
package com.evlalin.generic.api.handler;

import com.evlalin.generic.api.call.OkHttp3Call;
import com.evlalin.generic.api.callback.GenericApiCallback;
import com.evlalin.generic.api.result.GenericResult;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class OkHttp3GenericApiResponseHandler<R> extends GenericApiResponseHandler<R>
    implements Callback {

  public OkHttp3GenericApiResponseHandler(GenericApiCallback<R> apiCallback) {
    super(apiCallback);
  }

  public OkHttp3GenericApiResponseHandler(GenericApiCallback<R> apiCallback,
      DataHandler<R> dataHandler) {
    super(apiCallback, dataHandler);
  }

  public OkHttp3GenericApiResponseHandler(GenericApiCallback<R> apiCallback,
      DataHandler<R> dataHandler,
      Class<GenericResult> eClass) {
    super(apiCallback, dataHandler, eClass);
  }

  @Override public void onFailure(Call call, IOException e) {
    // The IOException becomes the result's throwable, and the result is flagged as a failure.
    onFailure(new OkHttp3Call(call), e);
  }

  @Override public void onResponse(Call call, Response response) throws IOException {
    // The raw body is handed over unread. The shared onResponse consumes it and then closes it.
    onResponse(new OkHttp3Call(call), response, response.body());
  }
}

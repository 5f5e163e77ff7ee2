/*
 * Adapts Retrofit's Callback for ResponseBody calls to the shared handler. If Retrofit delivers a
 * callback on the main thread, the work moves to the app's executor so the body is read in the
 * background.
 */
package com.evlalin.generic.api.handler;

import android.os.Looper;

import com.evlalin.generic.GenericApp;
import com.evlalin.generic.api.call.Retrofit2Call;
import com.evlalin.generic.api.callback.GenericApiCallback;
import com.evlalin.generic.api.result.GenericResult;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Retrofit2GenericApiResponseHandler<R> extends GenericApiResponseHandler<R>
    implements Callback<ResponseBody> {

  public Retrofit2GenericApiResponseHandler(GenericApiCallback<R> apiCallback) {
    super(apiCallback);
  }

  public Retrofit2GenericApiResponseHandler(GenericApiCallback<R> apiCallback,
      DataHandler<R> dataHandler) {
    super(apiCallback, dataHandler);
  }

  public Retrofit2GenericApiResponseHandler(GenericApiCallback<R> apiCallback,
      DataHandler<R> dataHandler,
      Class<GenericResult> eClass) {
    super(apiCallback, dataHandler, eClass);
  }

  @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    // Retrofit puts non-2xx bodies in errorBody(), so taking that as a fallback still lets error
    // responses be parsed into a GenericResult.
    final ResponseBody responseBody = response.body() != null ? response.body() : response.errorBody();
    // Read and parse the body off the main thread
    if (Looper.myLooper() == Looper.getMainLooper()) {
      GenericApp.getExecutorService().execute(
          () -> onResponse(new Retrofit2Call(call), response.raw(), responseBody));
    } else {
      // Already on a background thread, so the response is handled inline.
      onResponse(new Retrofit2Call(call), response.raw(), responseBody);
    }
  }

  @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      // Moved to the executor as well, so that failure handling follows the same threading path as
      // onResponse.
      GenericApp.getExecutorService().execute(() -> onFailure(new Retrofit2Call(call), t));
    } else {
      onFailure(new Retrofit2Call(call), t);
    }
  }
}

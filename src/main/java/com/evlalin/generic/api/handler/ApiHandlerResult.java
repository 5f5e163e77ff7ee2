/*
 * Carries the outcome of one API call to a GenericApiCallback: the typed data, the call, the HTTP
 * response, the parsed GenericResult, any throwable, and a flag that the handlers here set only
 * when the request failed before a response arrived. The status methods work from whichever of
 * these values are present.
 */
package com.evlalin.generic.api.handler;

import android.support.annotation.Nullable;

import com.evlalin.generic.api.call.GenericCall;
import com.evlalin.generic.api.result.GenericResult;

import okhttp3.Response;

public class ApiHandlerResult<T> {

  @Nullable
  private final T data;
  private final GenericCall genericCall;
  private final Response response;
  @Nullable
  private final GenericResult genericResult;
  private final Throwable throwable;

  private boolean isFailure;

  public ApiHandlerResult(@Nullable T data,
      GenericCall genericCall,
      Response response,
      GenericResult genericResult,
      Throwable throwable,
      boolean isFailure) {
    this.data = data;
    this.genericCall = genericCall;
    this.response = response;
    this.genericResult = genericResult;
    this.throwable = throwable;
    this.isFailure = isFailure;
  }

  public boolean isFailure() {
    return isFailure;
  }

  public boolean authenticationFailed() {
    // Treats 401 and 403 as authentication failures. It reads the response code directly, so it
    // needs a result where hasResponse() is true.
    return response.code() == 401 || response.code() == 403;
  }

  public boolean isCanceled() {
    return genericCall.isCanceled();
  }

  public boolean isSuccessful() {
    // A result built from a transport failure has no response, so it counts as not successful.
    return response != null ? response.isSuccessful() : false;
  }

  public boolean hasErrors() {
    // When a GenericResult was parsed, its own error state decides. Otherwise a stored throwable,
    // such as a read or parse error, signals errors.
    return genericResult != null ? genericResult.hasErrors() : throwable != null;
  }

  public boolean hasResponse() {
    return response != null;
  }

  @Nullable
  public T getData() {
    return data;
  }

  public GenericCall getGenericCall() {
    return genericCall;
  }

  public Response getResponse() {
    return response;
  }

  public GenericResult getGenericResult() {
    return genericResult;
  }

  public Throwable getThrowable() {
    return throwable;
  }
}

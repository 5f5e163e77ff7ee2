/*
 * Turns a response body's JSON text into typed data, or into null.
 */
package com.evlalin.generic.api.handler;

import android.support.annotation.Nullable;

public abstract class DataHandler<T> {

  @Nullable
  public abstract T parse(String json);
}

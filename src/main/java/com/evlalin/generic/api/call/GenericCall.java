/*
 * Abstracts a request handle that exposes its request and its executed and canceled flags.
 */
package com.evlalin.generic.api.call;

import okhttp3.Request;

public interface GenericCall {

    Request request();

    boolean isExecuted();

    boolean isCanceled();
}

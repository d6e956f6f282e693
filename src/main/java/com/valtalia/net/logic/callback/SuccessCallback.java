/*
 * Receives a request's data when Event reports an uncancelled success.
 */
package com.valtalia.net.logic.callback;

public interface SuccessCallback<T> {
    void onSuccess(T data);
}

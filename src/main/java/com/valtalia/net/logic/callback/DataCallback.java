package com.valtalia.net.logic.callback;

/** Receives the result of one request: either its data or a failure code and message. */
public interface DataCallback<T> {
    void onSuccess(T data);

    void onFailure(int code, String message);
}

/*
 * Runs one Logic action with the stored parameters and passes its outcome to optional success and
 * failure callbacks. start() hands the action a DataCallback that reads the cancelled flag and the
 * callback fields only when a result arrives. A callback set after start() but before the result
 * is therefore still used. cancel() sets that flag and disposes the action's Disposable.
 */
package com.valtalia.net.logic;

import com.valtalia.net.logic.callback.DataCallback;
import com.valtalia.net.logic.callback.FailureCallback;
import com.valtalia.net.logic.callback.SuccessCallback;

import io.reactivex.disposables.Disposable;

/** One run of a Logic action. After cancel() no callback is called. */
public class Event<T> {
    private final Object params;
    private final Logic.Action<Object, T> action;
    private SuccessCallback<T> successCallback;
    private FailureCallback failureCallback;
    private Disposable disposable;
    private boolean cancelled;

    @SuppressWarnings("unchecked")
    <P> Event(P params, Logic.Action<? super P, T> action) {
        this.params = params;
        // The cast drops the parameter bound, but the constructor signature still ties params to
        // an action that accepts them.
        this.action = (Logic.Action<Object, T>) action;
    }

    public Event<T> setSuccessCallback(SuccessCallback<T> callback) {
        successCallback = callback;
        return this;
    }

    public Event<T> setFailureCallback(FailureCallback callback) {
        failureCallback = callback;
        return this;
    }

    public Event<T> start() {
        // Clears an earlier cancel, so a cancelled Event can be started again.
        cancelled = false;
        disposable = action.action(params, new DataCallback<T>() {
            @Override
            public void onSuccess(T data) {
                if (!cancelled && successCallback != null) successCallback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                if (!cancelled && failureCallback != null) failureCallback.onFailure(code, message);
            }
        });
        return this;
    }

    public void cancel() {
        cancelled = true;
        if (disposable != null) disposable.dispose();
    }
}

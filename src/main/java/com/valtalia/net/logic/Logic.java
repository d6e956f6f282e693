package com.valtalia.net.logic;

import com.valtalia.net.BaseInfo;
import com.valtalia.net.logic.callback.DataCallback;

import io.reactivex.disposables.Disposable;

/**
 * Pairs the parameters of a request with the action that sends it:
 * {@code Logic.create(params).action(...).event()} gives an Event that runs the action on start().
 */
public final class Logic<P, R> {

    /** Sends the request for data and reports to callback; the Disposable stops it. */
    public interface Action<P, R> {
        Disposable action(P data, DataCallback<R> callback);
    }

    private final P params;
    private Action<? super P, R> action;

    private Logic(P params) {
        this.params = params;
    }

    public static <P> Logic<P, BaseInfo<String>> create(P params) {
        return new Logic<>(params);
    }

    public Logic<P, R> action(Action<? super P, R> action) {
        this.action = action;
        return this;
    }

    public Event<R> event() {
        return new Event<>(params, action);
    }
}

package com.valtalia.net;

/**
 * A reply of the content server. ApiRequest puts the whole response body into data, so callers
 * parse data (a JSON string) again into the model they expect.
 */
public class BaseInfo<T> {
    public T data;

    public T getData() {
        return data;
    }
}

package com.valtalia.net.logic.callback;

/** state is the HTTP status of an error answer, or ApiRequest.NETWORK_ERROR. */
public interface FailureCallback {
    void onFailure(int state, String message);
}

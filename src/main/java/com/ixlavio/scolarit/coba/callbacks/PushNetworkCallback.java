package com.ixlavio.scolarit.coba.callbacks;

import com.ixlavio.scolarit.coba.model.network.NetworkPushError;

/**
 * Result of a central server request. The error may be null when the request failed before any
 * answer arrived.
 */
public interface PushNetworkCallback<T> {

    void onNetworkResult(T result);

    void onNetworkError(NetworkPushError error);
}

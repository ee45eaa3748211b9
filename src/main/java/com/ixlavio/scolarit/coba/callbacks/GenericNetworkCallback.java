package com.ixlavio.scolarit.coba.callbacks;

import com.ixlavio.scolarit.coba.model.network.NetworkError;

/**
 * Result of a school web service request. The error may be null when the request failed before
 * any answer arrived.
 */
public interface GenericNetworkCallback<T> {

    void onNetworkResult(T result);

    void onNetworkError(NetworkError error);
}

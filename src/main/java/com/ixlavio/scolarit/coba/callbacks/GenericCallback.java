package com.ixlavio.scolarit.coba.callbacks;

/**
 * Completion callback without a result.
 */
public interface GenericCallback {

    void onSuccess();

    void onError();
}

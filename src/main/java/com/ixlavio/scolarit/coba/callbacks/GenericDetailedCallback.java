package com.ixlavio.scolarit.coba.callbacks;

import com.microsoft.identity.client.IAuthenticationResult;

/**
 * Completion callback of the Microsoft sign-in calls. The result may be null.
 */
public interface GenericDetailedCallback {

    void onSuccess(IAuthenticationResult result);

    void onError(Exception e);
}

// Stand-in for the MSAL IPublicClientApplication interface and its creation listener, written from this app's callers.
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

public interface IPublicClientApplication {

    interface ISingleAccountApplicationCreatedListener {

        void onCreated(ISingleAccountPublicClientApplication application);

        void onError(MsalException exception);
    }
}

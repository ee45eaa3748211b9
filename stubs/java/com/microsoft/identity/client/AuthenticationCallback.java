// Stand-in for the MSAL AuthenticationCallback interface (interactive sign-in), written from this app's callers.
package com.microsoft.identity.client;

public interface AuthenticationCallback extends SilentAuthenticationCallback {

    void onCancel();
}

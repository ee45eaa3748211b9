// Stand-in for the MSAL single-account client interface and its callbacks, written from this app's callers.
package com.microsoft.identity.client;

import android.app.Activity;

import com.microsoft.identity.client.exception.MsalException;

public interface ISingleAccountPublicClientApplication extends IPublicClientApplication {

    void signIn(Activity activity, String loginHint, String[] scopes, AuthenticationCallback callback);

    void acquireTokenSilentAsync(String[] scopes, String authority, SilentAuthenticationCallback callback);

    void getCurrentAccountAsync(CurrentAccountCallback callback);

    /** The signed-in account, or null. */
    IAccount getCurrentAccount() throws MsalException;

    void signOut(SignOutCallback callback);

    interface CurrentAccountCallback {

        void onAccountLoaded(IAccount activeAccount);

        void onAccountChanged(IAccount priorAccount, IAccount currentAccount);

        void onError(MsalException exception);
    }

    interface SignOutCallback {

        void onSignOut();

        void onError(MsalException exception);
    }
}

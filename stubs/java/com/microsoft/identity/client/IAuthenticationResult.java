// Stand-in for the MSAL IAuthenticationResult interface: a token, its expiry and its account.
package com.microsoft.identity.client;

import java.util.Date;

public interface IAuthenticationResult {

    String getAccessToken();

    Date getExpiresOn();

    IAccount getAccount();
}

// Stand-in for the MSAL IAccount interface: the signed-in account.
package com.microsoft.identity.client;

public interface IAccount {

    String getUsername();
}

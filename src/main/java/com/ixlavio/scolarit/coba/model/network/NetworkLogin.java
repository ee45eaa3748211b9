package com.ixlavio.scolarit.coba.model.network;

/**
 * OAuth token answer of the school service, so the fields carry the OAuth names. expires_in is the
 * token lifetime in seconds.
 */
public class NetworkLogin {

    private String access_token;

    private long expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    @Override
    public String toString() {
        // The token itself is left out so that logging this object does not leak it.
        return "NetworkLogin{" +
                "expires_in=" + expires_in +
                '}';
    }
}

/*
 * Gson value object for the central server's token answer, mapping the token and token_validity
 * keys.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Central server token. tokenValidity is its expiry in epoch seconds.
 */
public class NetworkPushLoginResponse {

    @SerializedName("token")
    private String token;

    /**
     * Holds epoch seconds in a long. When checking expiry, compare it with
     * System.currentTimeMillis() / 1000, not with raw milliseconds.
     */
    @SerializedName("token_validity")
    private long tokenValidity;

    public String getToken() {
        return token;
    }

    public long getTokenValidity() {
        return tokenValidity;
    }

    @Override
    public String toString() {
        return "NetworkPushLoginResponse{" +
                "token='" + token + '\'' +
                ", tokenValidity=" + tokenValidity +
                '}';
    }
}

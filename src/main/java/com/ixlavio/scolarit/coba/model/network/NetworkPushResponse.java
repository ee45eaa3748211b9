package com.ixlavio.scolarit.coba.model.network;

/**
 * Answer of the central server's register and unregister requests; only its success counts.
 */
public class NetworkPushResponse {

    @Override
    public String toString() {
        return "NetworkPushResponse{}";
    }
}

package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * A feature the school blocks: service is a Constants.FEATURE name, message is shown instead.
 */
public class NetworkBlockedFeature {

    @SerializedName("Service")
    private String service;

    @SerializedName("Message")
    private String message;

    public String getService() {
        return service;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "NetworkBlockedFeature{" +
                "service='" + service + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}

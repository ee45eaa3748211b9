package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the school service's answers. serviceNotAvailable is set when the school has closed the
 * service; NetworkManager then reports error code 423. For list answers only the first element's
 * flag is read.
 */
public class BaseNetworkModel {

    @SerializedName("ServiceIndisponible")
    private boolean serviceNotAvailable;

    public boolean isServiceNotAvailable() {
        return serviceNotAvailable;
    }
}

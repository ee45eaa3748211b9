package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the school service's write requests. statut 0 means the request was done.
 */
public class NetworkGenericResponse extends BaseNetworkModel {

    @SerializedName("Statut")
    private int statut;

    public int getStatut() {
        return statut;
    }

    @Override
    public String toString() {
        return "NetworkGenericResponse{" +
                "statut=" + statut +
                '}';
    }
}

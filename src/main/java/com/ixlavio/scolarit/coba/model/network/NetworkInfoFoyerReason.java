package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Absence reason of a foyer. reasonType groups the reasons (absence or lateness); 0 is kept
 * for the headers the screens add themselves.
 */
public class NetworkInfoFoyerReason {

    @SerializedName("CleUnique")
    private String key;

    @SerializedName("Description")
    private String description;

    @SerializedName("TypeMotif")
    private int reasonType;

    public String getKey() {
        return key;
    }

    public String getDescription() {
        return description;
    }

    public int getReasonType() {
        return reasonType;
    }

    @Override
    public String toString() {
        return "NetworkInfoFoyerReason{" +
                "key='" + key + '\'' +
                ", description='" + description + '\'' +
                ", reasonType=" + reasonType +
                '}';
    }
}

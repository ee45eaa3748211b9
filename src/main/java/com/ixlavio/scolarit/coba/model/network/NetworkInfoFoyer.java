/*
 * Holds one foyer as Gson maps it: the key, the description, the withReason flag and the list of
 * NetworkInfoFoyerReason entries, all kept as received.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One foyer (primary-school class group), element of NetworkUser's foyer list.
 */
public class NetworkInfoFoyer {

    @SerializedName("CleUnique")
    private String key;

    @SerializedName("Description")
    private String description;

    /**
     * The flag and the list arrive separately, and nothing here ties withReason to whether
     * reasonList is empty or null.
     */
    @SerializedName("AvecMotif")
    private boolean withReason;

    /**
     * Null when Motifs is absent, while an empty array gives an empty list.
     */
    @SerializedName("Motifs")
    private List<NetworkInfoFoyerReason> reasonList;

    public String getKey() {
        return key;
    }

    public String getDescription() {
        return description;
    }

    public boolean isWithReason() {
        return withReason;
    }

    public List<NetworkInfoFoyerReason> getReasonList() {
        return reasonList;
    }

    @Override
    public String toString() {
        return "NetworkInfoFoyer{" +
                "key='" + key + '\'' +
                ", description='" + description + '\'' +
                ", withReason=" + withReason +
                ", reasonList=" + reasonList +
                '}';
    }
}

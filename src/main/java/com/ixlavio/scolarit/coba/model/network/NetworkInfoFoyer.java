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

    @SerializedName("AvecMotif")
    private boolean withReason;

    @SerializedName("Motifs")
    private List<NetworkInfoFoyerReason> reasonList;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isWithReason() {
        return withReason;
    }

    public void setWithReason(boolean withReason) {
        this.withReason = withReason;
    }

    public List<NetworkInfoFoyerReason> getReasonList() {
        return reasonList;
    }

    public void setReasonList(List<NetworkInfoFoyerReason> reasonList) {
        this.reasonList = reasonList;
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

/*
 * Holds one grouping a follow-up template offers, as Gson maps it from the Cle, Regroupement and
 * Description keys. Each string is null when its key is missing, and only getters exist, so the
 * values stay as received.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Grouping of a follow-up template.
 */
public class NetworkFollowUpTemplateGrouping {

    @SerializedName("Cle")
    private String key;

    @SerializedName("Regroupement")
    private String grouping;

    @SerializedName("Description")
    private String description;

    public String getKey() {
        return key;
    }

    public String getGrouping() {
        return grouping;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "NetworkFollowUpTemplateGrouping{" +
                "key='" + key + '\'' +
                ", grouping='" + grouping + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}

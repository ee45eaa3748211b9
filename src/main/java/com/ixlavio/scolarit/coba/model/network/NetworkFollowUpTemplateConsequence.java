/*
 * Holds one consequence a follow-up template offers, as Gson maps it from the Cle, Consequence and
 * Description keys. Each field is null when its key is missing, and only getters exist, so the
 * values stay as received.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Consequence of a follow-up template.
 */
public class NetworkFollowUpTemplateConsequence {

    @SerializedName("Cle")
    private String key;

    @SerializedName("Consequence")
    private String consequence;

    @SerializedName("Description")
    private String description;

    public String getKey() {
        return key;
    }

    public String getConsequence() {
        return consequence;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        // Strings print in quotes, so a missing description shows as description='null'.
        return "NetworkFollowUpTemplateConsequence{" +
                "key='" + key + '\'' +
                ", consequence='" + consequence + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}

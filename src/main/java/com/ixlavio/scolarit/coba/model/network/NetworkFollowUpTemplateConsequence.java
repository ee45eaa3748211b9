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

    public void setKey(String key) {
        this.key = key;
    }

    public String getConsequence() {
        return consequence;
    }

    public void setConsequence(String consequence) {
        this.consequence = consequence;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "NetworkFollowUpTemplateConsequence{" +
                "key='" + key + '\'' +
                ", consequence='" + consequence + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}

/*
 * Holds one comment of a follow-up template as Gson reads it: a key, the comment text and its
 * description, the grouping code and a point count. Nothing is resolved here, so the grouping
 * stays a plain string.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Comment of a follow-up template. grouping holds the grouping code it belongs to.
 */
public class NetworkFollowUpTemplateComment {

    @SerializedName("Cle")
    private String key;

    @SerializedName("Commentaire")
    private String comment;

    @SerializedName("Description")
    private String description;

    /**
     * Null when the Regroupement key is absent, which leaves the comment tied to no grouping code.
     */
    @SerializedName("Regroupement")
    private String grouping;

    /**
     * An int, so a missing Points key reads as 0.
     */
    @SerializedName("Points")
    private int points;

    public String getKey() {
        return key;
    }

    public String getComment() {
        return comment;
    }

    public String getDescription() {
        return description;
    }

    public String getGrouping() {
        return grouping;
    }

    public int getPoints() {
        return points;
    }

    @Override
    public String toString() {
        return "NetworkFollowUpTemplateComment{" +
                "key='" + key + '\'' +
                ", comment='" + comment + '\'' +
                ", description='" + description + '\'' +
                ", grouping='" + grouping + '\'' +
                ", points=" + points +
                '}';
    }
}

/*
 * Gson value object for one skill. Cle gives the key string that a lesson's skill field can be
 * matched against, and Titre gives its title.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Skill evaluated in a session.
 */
public class NetworkSessionSkill {

    @SerializedName("Cle")
    private String key;

    @SerializedName("Titre")
    private String title;

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "NetworkSessionSkill{" +
                "key='" + key + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}

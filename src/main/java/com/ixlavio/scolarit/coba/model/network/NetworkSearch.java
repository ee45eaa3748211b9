/*
 * Gson model for one search hit: a student's key, name, first name, school number and photo
 * string, read-only after deserialization.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Student found by a search.
 */
public class NetworkSearch extends BaseNetworkModel {

    @SerializedName("CleUnique")
    private String key;

    @SerializedName("Nom")
    private String name;

    @SerializedName("Prenom")
    private String firstname;

    /**
     * Ecole is read as an int. A missing key gives 0, while a non-numeric JSON value makes Gson
     * throw during parsing instead of leaving the default.
     */
    @SerializedName("Ecole")
    private int school;

    /**
     * Named avatar here, though the JSON key is Photographie, the same key that NetworkInfoStudent
     * maps to photo.
     */
    @SerializedName("Photographie")
    private String avatar;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getFirstname() {
        return firstname;
    }

    public int getSchool() {
        return school;
    }

    public String getAvatar() {
        return avatar;
    }

    @Override
    public String toString() {
        return "NetworkSearch{" +
                "key='" + key + '\'' +
                ", name='" + name + '\'' +
                ", firstname='" + firstname + '\'' +
                ", school=" + school +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}

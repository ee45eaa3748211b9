/*
 * Gson value object for one parent entry. The JSON keys CleUnique, Nom and Prenom fill key, name
 * and firstname. The class exposes them only through getters, with no setters and no validation.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * One parent of the user, element of NetworkUser's parent list.
 */
public class NetworkInfoParent {

    /**
     * Stays null when the CleUnique key is absent from the JSON, so callers that compare keys must
     * handle null.
     */
    @SerializedName("CleUnique")
    private String key;

    @SerializedName("Nom")
    private String name;

    @SerializedName("Prenom")
    private String firstname;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getFirstname() {
        return firstname;
    }

    @Override
    public String toString() {
        return "NetworkInfoParent{" +
                "key='" + key + '\'' +
                ", name='" + name + '\'' +
                ", firstname='" + firstname + '\'' +
                '}';
    }
}

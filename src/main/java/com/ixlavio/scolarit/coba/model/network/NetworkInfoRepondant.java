/*
 * Gson value object for one respondent entry, read-only after deserialization. Its three string
 * fields come from CleUnique, Identifiant and Nom, and its int comes from Ordre.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Respondent of a student.
 */
public class NetworkInfoRepondant {

    @SerializedName("CleUnique")
    private String key;

    @SerializedName("Identifiant")
    private String id;

    @SerializedName("Nom")
    private String name;

    /**
     * This is a primitive int, so a missing Ordre key yields 0 rather than null, and a caller
     * sorting by order cannot tell 0 from absent.
     */
    @SerializedName("Ordre")
    private int order;

    public String getKey() {
        return key;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    @Override
    public String toString() {
        return "NetworkInfoRepondant{" +
                "key='" + key + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", order=" + order +
                '}';
    }
}

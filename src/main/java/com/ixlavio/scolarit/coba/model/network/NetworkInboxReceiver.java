/*
 * Holds one entry of the list of people a new message can go to, as Gson reads it alongside
 * BaseNetworkModel's fields. It carries key, id and name strings, the CleEleveParent key, a parent
 * flag and a sort value, all kept as received.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Possible recipient of a new message.
 */
public class NetworkInboxReceiver extends BaseNetworkModel {

    @SerializedName("CleUnique")
    private String key;

    @SerializedName("Identifiant")
    private String id;

    @SerializedName("Nom")
    private String name;

    @SerializedName("CleEleveParent")
    private String parentStudentKey;

    /**
     * Gson maps this field only through the EstParent annotation, so the Java name can change
     * without touching the JSON.
     */
    @SerializedName("EstParent")
    private boolean isParent;

    /**
     * An int from Tri. Nothing here orders the entries, and a missing key gives 0.
     */
    @SerializedName("Tri")
    private int sort;

    public String getKey() {
        return key;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentStudentKey() {
        return parentStudentKey;
    }

    public boolean isParent() {
        return isParent;
    }

    public int getSort() {
        return sort;
    }

    @Override
    public String toString() {
        return "NetworkInboxReceiver{" +
                "key='" + key + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", parentStudentKey='" + parentStudentKey + '\'' +
                ", isParent=" + isParent +
                ", sort=" + sort +
                '}';
    }
}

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

    @SerializedName("EstParent")
    private boolean isParent;

    @SerializedName("Tri")
    private int sort;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentStudentKey() {
        return parentStudentKey;
    }

    public void setParentStudentKey(String parentStudentKey) {
        this.parentStudentKey = parentStudentKey;
    }

    public boolean isParent() {
        return isParent;
    }

    public void setParent(boolean isParent) {
        this.isParent = isParent;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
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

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

    @SerializedName("Ecole")
    private int school;

    @SerializedName("Photographie")
    private String avatar;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public int getSchool() {
        return school;
    }

    public void setSchool(int school) {
        this.school = school;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Inbox folder. id is the folder number that Constants.INBOX_FOLDER ids and the message
 * requests use.
 */
public class NetworkInboxFolder extends BaseNetworkModel {

    @SerializedName("Identifiant")
    private int id;

    @SerializedName("CleUnique")
    private int key;

    @SerializedName("Nom")
    private String name;

    public int getId() {
        return id;
    }

    public int getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "NetworkInboxFolder{" +
                "id=" + id +
                ", key=" + key +
                ", name='" + name + '\'' +
                '}';
    }
}

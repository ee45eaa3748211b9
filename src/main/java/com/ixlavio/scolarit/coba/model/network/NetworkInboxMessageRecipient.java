/*
 * Holds one recipient of an inbox message as Gson reads it from the Destinataires array: the key
 * and name as strings and the type as an int.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Recipient of a message. type is a Constants.INBOX_RECIPIENT_TYPE id (to, cc or bcc).
 */
public class NetworkInboxMessageRecipient {

    @SerializedName("CleUnique")
    private String key;

    @SerializedName("Nom")
    private String name;

    /**
     * A missing Type key leaves 0 here.
     */
    @SerializedName("Type")
    private int type;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "NetworkInboxMessageRecipient{" +
                "key='" + key + '\'' +
                ", name='" + name + '\'' +
                ", type=" + type +
                '}';
    }
}

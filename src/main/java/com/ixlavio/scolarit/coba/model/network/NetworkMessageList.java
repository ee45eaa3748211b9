/*
 * Gson model holding a folder number and the raw comma-separated message string for that folder.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Message numbers still present in one folder, comma-separated, for example "3,7,9".
 */
public class NetworkMessageList extends BaseNetworkModel {

    @SerializedName("IdentifiantDossier")
    private int folderId;

    /**
     * Kept as one unsplit string, so callers must split it on commas and parse each part
     * themselves.
     */
    @SerializedName("ListeMessages")
    private String messageList;

    public int getFolderId() {
        return folderId;
    }

    public String getMessageList() {
        return messageList;
    }

    @Override
    public String toString() {
        return "NetworkMessageList{" +
                "folderId=" + folderId +
                ", messageList='" + messageList + '\'' +
                '}';
    }
}

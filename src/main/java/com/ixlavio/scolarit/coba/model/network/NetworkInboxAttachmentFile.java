/*
 * Holds one attachment entry of an inbox message as Gson reads it from the PiecesJointes array.
 * number is kept as a string, so whatever form the server sends for NoFichier survives unchanged.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Attachment of a message. number identifies the file within its message.
 */
public class NetworkInboxAttachmentFile {

    @SerializedName("NoFichier")
    private String number;

    @SerializedName("Nom")
    private String name;

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "NetworkInboxAttachmentFile{" +
                "number='" + number + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}

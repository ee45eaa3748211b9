/*
 * Gson value object pairing a tab title (Titre) with its file value (Fichier). It is an element of
 * NetworkInfoTabsList's tab list, and both strings are null if their keys are missing.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * One information tab: its title and the address of its page.
 */
public class NetworkInfoTab {

    @SerializedName("Titre")
    private String title;

    @SerializedName("Fichier")
    private String file;

    public String getTitle() {
        return title;
    }

    public String getFile() {
        return file;
    }

    @Override
    public String toString() {
        return "NetworkInfoTab{" +
                "title='" + title + '\'' +
                ", file='" + file + '\'' +
                '}';
    }
}

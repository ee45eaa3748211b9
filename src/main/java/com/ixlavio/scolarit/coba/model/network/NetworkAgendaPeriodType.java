/*
 * Gson fills each period type from its "Cle" and "Titre" keys; a missing key or title stays null,
 * and the pair is read only through the getters and toString.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Absence period type offered for an agenda period.
 */
public class NetworkAgendaPeriodType {

    @SerializedName("Cle")
    private String key;

    @SerializedName("Titre")
    private String title;

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "NetworkAgendaPeriodType{" +
                "key='" + key + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}

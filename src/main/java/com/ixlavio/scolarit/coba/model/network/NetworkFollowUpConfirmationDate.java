/*
 * Holds one confirmation of a follow-up as Gson reads it from an element of the DatesConfirmation
 * array: its own key, plus the date and hour kept as strings. Absent keys leave the fields null.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Confirmation of a follow-up: a "yyyyMMdd" date and an "HHmm" hour.
 */
public class NetworkFollowUpConfirmationDate {

    @SerializedName("Cle")
    private String key;

    @SerializedName("Date")
    private String date;

    @SerializedName("Heure")
    private String hour;

    public String getKey() {
        return key;
    }

    public String getDate() {
        return date;
    }

    public String getHour() {
        return hour;
    }

    @Override
    public String toString() {
        // This output appears nested inside NetworkFollowUp's toString whenever the confirmation
        // list is printed.
        return "NetworkFollowUpConfirmationDate{" +
                "key='" + key + '\'' +
                ", date='" + date + '\'' +
                ", hour='" + hour + '\'' +
                '}';
    }
}

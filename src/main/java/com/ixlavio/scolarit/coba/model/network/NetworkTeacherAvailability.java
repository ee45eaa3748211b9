/*
 * Carries one availability slot exactly as Gson reads it: the date and both hours stay strings in
 * the formats above, with no parsing or checking, so any consumer must parse them, and a missing
 * key yields null.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * One availability slot of a teacher: a "yyyyMMdd" date with "HHmm" start and end hours.
 */
public class NetworkTeacherAvailability {

    @SerializedName("Date")
    private String date;

    /**
     * Four-digit hour strings sort in time order when compared as text, e.g. "0930" before "1400";
     * this holds only while both values keep four digits.
     */
    @SerializedName("HeureDebut")
    private String beginHour;

    @SerializedName("HeureFin")
    private String endHour;

    public String getDate() {
        return date;
    }

    public String getBeginHour() {
        return beginHour;
    }

    public String getEndHour() {
        return endHour;
    }

    @Override
    public String toString() {
        return "NetworkTeacherAvailability{" +
                "date='" + date + '\'' +
                ", beginHour='" + beginHour + '\'' +
                ", endHour='" + endHour + '\'' +
                '}';
    }
}

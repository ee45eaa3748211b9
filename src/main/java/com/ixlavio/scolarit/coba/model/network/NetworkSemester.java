/*
 * Gson value object for one period: its key, its description and its start date, all kept as
 * strings.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Semester (period) of the school year. The begin date is a "yyyyMMdd" string.
 */
public class NetworkSemester extends BaseNetworkModel {

    @SerializedName("Cle")
    private String key;

    @SerializedName("Description")
    private String description;

    /**
     * Left as text. Because the format is fixed-width year-month-day, comparing these strings
     * orders them the same as the dates they hold.
     */
    @SerializedName("DateDebut")
    private String beginDate;

    public String getKey() {
        return key;
    }

    public String getDescription() {
        return description;
    }

    public String getBeginDate() {
        return beginDate;
    }

    @Override
    public String toString() {
        return "NetworkSemester{" +
                "key='" + key + '\'' +
                ", description='" + description + '\'' +
                ", beginDate='" + beginDate + '\'' +
                '}';
    }
}

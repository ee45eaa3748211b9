/*
 * Gson value object for one absence record: a key, date, description and period number, all held
 * as strings.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Absence of the student. The date is a "yyyyMMdd" string.
 */
public class NetworkStudentAbsence extends BaseNetworkModel {

    @SerializedName("Cle")
    private String key;

    @SerializedName("Date")
    private String date;

    @SerializedName("Description")
    private String description;

    /**
     * Kept as a String even though it names a number, so sorting or comparing periods needs an
     * explicit parse; as text, "10" sorts before "9".
     */
    @SerializedName("NumeroPeriode")
    private String periodNumber;

    public String getKey() {
        return key;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getPeriodNumber() {
        return periodNumber;
    }

    @Override
    public String toString() {
        return "NetworkStudentAbsence{" +
                "key='" + key + '\'' +
                ", date='" + date + '\'' +
                ", description='" + description + '\'' +
                ", periodNumber='" + periodNumber + '\'' +
                '}';
    }
}

/*
 * Holds one student's entry of an absence sheet as Gson fills it from JSON: each field takes the
 * value of its @SerializedName key, and with no setters the values can only come from
 * deserialization. A key missing from the JSON leaves the field at its Java default: null for the
 * strings, 0 for the ints and false for alterable. toString prints every field.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * One student line of an absence sheet. The keys match the ones TeacherAbsenceItem sends back.
 */
public class NetworkTeacherAbsenceItem {

    @SerializedName("Cle")
    private String key;

    @SerializedName("CleEleve")
    private String studentKey;

    /**
     * Whole minutes; a missing key gives 0, which cannot be told apart here from an explicit 0.
     */
    @SerializedName("MinutesRetard")
    private int lateMinutes;

    @SerializedName("CleMotif")
    private String reasonKey;

    @SerializedName("TypeAbsence")
    private int absenceType;

    @SerializedName("Modifiable")
    private boolean alterable;

    public String getKey() {
        return key;
    }

    public String getStudentKey() {
        return studentKey;
    }

    public int getLateMinutes() {
        return lateMinutes;
    }

    public String getReasonKey() {
        return reasonKey;
    }

    public int getAbsenceType() {
        return absenceType;
    }

    public boolean isAlterable() {
        return alterable;
    }

    @Override
    public String toString() {
        return "NetworkTeacherAbsenceItem{" +
                "key='" + key + '\'' +
                ", studentKey='" + studentKey + '\'' +
                ", lateMinutes=" + lateMinutes +
                ", reasonKey='" + reasonKey + '\'' +
                ", absenceType=" + absenceType +
                ", alterable=" + alterable +
                '}';
    }
}

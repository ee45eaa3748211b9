/*
 * Gson model for one absence sheet: whether it can be edited, and the per-student
 * NetworkTeacherAbsenceItem list.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Absence sheet of a session for one period and date.
 */
public class NetworkTeacherAbsence extends BaseNetworkModel {

    /**
     * This is a primitive boolean, so a missing Modifiable key reads as not editable.
     */
    @SerializedName("Modifiable")
    private boolean alterable;

    /**
     * Null when Eleves is missing. The getter returns this list itself, not a copy.
     */
    @SerializedName("Eleves")
    private List<NetworkTeacherAbsenceItem> studentList;

    public boolean isAlterable() {
        return alterable;
    }

    public List<NetworkTeacherAbsenceItem> getStudentList() {
        return studentList;
    }

    @Override
    public String toString() {
        return "NetworkTeacherAbsence{" +
                "alterable=" + alterable +
                ", studentList=" + studentList +
                '}';
    }
}

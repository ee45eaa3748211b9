/*
 * Holds one student's line of an absence sheet, both as a Realm row and, through the Gson names,
 * as JSON sent back to the service. A line comes either from the network copy, which takes every
 * field including the alterable flag, or from the no-argument constructor, which leaves everything
 * empty except alterable. Screens then fill the line through the setters for student key, late
 * minutes, reason key and absence type. key and alterable have no setter, so they keep whatever
 * construction gave them.
 */
package com.ixlavio.scolarit.coba.model;

import com.google.gson.annotations.SerializedName;
import com.ixlavio.scolarit.coba.model.network.NetworkTeacherAbsenceItem;

import io.realm.RealmObject;

/**
 * Realm-stored student line of an absence sheet. It is also sent back to the web service inside
 * TeacherAbsenceList, so its fields carry the same JSON keys as NetworkTeacherAbsenceItem.
 */
public class TeacherAbsenceItem extends RealmObject {

    @SerializedName("Cle")
    private String key;

    @SerializedName("CleEleve")
    private String studentKey;

    @SerializedName("MinutesRetard")
    private int lateMinutes;

    @SerializedName("CleMotif")
    private String reasonKey;

    /**
     * Constants.ABSENCE_TYPE_LATE or Constants.ABSENCE_TYPE_ABSENT, 0 when none is chosen.
     */
    @SerializedName("TypeAbsence")
    private int absenceType;

    /**
     * A line made on the device (no-argument constructor) can be changed.
     */
    @SerializedName("Modifiable")
    private boolean alterable = true;

    /**
     * Also the constructor Realm needs; a line made here has a null key and null reason, and 0
     * late minutes, until the setters run.
     */
    public TeacherAbsenceItem() {
    }

    public TeacherAbsenceItem(NetworkTeacherAbsenceItem item) {
        this.key = item.getKey();
        this.studentKey = item.getStudentKey();
        this.lateMinutes = item.getLateMinutes();
        this.reasonKey = item.getReasonKey();
        this.absenceType = item.getAbsenceType();
        // The service's value replaces the true default, so a line received from the service is
        // alterable only when the service says so.
        this.alterable = item.isAlterable();
    }

    public String getKey() {
        return key;
    }

    public String getStudentKey() {
        return studentKey;
    }

    public void setStudentKey(String studentKey) {
        this.studentKey = studentKey;
    }

    public int getLateMinutes() {
        return lateMinutes;
    }

    public void setLateMinutes(int lateMinutes) {
        this.lateMinutes = lateMinutes;
    }

    public String getReasonKey() {
        return reasonKey;
    }

    public void setReasonKey(String reasonKey) {
        this.reasonKey = reasonKey;
    }

    public int getAbsenceType() {
        return absenceType;
    }

    public void setAbsenceType(int absenceType) {
        this.absenceType = absenceType;
    }

    public boolean isAlterable() {
        return alterable;
    }

    @Override
    public String toString() {
        return "TeacherAbsenceItem{" +
                "key='" + key + '\'' +
                ", studentKey='" + studentKey + '\'' +
                ", lateMinutes=" + lateMinutes +
                ", reasonKey='" + reasonKey + '\'' +
                ", absenceType=" + absenceType +
                ", alterable=" + alterable +
                '}';
    }
}

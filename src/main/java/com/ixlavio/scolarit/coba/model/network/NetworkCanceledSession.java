/*
 * Models one canceled session as Gson reads it from the school service, mapping each French JSON
 * key to a field and inheriting the rest from BaseNetworkModel. Nothing is parsed further here:
 * the date and hours stay strings, and the teacher and place lists hold NetworkTeacher and
 * NetworkPlace objects as received. The getters hand out the stored list references, so a caller
 * that changes a returned list changes this object's list.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Canceled session. The date is a "yyyyMMdd" string and the hours are "hhmm" strings. key is
 * the session key, so one session canceled on several dates repeats it.
 */
public class NetworkCanceledSession extends BaseNetworkModel {

    @SerializedName("CleCours")
    private String key;

    @SerializedName("Titre")
    private String title;

    @SerializedName("Groupe")
    private String group;

    @SerializedName("Code")
    private String code;

    @SerializedName("Date")
    private String date;

    /**
     * Kept as four-digit text such as "0830". Zero-padded strings of equal length sort in the same
     * order as the times they stand for, so plain string comparison works only while both values
     * keep exactly four digits.
     */
    @SerializedName("HeureDebut")
    private String startHour;

    @SerializedName("HeureFin")
    private String endHour;

    @SerializedName("Message")
    private String message;

    /**
     * This list is null when the JSON has no Enseignants key, while an empty array gives an empty
     * list. Locaux and placeList follow the same rule.
     */
    @SerializedName("Enseignants")
    private List<NetworkTeacher> teacherList;

    @SerializedName("Locaux")
    private List<NetworkPlace> placeList;

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getGroup() {
        return group;
    }

    public String getCode() {
        return code;
    }

    public String getDate() {
        return date;
    }

    public String getStartHour() {
        return startHour;
    }

    public String getEndHour() {
        return endHour;
    }

    public String getMessage() {
        return message;
    }

    public List<NetworkTeacher> getTeacherList() {
        return teacherList;
    }

    public List<NetworkPlace> getPlaceList() {
        return placeList;
    }

    @Override
    public String toString() {
        // Each list is printed through its own toString, which in turn calls every element's
        // toString.
        return "NetworkCanceledSession{" +
                "key='" + key + '\'' +
                ", title='" + title + '\'' +
                ", group='" + group + '\'' +
                ", code='" + code + '\'' +
                ", date='" + date + '\'' +
                ", startHour='" + startHour + '\'' +
                ", endHour='" + endHour + '\'' +
                ", message='" + message + '\'' +
                ", teacherList=" + teacherList +
                ", placeList=" + placeList +
                '}';
    }
}

/*
 * Holds one follow-up entry as Gson maps it from the school service's JSON, on top of the fields
 * BaseNetworkModel brings. The grouping, the comment and the consequence each arrive as a key
 * field and a text field side by side. The color and bold display values, the confirmation flags
 * and the list of confirmation dates complete the entry. Only getters exist, so nothing is changed
 * after parsing.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Follow-up entry as the web service sends it. The date is "yyyyMMdd" and the hour "HHMM".
 */
public class NetworkFollowUp extends BaseNetworkModel {

    @SerializedName("Cle")
    private String key;

    @SerializedName("Date")
    private String date;

    @SerializedName("Heure")
    private String hour;

    /**
     * The key and the text of the same grouping come as two independent fields. Nothing here
     * checks that they agree, so copy both together when building an entry from another.
     */
    @SerializedName("CleRegroupement")
    private String groupingKey;

    @SerializedName("Regroupement")
    private String grouping;

    @SerializedName("CleCommentaire")
    private String commentKey;

    @SerializedName("Commentaire")
    private String comment;

    /**
     * An int read from NombrePoints, so an absent key gives 0 points.
     */
    @SerializedName("NombrePoints")
    private int pointsCount;

    @SerializedName("Details")
    private String details;

    @SerializedName("CleConsequence")
    private String consequenceKey;

    @SerializedName("Consequence")
    private String consequence;

    @SerializedName("Enseignant")
    private String teacher;

    /**
     * Unlike the other flags, its getter is named getEditable rather than isEditable, so search
     * for that name when tracing its uses.
     */
    @SerializedName("Modifiable")
    private boolean editable;

    /**
     * Arrives as a string and is passed on untouched, with no format check here.
     */
    @SerializedName("Couleur")
    private String color;

    @SerializedName("Gras")
    private boolean bold;

    /**
     * confirmed and confirmationNeeded are separate flags, so any combination of the two can
     * arrive, including confirmed without confirmation being needed.
     */
    @SerializedName("Confirme")
    private boolean confirmed;

    @SerializedName("ConfirmationRequise")
    private boolean confirmationNeeded;

    /**
     * Null when DatesConfirmation is absent and empty for an empty array. Each element carries its
     * own key, date and hour.
     */
    @SerializedName("DatesConfirmation")
    private List<NetworkFollowUpConfirmationDate> confirmationDateList;

    public String getKey() {
        return key;
    }

    public String getDate() {
        return date;
    }

    public String getHour() {
        return hour;
    }

    public String getGroupingKey() {
        return groupingKey;
    }

    public String getGrouping() {
        return grouping;
    }

    public String getCommentKey() {
        return commentKey;
    }

    public String getComment() {
        return comment;
    }

    public int getPointsCount() {
        return pointsCount;
    }

    public String getDetails() {
        return details;
    }

    public String getConsequenceKey() {
        return consequenceKey;
    }

    public String getConsequence() {
        return consequence;
    }

    public String getTeacher() {
        return teacher;
    }

    public boolean getEditable() {
        return editable;
    }

    public String getColor() {
        return color;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public boolean isConfirmationNeeded() {
        return confirmationNeeded;
    }

    public List<NetworkFollowUpConfirmationDate> getConfirmationDateList() {
        return confirmationDateList;
    }

    @Override
    public String toString() {
        // Prints the nested confirmation list through each NetworkFollowUpConfirmationDate's
        // toString.
        return "NetworkFollowUp{" +
                "key='" + key + '\'' +
                ", date='" + date + '\'' +
                ", hour='" + hour + '\'' +
                ", groupingKey='" + groupingKey + '\'' +
                ", grouping='" + grouping + '\'' +
                ", commentKey='" + commentKey + '\'' +
                ", comment='" + comment + '\'' +
                ", pointsCount=" + pointsCount +
                ", details='" + details + '\'' +
                ", consequenceKey='" + consequenceKey + '\'' +
                ", consequence='" + consequence + '\'' +
                ", teacher='" + teacher + '\'' +
                ", editable=" + editable +
                ", color='" + color + '\'' +
                ", bold=" + bold +
                ", confirmed=" + confirmed +
                ", confirmationNeeded=" + confirmationNeeded +
                ", confirmationDateList=" + confirmationDateList +
                '}';
    }
}

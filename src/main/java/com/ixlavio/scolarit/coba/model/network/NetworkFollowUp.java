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

    @SerializedName("CleRegroupement")
    private String groupingKey;

    @SerializedName("Regroupement")
    private String grouping;

    @SerializedName("CleCommentaire")
    private String commentKey;

    @SerializedName("Commentaire")
    private String comment;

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

    @SerializedName("Modifiable")
    private boolean editable;

    @SerializedName("Couleur")
    private String color;

    @SerializedName("Gras")
    private boolean bold;

    @SerializedName("Confirme")
    private boolean confirmed;

    @SerializedName("ConfirmationRequise")
    private boolean confirmationNeeded;

    @SerializedName("DatesConfirmation")
    private List<NetworkFollowUpConfirmationDate> confirmationDateList;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getGroupingKey() {
        return groupingKey;
    }

    public void setGroupingKey(String groupingKey) {
        this.groupingKey = groupingKey;
    }

    public String getGrouping() {
        return grouping;
    }

    public void setGrouping(String grouping) {
        this.grouping = grouping;
    }

    public String getCommentKey() {
        return commentKey;
    }

    public void setCommentKey(String commentKey) {
        this.commentKey = commentKey;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getPointsCount() {
        return pointsCount;
    }

    public void setPointsCount(int pointsCount) {
        this.pointsCount = pointsCount;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getConsequenceKey() {
        return consequenceKey;
    }

    public void setConsequenceKey(String consequenceKey) {
        this.consequenceKey = consequenceKey;
    }

    public String getConsequence() {
        return consequence;
    }

    public void setConsequence(String consequence) {
        this.consequence = consequence;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public boolean getEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public boolean isConfirmationNeeded() {
        return confirmationNeeded;
    }

    public void setConfirmationNeeded(boolean confirmationNeeded) {
        this.confirmationNeeded = confirmationNeeded;
    }

    public List<NetworkFollowUpConfirmationDate> getConfirmationDateList() {
        return confirmationDateList;
    }

    public void setConfirmationDateList(List<NetworkFollowUpConfirmationDate> confirmationDateList) {
        this.confirmationDateList = confirmationDateList;
    }

    @Override
    public String toString() {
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

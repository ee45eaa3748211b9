package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Result of one evaluation work. dateDue is "yyyyMMdd", or "00000000" when there is none.
 */
public class NetworkEvaluationWork {

    @SerializedName("Description")
    private String description;

    @SerializedName("Note")
    private double note;

    @SerializedName("NoteMax")
    private double noteMax;

    @SerializedName("NoteSurNoteFinale")
    private double noteOfFinalNote;

    @SerializedName("NoteMaxSurNoteFinale")
    private double maxNoteOfFinalNote;

    @SerializedName("Vu")
    private boolean see;

    @SerializedName("Etat")
    private String state;

    @SerializedName("Moyenne")
    private double average;

    @SerializedName("Rang")
    private int rang;

    @SerializedName("Commentaire")
    private String comment;

    @SerializedName("DescriptionCommentaire")
    private String commentDescription;

    @SerializedName("DateRemise")
    private String dateDue;

    @SerializedName("EcartType")
    private double ecartType;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getNote() {
        return note;
    }

    public void setNote(double note) {
        this.note = note;
    }

    public double getNoteMax() {
        return noteMax;
    }

    public void setNoteMax(double noteMax) {
        this.noteMax = noteMax;
    }

    public double getNoteOfFinalNote() {
        return noteOfFinalNote;
    }

    public void setNoteOfFinalNote(double noteOfFinalNote) {
        this.noteOfFinalNote = noteOfFinalNote;
    }

    public double getMaxNoteOfFinalNote() {
        return maxNoteOfFinalNote;
    }

    public void setMaxNoteOfFinalNote(double maxNoteOfFinalNote) {
        this.maxNoteOfFinalNote = maxNoteOfFinalNote;
    }

    public boolean isSee() {
        return see;
    }

    public void setSee(boolean see) {
        this.see = see;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public double getAverage() {
        return average;
    }

    public void setAverage(double average) {
        this.average = average;
    }

    public int getRang() {
        return rang;
    }

    public void setRang(int rang) {
        this.rang = rang;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommentDescription() {
        return commentDescription;
    }

    public void setCommentDescription(String commentDescription) {
        this.commentDescription = commentDescription;
    }

    public String getDateDue() {
        return dateDue;
    }

    public void setDateDue(String dateDue) {
        this.dateDue = dateDue;
    }

    public double getEcartType() {
        return ecartType;
    }

    public void setEcartType(double ecartType) {
        this.ecartType = ecartType;
    }

    @Override
    public String toString() {
        return "NetworkEvaluationWork{" +
                "description='" + description + '\'' +
                ", note=" + note +
                ", noteMax=" + noteMax +
                ", noteOfFinalNote=" + noteOfFinalNote +
                ", maxNoteOfFinalNote=" + maxNoteOfFinalNote +
                ", see=" + see +
                ", state='" + state + '\'' +
                ", average=" + average +
                ", rang=" + rang +
                ", comment='" + comment + '\'' +
                ", commentDescription='" + commentDescription + '\'' +
                ", dateDue='" + dateDue + '\'' +
                ", ecartType=" + ecartType +
                '}';
    }
}

/*
 * Holds one evaluation work result as Gson reads it from the school service. It carries the mark
 * and its maximum, the same pair scaled onto the final mark, the seen flag and state, the average,
 * rang and ecartType, and the comments and due date. It computes nothing itself: absent numbers
 * stay at 0 or 0.0, absent flags at false and absent strings at null.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Result of one evaluation work. dateDue is "yyyyMMdd", or "00000000" when there is none.
 */
public class NetworkEvaluationWork {

    @SerializedName("Description")
    private String description;

    /**
     * A double, so fractional marks such as 7.5 survive. An absent key leaves 0.0, the same value
     * as a real zero mark.
     */
    @SerializedName("Note")
    private double note;

    @SerializedName("NoteMax")
    private double noteMax;

    /**
     * A second mark pair, separate from note and noteMax. Nothing here derives one pair from the
     * other, and both are returned unchanged.
     */
    @SerializedName("NoteSurNoteFinale")
    private double noteOfFinalNote;

    @SerializedName("NoteMaxSurNoteFinale")
    private double maxNoteOfFinalNote;

    /**
     * Taken from the Vu key, and false both when the JSON says false and when the key is missing.
     */
    @SerializedName("Vu")
    private boolean see;

    @SerializedName("Etat")
    private String state;

    @SerializedName("Moyenne")
    private double average;

    /**
     * An int, so an absent rang reads as 0.
     */
    @SerializedName("Rang")
    private int rang;

    @SerializedName("Commentaire")
    private String comment;

    @SerializedName("DescriptionCommentaire")
    private String commentDescription;

    /**
     * Kept as a string, so the "00000000" value passes through unchanged. A caller parsing it as
     * yyyyMMdd has to test for that value first, because month 00 and day 00 are not valid.
     */
    @SerializedName("DateRemise")
    private String dateDue;

    @SerializedName("EcartType")
    private double ecartType;

    public String getDescription() {
        return description;
    }

    public double getNote() {
        return note;
    }

    public double getNoteMax() {
        return noteMax;
    }

    public double getNoteOfFinalNote() {
        return noteOfFinalNote;
    }

    public double getMaxNoteOfFinalNote() {
        return maxNoteOfFinalNote;
    }

    public boolean isSee() {
        return see;
    }

    public String getState() {
        return state;
    }

    public double getAverage() {
        return average;
    }

    public int getRang() {
        return rang;
    }

    public String getComment() {
        return comment;
    }

    public String getCommentDescription() {
        return commentDescription;
    }

    public String getDateDue() {
        return dateDue;
    }

    public double getEcartType() {
        return ecartType;
    }

    @Override
    public String toString() {
        // Doubles print in Java's default format, for example 8.5 or 10.0, and the boolean prints
        // as true or false.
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

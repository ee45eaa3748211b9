/*
 * Stores the result of one graded work as a Realm object: the mark and its maximum, its share of
 * the final mark, class statistics, a rank, comments, a state and a due date. The network
 * constructor copies each value from a NetworkEvaluationWork. Only the due date is transformed,
 * from the web service's text into a Date. EvaluationCategory creates one of these objects per
 * network work.
 */
package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkEvaluationWork;
import com.ixlavio.scolarit.coba.utils.DateUtils;

import io.realm.RealmObject;

import java.util.Date;

public class EvaluationWork extends RealmObject {

    private String description;
    /**
     * Numeric fields stay at 0.0 or 0 when an object is built with the no-argument constructor and
     * no setter is called.
     */
    private double note;
    private double noteMax;
    private double pointOnFinalNote;
    private double maxPointOnFinalNote;
    private boolean see;
    private String state;
    private double average;
    private int rang;
    private String comment;
    private String commentDescription;
    /**
     * Null whenever the source gave no due date, so readers must check it before formatting.
     */
    private Date dateDue;
    private double ecartType;

    /**
     * Realm needs this public no-argument constructor to create instances from stored rows.
     */
    public EvaluationWork() {
    }

    public EvaluationWork(NetworkEvaluationWork networkEvaluationWork) {
        setDescription(networkEvaluationWork.getDescription());
        setNote(networkEvaluationWork.getNote());
        setNoteMax(networkEvaluationWork.getNoteMax());
        // The network getters for the final-mark share are named noteOfFinalNote and
        // maxNoteOfFinalNote, so the names differ on each side of this mapping.
        setPointOnFinalNote(networkEvaluationWork.getNoteOfFinalNote());
        setMaxPointOnFinalNote(networkEvaluationWork.getMaxNoteOfFinalNote());
        setSee(networkEvaluationWork.isSee());
        setState(networkEvaluationWork.getState());
        setAverage(networkEvaluationWork.getAverage());
        setRang(networkEvaluationWork.getRang());
        setComment(networkEvaluationWork.getComment());
        setCommentDescription(networkEvaluationWork.getCommentDescription());
        // A null date and the all-zeros string "00000000" both leave dateDue null; any other
        // string goes to DateUtils.parseWebserviceDate. For example, "00000000" never reaches the
        // parser.
        setDateDue(networkEvaluationWork.getDateDue() == null || networkEvaluationWork.getDateDue().equals("00000000") ? null : DateUtils.parseWebserviceDate(networkEvaluationWork.getDateDue()));
        setEcartType(networkEvaluationWork.getEcartType());
    }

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

    public double getPointOnFinalNote() {
        return pointOnFinalNote;
    }

    public void setPointOnFinalNote(double pointOnFinalNote) {
        this.pointOnFinalNote = pointOnFinalNote;
    }

    public double getMaxPointOnFinalNote() {
        return maxPointOnFinalNote;
    }

    public void setMaxPointOnFinalNote(double maxPointOnFinalNote) {
        this.maxPointOnFinalNote = maxPointOnFinalNote;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isSee() {
        return see;
    }

    public void setSee(boolean see) {
        this.see = see;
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

    public Date getDateDue() {
        return dateDue;
    }

    public void setDateDue(Date dateDue) {
        this.dateDue = dateDue;
    }

    public double getEcartType() {
        return ecartType;
    }

    public void setEcartType(double ecartType) {
        this.ecartType = ecartType;
    }

    /**
     * Prints all thirteen fields, with the string ones in single quotes.
     */
    @Override
    public String toString() {
        return "EvaluationWork{" +
                "description='" + description + '\'' +
                ", note=" + note +
                ", noteMax=" + noteMax +
                ", pointOnFinalNote=" + pointOnFinalNote +
                ", maxPointOnFinalNote=" + maxPointOnFinalNote +
                ", average=" + average +
                ", state='" + state + '\'' +
                ", see=" + see +
                ", rang=" + rang +
                ", comment='" + comment + '\'' +
                ", commentDescription='" + commentDescription + '\'' +
                ", dateDue=" + dateDue +
                ", ecartType=" + ecartType +
                '}';
    }
}

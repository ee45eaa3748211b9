/*
 * Stores one student absence in Realm, built by the converting constructor, which copies key,
 * description and period number and parses the date text through DateUtils only when one is
 * present. The month, year and userKey tags are never taken from the network and have only
 * setters, so the code loading a month must call all three before saving; until then they stay 0,
 * 0 and null. No getters exist for the tags; they are read only through toString here.
 */
package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkStudentAbsence;
import com.ixlavio.scolarit.coba.utils.DateUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Realm-stored absence of a student. key is the primary key. month (1 to 12), year and userKey
 * are not filled from the network; they tag the slice of the month the row was loaded for.
 */
public class StudentAbsence extends RealmObject {

    @PrimaryKey
    private String key;
    private Date date;
    private String description;
    private String periodNumber;
    private int month;
    private int year;
    private String userKey;

    public StudentAbsence() {
    }

    public StudentAbsence(NetworkStudentAbsence absence) {
        this.key = absence.getKey();
        // A missing date is kept null instead of being passed to the parser.
        this.date = absence.getDate() == null ? null : DateUtils.parseWebserviceDate(absence.getDate());
        this.description = absence.getDescription();
        this.periodNumber = absence.getPeriodNumber();
    }

    public Date getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getPeriodNumber() {
        return periodNumber;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    @Override
    public String toString() {
        return "StudentAbsence{" +
                "key='" + key + '\'' +
                ", date=" + date +
                ", description='" + description + '\'' +
                ", periodNumber='" + periodNumber + '\'' +
                ", month=" + month +
                ", year=" + year +
                ", userKey='" + userKey + '\'' +
                '}';
    }
}

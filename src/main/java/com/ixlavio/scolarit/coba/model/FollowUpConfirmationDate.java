/*
 * Stores one moment when a follow-up was confirmed, as a Realm object keyed by key, converted from
 * a NetworkFollowUpConfirmationDate by FollowUp's network constructor.
 */
package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkFollowUpConfirmationDate;
import com.ixlavio.scolarit.coba.utils.DateUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class FollowUpConfirmationDate extends RealmObject {

    @PrimaryKey
    private String key;
    private Date date;

    public FollowUpConfirmationDate(NetworkFollowUpConfirmationDate dateObj) {
        setKey(dateObj.getKey());
        // The day and hour texts are joined with one space before parseWebserviceDateHour parses
        // them. A null part becomes the text "null" in the joined string.
        setDate(DateUtils.parseWebserviceDateHour(dateObj.getDate() + " " + dateObj.getHour()));
    }

    public FollowUpConfirmationDate() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return "FollowUpConfirmationDate{" +
                "key='" + key + '\'' +
                ", date=" + date +
                '}';
    }
}

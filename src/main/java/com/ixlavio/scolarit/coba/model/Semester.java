package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkSemester;
import com.ixlavio.scolarit.coba.utils.DateUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Realm-stored semester (period). key is the primary key, so a refresh updates the stored row.
 */
public class Semester extends RealmObject {

    @PrimaryKey
    private String key;
    private String description;
    /**
     * Sort field of the semester list, newest first.
     */
    private Date beginDate;

    public Semester() {
    }

    public Semester(NetworkSemester semester) {
        this.key = semester.getKey();
        this.description = semester.getDescription();
        this.beginDate = semester.getBeginDate() == null ? null : DateUtils.parseWebserviceDate(semester.getBeginDate());
    }

    public String getKey() {
        return key;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "Semester{" +
                "key='" + key + '\'' +
                ", description='" + description + '\'' +
                ", beginDate=" + beginDate +
                '}';
    }
}

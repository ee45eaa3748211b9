/*
 * Holds one document or link of a session in Realm, copied from the network resource by the
 * converting constructor. That constructor turns a null description into an empty string and
 * parses the web service date text into a Date through DateUtils, keeping null when no date was
 * sent. Key, title, link and the teacher fields are copied unchanged. localPath is the only field
 * with a setter, so it is the only value this class lets callers change after conversion.
 */
package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkSessionResource;
import com.ixlavio.scolarit.coba.utils.DateUtils;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm-stored document or link of a session.
 */
public class SessionResource extends RealmObject {

    private String key;
    private String title;
    /**
     * Never null once built from the network, because the resource widget tests it with isEmpty.
     */
    private String description;
    private Date date;
    private String link;
    private String teacherId;
    private String teacherName;
    /**
     * Path of the downloaded copy. It is not filled from the network and stays null until set.
     */
    private String localPath;

    /**
     * No-argument constructor needed by Realm; every field stays at its default, so description is
     * null here, unlike a converted resource.
     */
    public SessionResource() {
    }

    public SessionResource(NetworkSessionResource resource) {
        this.key = resource.getKey();
        this.title = resource.getTitle();
        this.description = resource.getDescription() == null ? "" : resource.getDescription();
        // The null check keeps parseWebserviceDate from being called without a date, so a resource
        // sent without a date keeps a null Date rather than any default value.
        this.date = resource.getDate() == null ? null : DateUtils.parseWebserviceDate(resource.getDate());
        this.link = resource.getLink();
        this.teacherId = resource.getTeacherId();
        this.teacherName = resource.getTeacherName();
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Date getDate() {
        return date;
    }

    public String getLink() {
        return link;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public String toString() {
        return "SessionResource{" +
                "key='" + key + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", date=" + date +
                ", link='" + link + '\'' +
                ", teacherId='" + teacherId + '\'' +
                ", teacherName='" + teacherName + '\'' +
                ", localPath='" + localPath + '\'' +
                '}';
    }
}

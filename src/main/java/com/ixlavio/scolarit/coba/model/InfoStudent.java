/*
 * Turns a network student into a storable object by copying its scalar fields and flattening the
 * network's list of enabled services into one string. The display flags displayAverage and
 * showStudentDocument are copied as the server sends them and have no setters. key, name,
 * firstname and photo do have setters, so callers can change them after construction. Readers of
 * enabledServiceList get the single joined string and must split it themselves.
 */
package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkInfoStudent;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored child of the logged-in user. key is the student's user key (the value selected
 * users are tracked by); id identifies the student as a message recipient.
 */
public class InfoStudent extends RealmObject {

    /**
     * The primary key, so each user key maps to at most one stored student.
     */
    @PrimaryKey
    private String key;
    private String id;
    private String name;
    private String firstname;
    private String photo;
    /**
     * Constants.FEATURE names enabled for this student, joined with ",".
     */
    private String enabledServiceList;
    private boolean displayAverage;
    private boolean showStudentDocument;

    public InfoStudent() {
    }

    /**
     * photo and enabledServiceList are never null: screens call isEmpty and split on them.
     */
    public InfoStudent(NetworkInfoStudent infoStudent) {
        this.key = infoStudent.getKey();
        this.id = infoStudent.getId();
        this.name = infoStudent.getName();
        this.firstname = infoStudent.getFirstname();
        this.photo = infoStudent.getPhoto() != null ? infoStudent.getPhoto() : "";
        // Joins the entries in list order; a null or empty list leaves the builder empty, giving
        // "".
        StringBuilder services = new StringBuilder();
        if (infoStudent.getEnabledServiceList() != null) {
            for (String service : infoStudent.getEnabledServiceList()) {
                // The comma goes in only once the builder holds text, so there is none in front or
                // at the end: ["A","B","C"] gives "A,B,C". An empty first entry leaves the builder
                // empty, so ["", "B"] gives "B".
                if (services.length() > 0) {
                    services.append(",");
                }
                services.append(service);
            }
        }
        this.enabledServiceList = services.toString();
        this.displayAverage = infoStudent.isDisplayAverage();
        this.showStudentDocument = infoStudent.isShowStudentDocument();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getEnabledServiceList() {
        return enabledServiceList;
    }

    public boolean isDisplayAverage() {
        return displayAverage;
    }

    public boolean isShowStudentDocument() {
        return showStudentDocument;
    }

    @Override
    public String toString() {
        return "InfoStudent{" +
                "key='" + key + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", firstname='" + firstname + '\'' +
                ", photo='" + photo + '\'' +
                ", enabledServiceList='" + enabledServiceList + '\'' +
                ", displayAverage=" + displayAverage +
                ", showStudentDocument=" + showStudentDocument +
                '}';
    }
}

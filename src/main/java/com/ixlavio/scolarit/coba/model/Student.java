package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkStudent;
import com.ixlavio.scolarit.coba.utils.TextUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored student of a session. key is the primary key. period holds the key the list was
 * loaded for (a session key or a foyer key), which is what the student list queries match.
 */
public class Student extends RealmObject {

    @PrimaryKey
    private String key;
    private String id;
    private String studentKey;
    private String firstname;
    private String lastname;
    private String period;
    /**
     * Sort field of the student list: lastname then firstname, lower case and without accents.
     */
    private String normalizedName;
    private String image;
    /**
     * Never null once built from the network, because the student widget tests it with isEmpty.
     */
    private String informationsHTML;
    /**
     * School number, passed as an int extra to the follow-up screens.
     */
    private int school;

    public Student() {
    }

    public Student(NetworkStudent student, String period) {
        this.key = student.getKey();
        this.id = student.getId();
        this.studentKey = student.getStudentKey();
        this.firstname = student.getFirstname() == null ? "" : student.getFirstname();
        this.lastname = student.getLastname() == null ? "" : student.getLastname();
        this.period = period;
        this.normalizedName = TextUtils.normalize(this.lastname + " " + this.firstname);
        this.image = student.getImage();
        this.informationsHTML = student.getInformationsHTML() == null ? "" : student.getInformationsHTML();
        this.school = student.getSchool();
    }

    public String getKey() {
        return key;
    }

    public String getId() {
        return id;
    }

    public String getStudentKey() {
        return studentKey;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getImage() {
        return image;
    }

    public String getInformationsHTML() {
        return informationsHTML;
    }

    public int getSchool() {
        return school;
    }

    @Override
    public String toString() {
        return "Student{" +
                "key='" + key + '\'' +
                ", id='" + id + '\'' +
                ", studentKey='" + studentKey + '\'' +
                ", firstname='" + firstname + '\'' +
                ", lastname='" + lastname + '\'' +
                ", period='" + period + '\'' +
                ", normalizedName='" + normalizedName + '\'' +
                ", image='" + image + '\'' +
                ", informationsHTML='" + informationsHTML + '\'' +
                ", school=" + school +
                '}';
    }
}

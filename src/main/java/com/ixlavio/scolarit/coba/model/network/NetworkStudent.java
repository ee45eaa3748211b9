package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Student of a session.
 */
public class NetworkStudent extends BaseNetworkModel {

    @SerializedName("Cle")
    private String key;

    @SerializedName("CleUnique")
    private String id;

    @SerializedName("CleEleve")
    private String studentKey;

    @SerializedName("Prenom")
    private String firstname;

    @SerializedName("Nom")
    private String lastname;

    @SerializedName("Photo")
    private String image;

    @SerializedName("InformationsHTML")
    private String informationsHTML;

    @SerializedName("Ecole")
    private int school;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStudentKey() {
        return studentKey;
    }

    public void setStudentKey(String studentKey) {
        this.studentKey = studentKey;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getInformationsHTML() {
        return informationsHTML;
    }

    public void setInformationsHTML(String informationsHTML) {
        this.informationsHTML = informationsHTML;
    }

    public int getSchool() {
        return school;
    }

    public void setSchool(int school) {
        this.school = school;
    }

    @Override
    public String toString() {
        return "NetworkStudent{" +
                "key='" + key + '\'' +
                ", id='" + id + '\'' +
                ", studentKey='" + studentKey + '\'' +
                ", firstname='" + firstname + '\'' +
                ", lastname='" + lastname + '\'' +
                ", image='" + image + '\'' +
                ", informationsHTML='" + informationsHTML + '\'' +
                ", school=" + school +
                '}';
    }
}

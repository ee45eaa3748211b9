/*
 * Gson model for one student in a session. It holds three separate key strings, names, a photo
 * string, an HTML information block and a school number.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Student of a session.
 */
public class NetworkStudent extends BaseNetworkModel {

    /**
     * Three different JSON keys land in three fields: Cle in key, CleUnique in id and CleEleve in
     * studentKey. Note that CleUnique maps to id here but to key in NetworkSearch and
     * NetworkInfoStudent.
     */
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

    /**
     * Stored exactly as received; this class does no escaping or parsing of the HTML.
     */
    @SerializedName("InformationsHTML")
    private String informationsHTML;

    /**
     * An int, so a missing Ecole gives 0.
     */
    @SerializedName("Ecole")
    private int school;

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

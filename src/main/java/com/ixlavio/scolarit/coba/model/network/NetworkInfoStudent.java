/*
 * Gson value object for one child of the user. It holds identity strings, a photo value, the list
 * of services shown for that child and two display flags. All are set by deserialization and read
 * through getters.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One child of the user, element of NetworkUser's student list. enabledServiceList holds
 * Constants.FEATURE names.
 */
public class NetworkInfoStudent {

    @SerializedName("CleUnique")
    private String key;

    @SerializedName("Identifiant")
    private String id;

    @SerializedName("Nom")
    private String name;

    @SerializedName("Prenom")
    private String firstname;

    /**
     * Kept as the raw string from the JSON, with no parsing in this class.
     */
    @SerializedName("Photographie")
    private String photo;

    /**
     * Null, not empty, when ServicesAffiches is missing. The getter returns this same list, so a
     * caller that modifies it changes this object.
     */
    @SerializedName("ServicesAffiches")
    private List<String> enabledServiceList;

    /**
     * Both flags are primitives, so an absent key reads as false, the same as an explicit false in
     * the JSON.
     */
    @SerializedName("EvaluationsAfficherMoyenne")
    private boolean displayAverage;

    @SerializedName("BulletinPresent")
    private boolean showStudentDocument;

    public String getKey() {
        return key;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getPhoto() {
        return photo;
    }

    public List<String> getEnabledServiceList() {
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
        return "NetworkInfoStudent{" +
                "key='" + key + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", firstname='" + firstname + '\'' +
                ", photo='" + photo + '\'' +
                ", enabledServiceList=" + enabledServiceList +
                ", displayAverage=" + displayAverage +
                ", showStudentDocument=" + showStudentDocument +
                '}';
    }
}

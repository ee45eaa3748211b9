/*
 * Gson model of eight notification switches, one primitive boolean per JSON key, read through
 * is-getters. Every flag is false unless the JSON carries true for it, so a JSON object without
 * these keys turns all of them off.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Notification choices stored by the school service.
 */
public class NetworkListNotifications extends BaseNetworkModel {

    /**
     * Each field is bound to a fixed JSON key through SerializedName. Renaming the Java field
     * leaves reading intact, but changing the key string stops that switch from being read.
     */
    @SerializedName("NouveauMessage")
    private boolean newMessage;

    @SerializedName("NouveauMessageCollege")
    private boolean newCollegeMessage;

    @SerializedName("NouvelleRessource")
    private boolean newRessource;

    @SerializedName("NouveauResultat")
    private boolean newResult;

    @SerializedName("CoursAnnule")
    private boolean canceledSession;

    @SerializedName("LocalDeplace")
    private boolean placeMoved;

    /**
     * Absence and Suivi follow the same pattern as the others. A new switch needs a field, a
     * getter and a toString entry added the same way.
     */
    @SerializedName("Absence")
    private boolean absence;

    @SerializedName("Suivi")
    private boolean followUp;

    public boolean isNewMessage() {
        return newMessage;
    }

    public boolean isNewCollegeMessage() {
        return newCollegeMessage;
    }

    public boolean isNewRessource() {
        return newRessource;
    }

    public boolean isNewResult() {
        return newResult;
    }

    public boolean isCanceledSession() {
        return canceledSession;
    }

    public boolean isPlaceMoved() {
        return placeMoved;
    }

    public boolean isAbsence() {
        return absence;
    }

    public boolean isFollowUp() {
        return followUp;
    }

    /**
     * Prints all eight flags in field declaration order.
     */
    @Override
    public String toString() {
        return "NetworkListNotifications{" +
                "newMessage=" + newMessage +
                ", newCollegeMessage=" + newCollegeMessage +
                ", newRessource=" + newRessource +
                ", newResult=" + newResult +
                ", canceledSession=" + canceledSession +
                ", placeMoved=" + placeMoved +
                ", absence=" + absence +
                ", followUp=" + followUp +
                '}';
    }
}

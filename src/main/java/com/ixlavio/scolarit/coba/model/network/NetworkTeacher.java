/*
 * Gson model for one teacher: a key, name, place string, an availability display flag and the
 * nested NetworkTeacherAvailability list built from Disponibilites.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Teacher of an agenda event, a session or a canceled session.
 */
public class NetworkTeacher {

    @SerializedName("CleUnique")
    private String id;

    @SerializedName("Nom")
    private String name;

    /**
     * Local is a plain string here, unlike the NetworkPlace objects that NetworkSession uses for
     * its places.
     */
    @SerializedName("Local")
    private String place;

    /**
     * The flag and the list are independent: the list may be filled while the flag is false, or
     * null while it is true, and nothing here reconciles them.
     */
    @SerializedName("AfficherDisponibilites")
    private boolean showAvailabilities;

    @SerializedName("Disponibilites")
    private List<NetworkTeacherAvailability> availabilityList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPlace() {
        return place;
    }

    public boolean isShowAvailabilities() {
        return showAvailabilities;
    }

    public List<NetworkTeacherAvailability> getAvailabilityList() {
        return availabilityList;
    }

    @Override
    public String toString() {
        return "NetworkTeacher{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", place='" + place + '\'' +
                ", showAvailabilities=" + showAvailabilities +
                ", availabilityList=" + availabilityList +
                '}';
    }
}

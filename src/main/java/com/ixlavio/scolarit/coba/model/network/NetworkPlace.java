package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Place (room) of an agenda event, a session or a canceled session.
 */
public class NetworkPlace {

    @SerializedName("Nom")
    private String name;

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "NetworkPlace{" +
                "name='" + name + '\'' +
                '}';
    }
}

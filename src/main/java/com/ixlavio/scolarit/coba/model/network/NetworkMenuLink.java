/*
 * Gson value object for one menu entry: the Code key gives an identifier string and Description a
 * description string. Both stay null when their keys are absent.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Menu link.
 */
public class NetworkMenuLink {

    @SerializedName("Code")
    private String code;

    @SerializedName("Description")
    private String description;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "NetworkMenuLink{" +
                "code='" + code + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}

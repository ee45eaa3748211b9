/*
 * Gson model with a single string mapped from the Informations key. The getter hands back that
 * HTML text unchanged, or null when the key is absent.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Details about a student, as HTML.
 */
public class NetworkStudentInfos extends BaseNetworkModel {

    @SerializedName("Informations")
    private String informations;

    public String getInformations() {
        return informations;
    }

    @Override
    public String toString() {
        return "NetworkStudentInfos{" +
                "informations='" + informations + '\'' +
                '}';
    }
}

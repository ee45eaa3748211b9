package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Evaluation step (term) number, for the user and for a session.
 */
public class NetworkStep {

    @SerializedName("Numero")
    private int id;

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "NetworkStep{" +
                "id=" + id +
                '}';
    }
}

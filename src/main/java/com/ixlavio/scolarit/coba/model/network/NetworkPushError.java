package com.ixlavio.scolarit.coba.model.network;

/**
 * Error body of the central server. error is a status number: 403 means its token has expired.
 */
public class NetworkPushError {

    private int error;

    private String error_description;

    public int getError() {
        return error;
    }

    public String getError_description() {
        return error_description;
    }

    @Override
    public String toString() {
        return "NetworkPushError{" +
                "error=" + error +
                ", error_description='" + error_description + '\'' +
                '}';
    }
}

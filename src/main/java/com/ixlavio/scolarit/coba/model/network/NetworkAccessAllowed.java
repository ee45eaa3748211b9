/*
 * Gson fills both fields from the "AccesPermis" and "Message" keys of the answer; a missing key
 * leaves accessGranted false and message null, so an incomplete answer reads as a refusal with no
 * explanation.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Answer telling whether login is open. message explains a refusal.
 */
public class NetworkAccessAllowed {

    @SerializedName("AccesPermis")
    private boolean accessGranted;

    @SerializedName("Message")
    private String message;

    public boolean isAccessGranted() {
        return accessGranted;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "NetworkAccessAllowed{" +
                "accessGranted=" + accessGranted +
                ", message='" + message + '\'' +
                '}';
    }
}

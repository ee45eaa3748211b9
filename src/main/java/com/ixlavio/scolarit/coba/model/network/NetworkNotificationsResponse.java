package com.ixlavio.scolarit.coba.model.network;

/**
 * Empty result given to NetworkManager.getNotifications callers; the notifications themselves are
 * read from the database.
 */
public class NetworkNotificationsResponse {

    @Override
    public String toString() {
        return "NetworkNotificationsResponse{}";
    }
}

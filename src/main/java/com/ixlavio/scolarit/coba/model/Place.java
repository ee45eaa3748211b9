package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkPlace;

import io.realm.RealmObject;

/**
 * Realm-stored place (room) of an agenda event, a session or a canceled session.
 */
public class Place extends RealmObject {

    private String name;

    public Place() {
    }

    public Place(NetworkPlace networkPlace) {
        this.name = networkPlace.getName();
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Place{" +
                "name='" + name + '\'' +
                '}';
    }
}

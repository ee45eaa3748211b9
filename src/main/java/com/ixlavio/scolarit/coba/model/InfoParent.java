/*
 * Copies a parent's key, name and first name from the network form into a Realm object; the class
 * has no getters, so toString is its only way to read them back.
 */
package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkInfoParent;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored parent of the logged-in user, refreshed with the user profile.
 */
public class InfoParent extends RealmObject {

    /**
     * As the primary key, two parents with the same key cannot be stored as separate rows.
     */
    @PrimaryKey
    private String key;
    private String name;
    private String firstname;

    public InfoParent() {
    }

    public InfoParent(NetworkInfoParent infoParent) {
        this.key = infoParent.getKey();
        this.name = infoParent.getName();
        this.firstname = infoParent.getFirstname();
    }

    @Override
    public String toString() {
        return "InfoParent{" +
                "key='" + key + '\'' +
                ", name='" + name + '\'' +
                ", firstname='" + firstname + '\'' +
                '}';
    }
}

/*
 * Keeps one skill of a session in Realm as a key and title pair, both copied unchanged from the
 * network skill by the converting constructor; no setter exists, so neither field changes after
 * construction.
 */
package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkSessionSkill;

import io.realm.RealmObject;

/**
 * Realm-stored skill evaluated in a session.
 */
public class SessionSkill extends RealmObject {

    private String key;
    private String title;

    public SessionSkill() {
    }

    public SessionSkill(NetworkSessionSkill skill) {
        this.key = skill.getKey();
        this.title = skill.getTitle();
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "SessionSkill{" +
                "key='" + key + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}

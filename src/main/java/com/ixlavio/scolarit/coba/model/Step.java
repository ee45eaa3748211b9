package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkStep;

import io.realm.RealmObject;

/**
 * Realm-stored evaluation step (term) of a session. id is the step number shown in the spinners.
 */
public class Step extends RealmObject {

    private int id;

    public Step() {
    }

    public Step(NetworkStep step) {
        this.id = step.getId();
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "Step{" +
                "id=" + id +
                '}';
    }
}

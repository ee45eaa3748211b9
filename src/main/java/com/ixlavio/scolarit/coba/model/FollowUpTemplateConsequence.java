package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkFollowUpTemplateConsequence;

import io.realm.RealmObject;

/**
 * Realm-stored consequence of a follow-up template.
 */
public class FollowUpTemplateConsequence extends RealmObject {

    private String key;
    /**
     * consequence and description start as empty strings: the follow-up screen uses a blank
     * instance as its "no consequence" entry and tests both with isEmpty.
     */
    private String consequence = "";
    private String description = "";

    public FollowUpTemplateConsequence() {
    }

    public FollowUpTemplateConsequence(NetworkFollowUpTemplateConsequence consequence) {
        this.key = consequence.getKey();
        this.consequence = consequence.getConsequence() == null ? "" : consequence.getConsequence();
        this.description = consequence.getDescription() == null ? "" : consequence.getDescription();
    }

    public String getKey() {
        return key;
    }

    public String getConsequence() {
        return consequence;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "FollowUpTemplateConsequence{" +
                "key='" + key + '\'' +
                ", consequence='" + consequence + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}

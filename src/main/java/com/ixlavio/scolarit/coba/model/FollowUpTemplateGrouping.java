/*
 * Copies the key, grouping code and description of one network grouping into a Realm object, one
 * of which FollowUpTemplate builds for each entry of its grouping list.
 */
package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkFollowUpTemplateGrouping;

import io.realm.RealmObject;

/**
 * Realm-stored grouping of a follow-up template. grouping is the code the comments refer to.
 */
public class FollowUpTemplateGrouping extends RealmObject {

    private String key;
    private String grouping;
    private String description;

    /**
     * Realm needs this public no-argument constructor to create instances when reading.
     */
    public FollowUpTemplateGrouping() {
    }

    /**
     * Values are copied as is: unlike FollowUpTemplateComment, a null grouping code is not turned
     * into an empty string.
     */
    public FollowUpTemplateGrouping(NetworkFollowUpTemplateGrouping grouping) {
        this.key = grouping.getKey();
        this.grouping = grouping.getGrouping();
        this.description = grouping.getDescription();
    }

    public String getKey() {
        return key;
    }

    public String getGrouping() {
        return grouping;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "FollowUpTemplateGrouping{" +
                "key='" + key + '\'' +
                ", grouping='" + grouping + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}

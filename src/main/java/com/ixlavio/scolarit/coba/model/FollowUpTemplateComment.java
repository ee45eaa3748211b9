package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkFollowUpTemplateComment;

import io.realm.RealmObject;

/**
 * Realm-stored comment of a follow-up template, with its default points.
 */
public class FollowUpTemplateComment extends RealmObject {

    private String key;
    private String comment;
    private String description;
    /**
     * Grouping code this comment belongs to. Never null once built from the network, because
     * the follow-up screen calls equals on it.
     */
    private String grouping;
    private int points;

    public FollowUpTemplateComment() {
    }

    public FollowUpTemplateComment(NetworkFollowUpTemplateComment comment) {
        this.key = comment.getKey();
        this.comment = comment.getComment();
        this.description = comment.getDescription();
        this.grouping = comment.getGrouping() == null ? "" : comment.getGrouping();
        this.points = comment.getPoints();
    }

    public String getKey() {
        return key;
    }

    public String getComment() {
        return comment;
    }

    public String getDescription() {
        return description;
    }

    public String getGrouping() {
        return grouping;
    }

    public int getPoints() {
        return points;
    }

    @Override
    public String toString() {
        return "FollowUpTemplateComment{" +
                "key='" + key + '\'' +
                ", comment='" + comment + '\'' +
                ", description='" + description + '\'' +
                ", grouping='" + grouping + '\'' +
                ", points=" + points +
                '}';
    }
}

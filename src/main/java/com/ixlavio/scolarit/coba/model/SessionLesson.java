package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.model.network.NetworkSessionLesson;

import io.realm.RealmObject;

/**
 * Realm-stored lesson of a session, shown for one step number and one skill key.
 */
public class SessionLesson extends RealmObject {

    private String description;
    private int step;
    /**
     * Skill key. Never null once built from the network, because LessonsActivity calls equals on
     * it.
     */
    private String skill;

    public SessionLesson() {
    }

    public SessionLesson(NetworkSessionLesson lesson) {
        this.description = lesson.getDescription();
        this.step = lesson.getStep();
        this.skill = lesson.getSkill() == null ? "" : lesson.getSkill();
    }

    public String getDescription() {
        return description;
    }

    public int getStep() {
        return step;
    }

    public String getSkill() {
        return skill;
    }

    @Override
    public String toString() {
        return "SessionLesson{" +
                "description='" + description + '\'' +
                ", step=" + step +
                ", skill='" + skill + '\'' +
                '}';
    }
}

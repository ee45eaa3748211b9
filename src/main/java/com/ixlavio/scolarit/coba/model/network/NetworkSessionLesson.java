/*
 * Gson value object for one lesson entry, with a description string, a step number and a skill key
 * string.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Lesson of a session, tied to a step number and a skill key.
 */
public class NetworkSessionLesson {

    @SerializedName("Description")
    private String description;

    /**
     * This is a primitive int, so a missing Etape reads as 0.
     */
    @SerializedName("Etape")
    private int step;

    /**
     * Holds only the key text; matching it to a NetworkSessionSkill key is left to the caller.
     */
    @SerializedName("CleCompetence")
    private String skill;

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
        return "NetworkSessionLesson{" +
                "description='" + description + '\'' +
                ", step=" + step +
                ", skill='" + skill + '\'' +
                '}';
    }
}
